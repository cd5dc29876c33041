/*
 * Freehand drawing surface. Each touch-down starts a stroke that takes a fresh Paint from the
 * current colour, size and erase mode. Touch moves extend the newest stroke and trigger a redraw.
 * onDraw replays every stored stroke onto an offscreen square bitmap and then copies that bitmap
 * to the screen. init must run before onDraw or clearAll, because both use the bitmap.
 */
package com.dranevex.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dranevex.activity.MainActivity;
import com.dranevex.utility.Utils;

import java.util.ArrayList;
import java.util.List;

public class DrawingView extends View {

    /**
     * Brush settings are read only in createNewPaint, so a change affects only strokes started
     * after it.
     */
    private int currentColor = Color.BLACK;
    private int currentSize = 30;

    private boolean touchEnabled = true;
    private boolean erase = false;

    private Paint currentPaint;
    private Path currentPath;
    private Canvas cacheCanvas;

    private Bitmap bitmap;

    /**
     * paintList and pathList run in parallel: index i of one pairs with index i of the other,
     * since ACTION_DOWN adds one entry to each.
     */
    List<Paint> paintList = new ArrayList<Paint>();
    List<Path> pathList = new ArrayList<Path>();
    List<Integer> sizeList = new ArrayList<Integer>();

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        currentPaint = new Paint();
        currentPath = new Path();
        init();
    }

    public DrawingView(Context context) {
        super(context);
        currentPaint = new Paint();
        currentPath = new Path();
        init();
    }

    public DrawingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        currentPaint = new Paint();
        currentPath = new Path();
        init();
    }

    public void setErase(boolean isErase) {
        erase = isErase;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Every stroke is redrawn onto the cache bitmap on each frame, so erase strokes keep
        // clearing the pixels under them.
        for (int i = 0; i < pathList.size(); i++) {
            cacheCanvas.drawPath(pathList.get(i), paintList.get(i));
        }

        if (bitmap != null)
            canvas.drawBitmap(bitmap, 0, 0, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With touch disabled, events go to the default View handling and no stroke is recorded.
        if (!touchEnabled) {
            return super.onTouchEvent(event);
        } else {
            float x = event.getX();
            float y = event.getY();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    Paint paint = createNewPaint();
                    paintList.add(paint);

                    Path path = new Path();
                    pathList.add(path);

                    pathList.get(pathList.size() - 1).moveTo(x, y);
                    return true;
                // This extends the stroke begun by the last ACTION_DOWN. invalidate schedules
                // onDraw so the new segment shows up.
                case MotionEvent.ACTION_MOVE:
                    pathList.get(pathList.size() - 1).lineTo(x, y);
                    invalidate();
                    return true;
                // Returning false for up, cancel and other actions means those events are not
                // consumed here.
                default:
                    return false;
            }
        }
    }

    public void setBrushColor(int color) {
        this.currentColor = color;
    }

    public void setBrushSize(int size) {
        this.currentSize = size;
    }

    public int getBrushSize() {
        return currentSize;
    }

    public Paint createNewPaint() {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStrokeWidth(currentSize);
        paint.setColor(currentColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);

        // The CLEAR mode makes the stroke's pixels transparent on the cache bitmap instead of
        // painting them in the brush colour.
        if (erase) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            paint.setXfermode(null);
        }

        return paint;
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    /**
     * Both lists are emptied before the bitmap is wiped, so no old stroke is replayed onto the
     * blank bitmap.
     */
    public void clearAll() {
        paintList.clear();
        pathList.clear();
        bitmap.eraseColor(Color.TRANSPARENT);
        invalidate();
    }

    /**
     * The bitmap's side equals the screen width as reported through MainActivity, e.g. 1080 by
     * 1080 on a screen 1080 wide, and all strokes are drawn into it.
     */
    public void init() {
        int width = Utils.getScreenWidth(MainActivity.getInstance());
        bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        cacheCanvas = new Canvas();
        cacheCanvas.setBitmap(bitmap);
    }
}
