package com.knef.stickerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Stands in for the sticker view library (com.knef.stickerview), which no package registry serves.
 * Only what MainActivity calls: a sticker image in a frame, moved by a drag, with a corner control
 * that removes it from its parent. hideControls hides the frame and the control before a capture.
 */
public class StickerImageView extends FrameLayout {

    private ImageView image;
    private View delete;
    private GradientDrawable frame;
    private float dx, dy;

    public StickerImageView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (120 * density);
        int control = (int) (24 * density);

        // The image sits half a control in from the edges, so the control overlaps the frame corner.
        frame = new GradientDrawable();
        frame.setStroke(Math.max(1, (int) density), Color.WHITE);
        image = new ImageView(context);
        image.setBackground(frame);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LayoutParams imageParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        imageParams.setMargins(control / 2, control / 2, control / 2, control / 2);
        addView(image, imageParams);

        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        delete = new View(context);
        delete.setBackground(dot);
        delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ViewGroup) getParent()).removeView(StickerImageView.this);
            }
        });
        addView(delete, new LayoutParams(control, control, Gravity.TOP | Gravity.END));

        setLayoutParams(new LayoutParams(size, size, Gravity.CENTER));
    }

    public void setImageDrawable(Drawable drawable) {
        image.setImageDrawable(drawable);
    }

    /**
     * Hides the frame and the delete control. A new touch on the sticker shows them again.
     */
    public void hideControls() {
        setControlsVisible(false);
    }

    private void setControlsVisible(boolean visible) {
        image.setBackground(visible ? frame : null);
        delete.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Raw coordinates are used, since the view itself moves under the finger.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setControlsVisible(true);
                dx = getX() - event.getRawX();
                dy = getY() - event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                setX(event.getRawX() + dx);
                setY(event.getRawY() + dy);
                break;
        }
        return true;
    }
}
