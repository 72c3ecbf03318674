/*
 * Extension helpers for Android views and geometry: press-feedback scaling, looping pulse
 * animators, RectF/Path/Rect coordinate conversions, and wrapping an exception with network state.
 * Each press helper installs a touch listener that shrinks the view on ACTION_DOWN and restores it
 * on ACTION_UP or ACTION_CANCEL. That listener still passes every event to onTouchEvent, so the
 * view's normal click handling keeps working. The animator builders return an unstarted,
 * infinitely repeating ObjectAnimator, so the caller owns starting and cancelling it.
 */
package com.tornetia.prank.utils

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.Size
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import com.tornetia.prank.manager.HapticFeedbackHelper
import com.blankj.utilcode.util.NetworkUtils

/**
 * Installing this replaces any touch listener already set on the view. startFun runs on press
 * before the shrink starts; endFun runs only if the restore animation ends normally, because
 * ViewPropertyAnimator skips withEndAction when a newer animation cancels it.
 */
fun View.addClickScale(
    scale: Float = 0.9f,
    duration: Long = 150L,
    startFun: (() -> Unit)? = null,
    endFun: (() -> Unit)? = null
) {
    setOnTouchListener { v, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startFun?.invoke()
                animate()
                    .scaleX(scale)
                    .scaleY(scale)
                    .setDuration(duration) // 根据需要调整动画持续时间
                    .setStartDelay(0) // 可选：设置动画开始前的延迟时间
                    .start()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                animate()
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .setDuration(duration)
                    .setStartDelay(0)
                    .withEndAction {
                        endFun?.invoke()
                    }
                    .start()
            }
        }
        // 交给 View 自身继续处理触摸事件
        return@setOnTouchListener onTouchEvent(event)
    }
}

fun View.scale(scale: Float) {
    scaleX = scale
    scaleY = scale
}

fun View.reset() {
    translationX = 0f
    translationY = 0f
    rotation = 0f
    alpha = 1.0f
}

/**
 * Returns a shifted copy and leaves the receiver unchanged; e.g. (10,10,20,20) with source
 * left/top (50,30) and target left/top (20,10) is offset by (30,20) to give (40,30,50,40).
 */
fun RectF.transfer(source: RectF, target: RectF): RectF {
    val dest = RectF(this)
    dest.offset((source.left - target.left), (source.top - target.top));
    return dest
}

/**
 * Negative inset grows the exact path bounds by padding on every side; bounds (0,0,100,50) with
 * padding 8 become (-8,-8,108,58).
 */
fun Path.insetBounds(padding: Float): RectF {
    val rect = RectF()
    computeBounds(rect, true)
    rect.inset(-padding, -padding)
    return rect
}

fun Path.bounds(): RectF {
    val rect = RectF()
    computeBounds(rect, true)
    return rect
}

/**
 * Writes a translated copy into a new Path, so a point (30,40) with left 10 and top 20 lands at
 * (20,20).
 */
fun Path.removeInset(
    left: Float,
    top: Float
): Path {
    val matrix = Matrix()
    matrix.setTranslate(-left, -top)
    val path = Path()
    transform(matrix, path)
    return path
}

fun RectF.toPath(): Path {
    val path = Path()
    path.addRect(this, Path.Direction.CW)
    return path
}

/**
 * Every coordinate is multiplied, so the rectangle scales about the origin, not its centre:
 * (10,20,30,40) at 0.5 gives (5,10,15,20).
 */
fun RectF.scale(scale: Float): RectF {
    return RectF(left * scale, top * scale, right * scale, bottom * scale)
}

fun RectF.copy(): RectF {
    return RectF(this)
}

fun RectF.toSize(): Size {
    // toInt truncates, so a width of 10.9 becomes 10.
    return Size(width().toInt(), height().toInt())
}

/**
 * Mutates the receiver into coordinates relative to rect's top-left while keeping its size;
 * (50,60,80,100) inside a rect at left 20, top 10 becomes (30,50,60,90).
 */
fun RectF.insert(rect: RectF) {
    val l = this.left - rect.left
    val t = this.top - rect.top
    val r = l + this.width()
    val b = t + this.height()
    left = l
    right = r
    top = t
    bottom = b
}

/**
 * Each edge is truncated on its own, so size can drift: left 3 and right 8 at 0.5 give 1 and 4, a
 * width of 3 instead of 2.5.
 */
fun Rect.scale(scale: Float): Rect {
    return Rect(
        (left * scale).toInt(),
        (top * scale).toInt(),
        (right * scale).toInt(),
        (bottom * scale).toInt()
    )
}

