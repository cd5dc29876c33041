/*
 * Shows one icon cell in a RecyclerView list. The constructor binds the image view through
 * ButterKnife, and initUI then draws the item's icon resource into it.
 */
package com.dranevex.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dranevex.R;
import com.dranevex.models.BackgroundIconItem;

public class BackgroundIconItemViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.img_background_icon)
    ImageView imgBackgroundIcon;

    public BackgroundIconItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void initUI(BackgroundIconItem backgroundIcon) {
        imgBackgroundIcon.setImageResource(backgroundIcon.getIconRes());

        // Holders are reused, so the white tint is set only for the more icon and cleared for
        // every other one; without the clear, a recycled cell would keep the tint.
        if (backgroundIcon.getIconRes() == R.mipmap.more) {
            imgBackgroundIcon.setColorFilter(itemView.getContext().getResources().getColor(R.color.white));
        } else {
            imgBackgroundIcon.clearColorFilter();
        }
    }
}
