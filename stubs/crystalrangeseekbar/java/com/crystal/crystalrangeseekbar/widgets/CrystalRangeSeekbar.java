// Stand-in for the CrystalRangeSeekbar library's range bar, written for this project: a bar with
// two thumbs between the min_value and max_value attributes; values are reported as whole numbers.
package com.crystal.crystalrangeseekbar.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.crystal.crystalrangeseekbar.R;
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;

public class CrystalRangeSeekbar extends View {

    /**
     * Colours are fixed here, whereas the library lets the bar and highlight colours be set
     * through attributes.
     */
    private static final int BAR_COLOR = 0xFFC0C0C0;
    private static final int RANGE_COLOR = 0xFF3F51B5;
    private static final int NONE = 0, MIN_THUMB = 1, MAX_THUMB = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private final float barHeight;
    private final double minValue;
    private final double maxValue;
    private double selectedMin;
    private double selectedMax;
    private int pressedThumb = NONE;
    private OnRangeSeekbarChangeListener listener;

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only min_value and max_value are read, so the library's other attributes, such as steps,
        // gap and thumb colours, have no effect in this stub.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CrystalRangeSeekbar);
        minValue = a.getFloat(R.styleable.CrystalRangeSeekbar_min_value, 0f);
        maxValue = a.getFloat(R.styleable.CrystalRangeSeekbar_max_value, 100f);
        a.recycle();
        selectedMin = minValue;
        selectedMax = maxValue;
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        barHeight = 4 * density;
    }

    /** Sets the listener and tells it the current range at once. */
    public void setOnRangeSeekbarChangeListener(OnRangeSeekbarChangeListener listener) {
        this.listener = listener;
        notifyListener();
    }

    private void notifyListener() {
        if (listener != null) {
            listener.valueChanged(Math.round(selectedMin), Math.round(selectedMax));
        }
    }

    private float barLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float barWidth() {
        return Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight() - 2 * thumbRadius);
    }

    private float toX(double value) {
        double fraction = maxValue > minValue ? (value - minValue) / (maxValue - minValue) : 0;
        return barLeft() + (float) (fraction * barWidth());
    }

    private double toValue(float x) {
        double fraction = barWidth() > 0 ? (x - barLeft()) / barWidth() : 0;
        return minValue + Math.max(0, Math.min(1, fraction)) * (maxValue - minValue);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.ceil(2 * thumbRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float minX = toX(selectedMin);
        float maxX = toX(selectedMax);
        paint.setColor(BAR_COLOR);
        canvas.drawRect(barLeft(), centerY - barHeight / 2, barLeft() + barWidth(), centerY + barHeight / 2, paint);
        paint.setColor(RANGE_COLOR);
        canvas.drawRect(minX, centerY - barHeight / 2, maxX, centerY + barHeight / 2, paint);
        canvas.drawCircle(minX, centerY, thumbRadius, paint);
        canvas.drawCircle(maxX, centerY, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is taken; where both sit together, the side of the touch decides.
                float toMin = Math.abs(x - toX(selectedMin));
                float toMax = Math.abs(x - toX(selectedMax));
                pressedThumb = toMin < toMax || (toMin == toMax && x < toX(selectedMin)) ? MIN_THUMB : MAX_THUMB;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressedThumb = NONE;
                return true;
            default:
                return true;
        }
    }

    private void moveThumb(float x) {
        double value = toValue(x);
        if (pressedThumb == MIN_THUMB) {
            selectedMin = Math.min(value, selectedMax);
        } else if (pressedThumb == MAX_THUMB) {
            selectedMax = Math.max(value, selectedMin);
        } else {
            return;
        }
        invalidate();
        notifyListener();
    }
}