fun PointF.copy(): PointF {
    return PointF(x, y)
}

fun View.addClickScaleWithHaptic(
    scale: Float = 0.9f,
    duration: Long = 150L
) {
    setOnTouchListener { v, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                animate()
                    .scaleX(scale)
                    .scaleY(scale)
                    .setDuration(duration) // 根据需要调整动画持续时间
                    .setStartDelay(0) // 可选：设置动画开始前的延迟时间
                    .start()
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                animate()
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .setDuration(duration)
                    .setStartDelay(0)
                    .start()
                // 触发震动
                HapticFeedbackHelper.tapVibrator()
            }
        }
        // 交给 View 自身继续处理触摸事件
        return@setOnTouchListener onTouchEvent(event)
    }
}

/**
 * 为 View 添加一个点击时从右向左缩放的动画，并在释放时触发震动。
 *
 * @param scale 压下时的缩放比例。
 * @param duration 动画持续时间（毫秒）。
 */
fun View.addClickRightScaleWithHaptic(
    scale: Float = 0.9f,
    duration: Long = 200L,
    startFun: (() -> Unit)? = null,
    endFun: (() -> Unit)? = null
) {
    setOnTouchListener { v, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startFun?.invoke()
                // 1. 设置缩放中心点为 View 的右边缘
                pivotX = width.toFloat()

                // 2. 执行按下动画
                animate()
                    .scaleX(scale)
                    .scaleY(scale)
                    .setDuration(duration)
                    .setStartDelay(0)
                    .start()
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // 缩放中心点保持在 View 的右边缘
                pivotX = width.toFloat()

                // 3. 执行松开动画
                animate()
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .setDuration(duration)
                    .setStartDelay(0)
                    .withEndAction {
                        // 动画结束后，重置缩放中心点，以免影响后续操作
                        pivotX = width * 0.5f // 恢复到中心
                        endFun?.invoke()
                    }
                    .start()

                // 触发震动
                HapticFeedbackHelper.tapVibrator()
            }
        }
        // 交给 View 自身继续处理触摸事件
        return@setOnTouchListener onTouchEvent(event)
    }
}

/**
 * 为 View 添加一个点击时缩放的动画
 *
 * @param scale 压下时的缩放比例。
 * @param duration 动画持续时间（毫秒）。
 */
fun View.addClickLeftScaleWithHaptic(
    scale: Float = 0.9f,
    duration: Long = 200L,
    startFun: (() -> Unit)? = null,
    endFun: (() -> Unit)? = null
) {
    setOnTouchListener { v, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startFun?.invoke()
                // 1. 设置缩放中心点为 View 的左边缘
                pivotX = 0f

                // 2. 执行按下动画
                animate()
                    .scaleX(scale)
                    .scaleY(scale)
                    .setDuration(duration)
                    .setStartDelay(0)
                    .start()
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // 缩放中心点保持在 View 的左边缘
                pivotX = 0f

                // 3. 执行松开动画
                animate()
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .setDuration(duration)
                    .setStartDelay(0)
                    .withEndAction {
                        // 动画结束后，重置缩放中心点，以免影响后续操作
                        pivotX = width * 0.5f // 恢复到中心
                        endFun?.invoke()
                    }
                    .start()

                // 触发震动
                HapticFeedbackHelper.tapVibrator()
            }
        }
        // 交给 View 自身继续处理触摸事件
        return@setOnTouchListener onTouchEvent(event)
    }
}

/**
 * 为 View 添加一个循环的缩放动画。
 *
 * @param duration 动画持续时间（毫秒）。
 */
fun View.addScaleAnimation(duration: Long = 1000L): ObjectAnimator {
    // Keyframe fractions are shares of one cycle; with the default 1000 ms, the scale peaks at 1.1
    // at 400 ms, is back to 1 at 800 ms, then holds for 200 ms before repeating.
    val scaleXAnim = PropertyValuesHolder.ofKeyframe(
        View.SCALE_X,
        Keyframe.ofFloat(0f, 1f),   // 开始：缩放1倍
        Keyframe.ofFloat(0.4f, 1.1f), // 40%时刻：快速放大到1.1倍
        Keyframe.ofFloat(0.8f, 1f),   // 80%时刻：快速缩回1倍
        Keyframe.ofFloat(1f, 1f)    // 结束：保持1倍并等待下一次循环
    )

    // 为Y轴定义相同的动画序列
    val scaleYAnim = PropertyValuesHolder.ofKeyframe(
        View.SCALE_Y,
        Keyframe.ofFloat(0f, 1f),
        Keyframe.ofFloat(0.4f, 1.1f),
        Keyframe.ofFloat(0.8f, 1f),
        Keyframe.ofFloat(1f, 1f)
    )

    // 3. 创建并配置 ObjectAnimator
    val animator = ObjectAnimator.ofPropertyValuesHolder(this, scaleXAnim, scaleYAnim).apply {
        this.duration = duration // 设置动画周期
        // Because it repeats forever, the caller must cancel the animator.
        repeatCount = ObjectAnimator.INFINITE // 设置为无限循环
    }
    return animator
}

