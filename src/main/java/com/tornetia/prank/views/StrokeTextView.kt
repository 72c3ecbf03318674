/*
 * Draws a TextView's text with optional layered effects: a solid outline, a gradient-colored
 * outline, then one fill that is a two-color gradient, a fixed four-color gold gradient, or the
 * normal TextView drawing. Layout attributes decide which effects are on. The two-argument
 * constructor reads them, then builds the three Paint objects from the view's typeface and text
 * size. onDraw re-syncs text size and paints each enabled layer over the one before. The gradient
 * layers are centered on the view width and draw the whole string as one line at the first line's
 * baseline.
 */
package com.tornetia.prank.views

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.tornetia.prank.R

class StrokeTextView : AppCompatTextView {
    private var hasStroke: Boolean = false
    private var strokeColor: Int = 0
    private var strokeWidth: Float = 0f
    /**
     * Gradient text wins over useGoldGradientText: when both are on, only the two-color fill is
     * drawn.
     */
    private var hasGradientText: Boolean = false
    private var gradientTextStartColor: Int = 0
    private var gradientTextEndColor: Int = 0
    private var hasGradientStroke: Boolean = false
    private var gradientStrokeStartColor: Int = 0
    private var gradientStrokeEndColor: Int = 0
    private var gradientStrokeWidth: Float = 0f
    /**
     * Set from the attribute's value, not its presence, so an explicit false keeps the gold fill
     * off.
     */
    private var useGoldGradientText: Boolean = false
    private val strokePaint: Paint = Paint()
    private val gradientPaint: Paint = Paint()
    private val gradientStrokePaint: Paint = Paint()
    /**
     * Assigned in the three-argument constructor, which the other constructors delegate to, so it
     * is set before onDraw reads it.
     */
    private lateinit var goldColors: IntArray

    private var addwidth: Boolean = false

