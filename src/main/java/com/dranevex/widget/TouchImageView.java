package com.dranevex.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that shows its image fit-centred at zoom 1 and zoomed about the view's centre
 * above that. A pinch zooms, a drag moves the zoomed image (never past its edges), and a tap still
 * reaches the click listener.
 */
public class TouchImageView extends ImageView {

    private static final float MIN_ZOOM = 1f;
    private static final float MAX_ZOOM = 4f;

    private float zoom = MIN_ZOOM;
    // Offset of the image from its centred place, in view pixels.
    private float panX;
    private float panY;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context,
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        setZoom(zoom * detector.getScaleFactor());
                        return true;
                    }
                });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return performClick();
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Both detectors see every event; during a pinch only the zoom changes.
                if (scaleDetector.isInProgress()) {
                    return false;
                }
                panX -= distanceX;
                panY -= distanceY;
                updateMatrix();
                return true;
            }
        });
    }

    public float getMinZoom() {
        return MIN_ZOOM;
    }

    public float getMaxZoom() {
        return MAX_ZOOM;
    }

    /**
     * Clamped to getMinZoom()..getMaxZoom(). The offset grows with the zoom, so the point at the
     * view's centre stays there.
     */
    public void setZoom(float zoom) {
        float newZoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
        panX *= newZoom / this.zoom;
        panY *= newZoom / this.zoom;
        this.zoom = newZoom;
        updateMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateMatrix();
    }

    /**
     * ImageView loads a resource without going through setImageDrawable, so it needs its own
     * update. setImageBitmap does go through setImageDrawable.
     */
    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        updateMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Fit-centre scale times the zoom, centred, then moved by the offset. The offset is first
     * limited to how far the image overflows the view, so at zoom 1 it is 0. Does nothing until the
     * view has a size and the image one of its own; ImageView calls setImageDrawable from its
     * constructor, before this class's fields are set, and returns here for that reason too.
     */
    private void updateMatrix() {
        Drawable drawable = getDrawable();
        float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable == null || viewWidth <= 0 || viewHeight <= 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        float imageWidth = drawable.getIntrinsicWidth();
        float imageHeight = drawable.getIntrinsicHeight();
        float scale = Math.min(viewWidth / imageWidth, viewHeight / imageHeight) * zoom;
        float overflowX = Math.max(0, (imageWidth * scale - viewWidth) / 2);
        float overflowY = Math.max(0, (imageHeight * scale - viewHeight) / 2);
        panX = Math.max(-overflowX, Math.min(overflowX, panX));
        panY = Math.max(-overflowY, Math.min(overflowY, panY));
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((viewWidth - imageWidth * scale) / 2 + panX,
                (viewHeight - imageHeight * scale) / 2 + panY);
        setImageMatrix(matrix);
    }
}