fun View.addSmallScaleAnimation(): ObjectAnimator {
    // This uses the same timing shape as addScaleAnimation, but it dips to 0.9 instead of growing,
    // with the cycle fixed at 1000 ms.
    return ObjectAnimator.ofPropertyValuesHolder(
        this,
        // 定义X轴的缩放动画
        PropertyValuesHolder.ofKeyframe(
            View.SCALE_X,
            Keyframe.ofFloat(0f, 1f),    // 1. 开始：初始缩放为 1.0
            Keyframe.ofFloat(0.4f, 0.9f),  // 2. 40% 时：快速缩小到 0.9
            Keyframe.ofFloat(0.8f, 1f),    // 3. 80% 时：快速恢复到 1.0
            Keyframe.ofFloat(1f, 1f)     // 4. 结束：保持在 1.0，等待下一次循环
        ),
        // 定义Y轴的缩放动画
        PropertyValuesHolder.ofKeyframe(
            View.SCALE_Y,
            Keyframe.ofFloat(0f, 1f),
            Keyframe.ofFloat(0.4f, 0.9f),
            Keyframe.ofFloat(0.8f, 1f),
            Keyframe.ofFloat(1f, 1f)
        )
    ).apply {
        duration = 1000L // 设置动画周期为1000毫秒
        repeatCount = ObjectAnimator.INFINITE // 设置为无限循环
    }
}

/**
 * 为 View 添加一个缓慢的缩放动画，并设置为无限循环。
 */
fun View.addSlowScaleAnimation(): ObjectAnimator {
    // 1. 定义X轴的缩放动画帧
    val scaleXAnim = PropertyValuesHolder.ofKeyframe(
        View.SCALE_X,
        Keyframe.ofFloat(0f, 1f),    // 开始：缩放1倍
        Keyframe.ofFloat(0.5f, 1.06f), // 50%时刻：缓慢放大到1.06倍
        Keyframe.ofFloat(1f, 1f)     // 结束：缩回1倍
    )

    // 2. 定义Y轴的缩放动画帧（与X轴完全相同）
    val scaleYAnim = PropertyValuesHolder.ofKeyframe(
        View.SCALE_Y,
        Keyframe.ofFloat(0f, 1f),
        Keyframe.ofFloat(0.5f, 1.06f),
        Keyframe.ofFloat(1f, 1f)
    )

    // 3. 创建并配置 ObjectAnimator
    return ObjectAnimator.ofPropertyValuesHolder(this, scaleXAnim, scaleYAnim).apply {
        duration = 3000L // 设置动画周期为3000毫秒
        repeatCount = ObjectAnimator.INFINITE // 设置为无限循环
        // Over a 3000 ms cycle the view reaches 1.06 at 1500 ms; the interpolator eases the whole
        // cycle, so growth starts and ends slowly.
        interpolator = AccelerateDecelerateInterpolator() // 使用平滑的插值器
    }
}

/**
 * The returned exception keeps the receiver as its cause, with a message like "network: true,
 * wifi: false, timeout". A null localizedMessage is appended as the text "null".
 */
fun Exception.checkNetworkStates(): Exception {
    var stateStr = "network: "
    stateStr += if (NetworkUtils.isConnected()) {
        "true"
    } else {
        "false"
    }
    stateStr += ", "
    stateStr += "wifi: "
    stateStr += if (NetworkUtils.isWifiConnected()) {
        "true"
    } else {
        "false"
    }
    stateStr += ", "
    stateStr += this.localizedMessage
    return Exception(stateStr, this)
}

/**
 * This is a bitmask of system UI flags that hides the status and navigation bars, lays content out
 * behind them, and lets swiped-in bars auto-hide again.
 */
const val FLAGS_FULLSCREEN =
    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LOW_PROFILE or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
