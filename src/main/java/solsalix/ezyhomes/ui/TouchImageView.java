package solsalix.ezyhomes.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView the user can zoom with two fingers, between the size it is shown at and maxZoom
 * times that. While zoomed it draws through its image matrix; back at 1x it returns to its own
 * scale type.
 */
public class TouchImageView extends ImageView {

    private final Matrix matrix = new Matrix();
    private ScaleGestureDetector scaleDetector;
    private ScaleType normalScaleType;
    private float maxZoom = 3f;
    private float zoom = 1f;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Always consumed, so the detector sees every event of the gesture.
        return true;
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // With no drawable there is nothing to scale, so the gesture is refused.
            return getDrawable() != null;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Each step multiplies the current zoom, clamped to [1, maxZoom]. With maxZoom 3, zoom
            // 2.5 and a factor of 1.5 give 3.
            float newZoom = Math.max(1f, Math.min(maxZoom, zoom * detector.getScaleFactor()));
            if (newZoom == zoom) {
                return true;
            }
            // Only on leaving 1x: zooming must start from the picture as the scale type shows it.
            if (zoom == 1f) {
                // Start from the matrix the view's own scale type draws with.
                normalScaleType = getScaleType();
                matrix.set(getImageMatrix());
                setScaleType(ScaleType.MATRIX);
            }
            // At 1x the saved scale type is restored instead of scaling the matrix, so no rounding
            // drift is left behind.
            if (newZoom == 1f) {
                zoom = 1f;
                setScaleType(normalScaleType);
                return true;
            }
            // postScale is relative, so the step is the ratio of new to old zoom. Going from 2 to
            // 3 scales by 1.5 around the fingers' focus.
            float factor = newZoom / zoom;
            zoom = newZoom;
            matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
            setImageMatrix(matrix);
            return true;
        }
    }
}
