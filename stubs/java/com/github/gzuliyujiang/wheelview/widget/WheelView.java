// Stand-in for the AndroidPicker WheelView (not served by a registry the build uses): a plain picker that
// draws the selected item and its neighbours; a vertical drag or fling moves the selection by item height,
// and a tap above or below the middle steps one item.
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
    private static final int VISIBLE_NEIGHBOURS = 2;

    private final List<Object> data = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float textSize;
    private final float selectedTextSize;
    private final int itemHeight;
    private final int touchSlop;
    private final int minFlingVelocity;
    private int currentPosition;
    private int downPosition;
    private float downY;
    private boolean dragging;
    private VelocityTracker velocityTracker;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes here are fixed from 16sp, and attrs is only handed to View; the library's
        // WheelView takes its styling from layout attributes.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        selectedTextSize = textSize * 1.25f;
        itemHeight = Math.round(selectedTextSize * 2.2f);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<?> items) {
        data.clear();
        data.addAll(items);
        setCurrent(currentPosition);
        requestLayout();
    }

    public void setDefaultPosition(int position) {
        setCurrent(position);
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        invalidate();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * The selection changes at once and reaches no listener, whereas the library's WheelView
     * reports changes through OnWheelChangedListener.
     */
    private void setCurrent(int position) {
        currentPosition = Math.max(0, Math.min(position, data.size() - 1));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * (2 * VISIBLE_NEIGHBOURS + 1), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        // Two items are always drawn on each side; the library lets the visible item count be set.
        for (int i = -VISIBLE_NEIGHBOURS; i <= VISIBLE_NEIGHBOURS; i++) {
            int index = currentPosition + i;
            if (index < 0 || index >= data.size()) {
                continue;
            }
            boolean selected = i == 0;
            paint.setTextSize(selected ? selectedTextSize : textSize);
            paint.setColor(selected ? Color.BLACK : Color.GRAY);
            float baseline = centerY + i * itemHeight - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(String.valueOf(data.get(index)), getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                downY = event.getY();
                downPosition = currentPosition;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                dragging |= Math.abs(dy) > touchSlop;
                if (dragging) {
                    setCurrent(downPosition - Math.round(dy / itemHeight));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocity = velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        // Moves on as far as the fling would travel in a tenth of a second.
                        setCurrent(currentPosition - Math.round(velocity * 0.1f / itemHeight));
                    }
                } else {
                    float fromCenter = event.getY() - getHeight() / 2f;
                    if (Math.abs(fromCenter) > itemHeight / 2f) {
                        setCurrent(currentPosition + (fromCenter > 0 ? 1 : -1));
                    }
                    performClick();
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.recycle();
                velocityTracker = null;
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