    /**
     * Sets defaults only; attributes are read and the paints configured in the two-argument
     * constructor after this returns.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        strokeColor = Color.WHITE
        strokeWidth = 1f
        gradientTextStartColor = Color.WHITE
        gradientTextEndColor = Color.WHITE
        goldColors = intArrayOf(
            Color.parseColor("#FFE427"),
            Color.parseColor("#FFF699"),
            Color.parseColor("#FFEF31"),
            Color.parseColor("#FFCA0E")
        )
        gradientStrokeStartColor = Color.WHITE
        gradientStrokeEndColor = Color.WHITE
        gradientStrokeWidth = 1f
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        // Setting either the color or the width turns the effect on, and the other keeps its
        // default.
        val ta: TypedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.StrokeTextView, 0, 0)

        if (ta.hasValue(R.styleable.StrokeTextView_strokeColor)) {
            hasStroke = true
            strokeColor = ta.getColor(R.styleable.StrokeTextView_strokeColor, Color.WHITE)
        }
        if (ta.hasValue(R.styleable.StrokeTextView_strokeWidth)) {
            hasStroke = true
            strokeWidth = ta.getDimension(R.styleable.StrokeTextView_strokeWidth, 1f)
        }
        if (ta.hasValue(R.styleable.StrokeTextView_gradientTextStartColor)) {
            hasGradientText = true
            gradientTextStartColor = ta.getColor(R.styleable.StrokeTextView_gradientTextStartColor, Color.WHITE)
        }
        if (ta.hasValue(R.styleable.StrokeTextView_gradientTextEndColor)) {
            hasGradientText = true
            gradientTextEndColor = ta.getColor(R.styleable.StrokeTextView_gradientTextEndColor, Color.WHITE)
        }
        if (ta.hasValue(R.styleable.StrokeTextView_gradientStrokeStartColor)) {
            hasGradientStroke = true
            gradientStrokeStartColor = ta.getColor(R.styleable.StrokeTextView_gradientStrokeStartColor, Color.WHITE)
        }
        if (ta.hasValue(R.styleable.StrokeTextView_gradientStrokeEndColor)) {
            hasGradientStroke = true
            gradientStrokeEndColor = ta.getColor(R.styleable.StrokeTextView_gradientStrokeEndColor, Color.WHITE)
        }
        if (ta.hasValue(R.styleable.StrokeTextView_gradientStrokeWidth)) {
            hasGradientStroke = true
            gradientStrokeWidth = ta.getDimension(R.styleable.StrokeTextView_gradientStrokeWidth, 1f)
        }
        if (ta.hasValue(R.styleable.StrokeTextView_useGoldGradientText)) {
            useGoldGradientText = ta.getBoolean(R.styleable.StrokeTextView_useGoldGradientText, false)
        }

        // Recycled once every value has been copied into fields; the TypedArray must not be read
        // after this.
        ta.recycle()

        // Runs after the attribute reads so the paints receive those values rather than the
        // defaults.
        init()
    }

    private fun init() {
        setStyle(strokeColor, strokeWidth)
    }

    /**
     * The three paints get their typeface only here, so a later typeface change on the view does
     * not reach them, while onDraw refreshes their text size each frame.
     */
    private fun setStyle(strokeColor: Int, strokeWidth: Float) {
        strokePaint.apply {
            isAntiAlias = true
            isDither = true
            isFilterBitmap = true
            typeface = this@StrokeTextView.typeface
            this.strokeWidth = strokeWidth
            color = strokeColor
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.STROKE
        }

        gradientPaint.apply {
            isAntiAlias = true
            isDither = true
            isFilterBitmap = true
            typeface = this@StrokeTextView.typeface
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.FILL
        }

        // FILL_AND_STROKE paints the glyph interior and also strokes its outline at
        // gradientStrokeWidth, half of it falling outside, so each letter comes out thickened in
        // one gradient.
        gradientStrokePaint.apply {
            isAntiAlias = true
            isDither = true
            isFilterBitmap = true
            typeface = this@StrokeTextView.typeface
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            style = Paint.Style.FILL_AND_STROKE
            this.strokeWidth = gradientStrokeWidth
        }

        val typefaceSize: Float = textSize
        strokePaint.textSize = typefaceSize
        gradientPaint.textSize = typefaceSize
        gradientStrokePaint.textSize = typefaceSize
        // Re-applies the view's current shadow so strokePaint picks it up through the override
        // below; the two gradient paints get no shadow.
        setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor)
    }
    
    /**
     * 为strokePaint设置阴影
     */
    //for textview shadow
    override fun setShadowLayer(radius: Float, dx: Float, dy: Float, color: Int) {
        super.setShadowLayer(radius, dx, dy, color)
        // The safe call covers calls made while the superclass constructor runs, before Kotlin has
        // assigned strokePaint, so the field can still be null there.
        strokePaint?.setShadowLayer(radius, dx, dy, color)
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        super.setText(text, type)
        addwidth = false
        invalidate()
    }


    override fun onDraw(canvas: Canvas) {
        // Copied every frame because a text size change after construction reaches only the view's
        // own paint.
        val typefaceSize: Float =textSize
        strokePaint.textSize = typefaceSize
        gradientPaint.textSize = typefaceSize
        gradientStrokePaint.textSize = typefaceSize

        val text = text.toString()
        val viewWidth = width  // 使用视图宽度
        val textBaseline = baseline // 使用文字基线

        // The outline is drawn first and every later pass paints over it. It lies under the fill:
        // centered on the view width under gradient or gold text, else where the layout puts the
        // line, shifted by half a stroke as the fill is below.
        if (hasStroke) {
            val gradientFill = hasGradientText || useGoldGradientText
            // Example: with a 4 px stroke and a plain fill, shift is 2, so the outline sits 2 px
            // right and 2 px up, matching the dx and dy applied to the fill below.
            val shift = if (gradientFill) 0f else strokePaint.strokeWidth / 2
            // 绘制描边文本
            canvas.drawText(
                text,
                (if (gradientFill) (viewWidth - gradientPaint.measureText(text)) / 2
                else paddingStart + layout.getLineLeft(0)) + shift, // 将描边向右移动半个描边宽度
                textBaseline - shift, // 将描边向上移动半个描边宽度
                strokePaint
            )
        }

        if (hasGradientStroke) {
            // 计算文本的起始位置以确保其居中显示
            val startX = (viewWidth - gradientStrokePaint.measureText(text)) / 2

            // The gradient spans the whole view width, not the text bounds, so short text shows
            // only the middle of the color range; CLAMP holds the end colors beyond the edges.
            val shader = LinearGradient(
                0f, 0f, viewWidth.toFloat(), 0f, intArrayOf(gradientStrokeStartColor, gradientStrokeEndColor),
                null, Shader.TileMode.CLAMP
            )
            gradientStrokePaint.shader = shader

            // 绘制带渐变颜色的描边文本
            canvas.drawText(
                text, startX, // 使用起始位置 startX
                textBaseline.toFloat(), gradientStrokePaint
            )
        }

        // Only one fill is drawn: the two-color gradient, else gold, else the TextView's own
        // drawing.
        if (hasGradientText) {
            // 获取文本长度
            val textWidth = gradientPaint.measureText(text)
            val startX = (viewWidth - textWidth) / 2 // 正确计算文本的起始位置以使其居中

            // 创建渐变
            val shader = LinearGradient(
                0f, 0f,
                viewWidth.toFloat(), 0f,
                intArrayOf(gradientTextStartColor, gradientTextEndColor),
                null,
                Shader.TileMode.CLAMP
            )
            gradientPaint.shader = shader

            canvas.drawText(text, startX, textBaseline.toFloat(), gradientPaint)
        } else if (useGoldGradientText) {
            val startX = (viewWidth - gradientPaint.measureText(text)) / 2 // 正确计算文本的起始位置以使其居中
            // With no positions given, the four gold colors sit evenly at 0, one third, two thirds
            // and the full view width.
            val shader = LinearGradient(
                0f,
                0f,
                viewWidth.toFloat(),
                0f,
                goldColors,
                null,
                Shader.TileMode.CLAMP
            )
            gradientPaint.shader = shader

            canvas.drawText(
                text, startX,
                textBaseline.toFloat(), gradientPaint
            )
        } else {
            // save and restore confine the translation to super.onDraw, so the canvas origin is
            // back in place after this branch.
            canvas.save()

            // 计算文本的左边偏移量来确保文本居中
            var dx = (strokePaint.measureText(text) - paint.measureText(text)) / 2
            var dy = 0f

            if (hasStroke) {
                // 与描边绘制时的偏移保持一致
                dx += strokePaint.strokeWidth / 2f
                dy += -strokePaint.strokeWidth / 2f
            }

            canvas.translate(dx, dy)
            // This fill goes through the TextView's own drawing, so gravity, padding, multi-line
            // layout and the view's shadow apply here, unlike the gradient passes.
            super.onDraw(canvas)
            canvas.restore()
        }
    }

}
