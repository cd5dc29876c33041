/*
 * Fills one bottom-bar cell from a BottomBarItem. An item with a card shows an image as its icon.
 * An item without one shows its icon resource and an optional label, both tinted by selection
 * state.
 */
package com.dranevex.widget;

import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dranevex.R;
import com.dranevex.activity.MainActivity;
import com.dranevex.models.BottomBarItem;
import com.dranevex.models.Card;

import java.io.IOException;
import java.io.InputStream;

public class BottomBarItemViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.img_icon)
    ImageView imgIcon;

    @Bind(R.id.txt_name)
    TextView txtName;

    public BottomBarItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void initUI(BottomBarItem item, boolean isSelected, boolean colorIcon) {
        // The two colours are read once and used for both the label and the icon tint. The
        // selected state takes the active colour.
        int iconColorNormal = itemView.getContext().getResources().getColor(R.color.bottom_bar_text_normal);
        int iconColorActive = itemView.getContext().getResources().getColor(R.color.bottom_bar_text_active);
        Card card = item.getCard();
        if (item.getCard() != null) {
            AssetManager assetManager = itemView.getContext().getAssets();

            // The shared raw bitmap held by MainActivity takes priority. The card's asset
            // thumbnail is loaded only while that bitmap is null.
            if (MainActivity.getInstance().getRawBitmap() == null) {
                try {
                    // The asset path is the thumbnail name under backgrounds, so a thumbnail of
                    // a.png opens backgrounds/a.png. If opening fails, the stack trace is printed
                    // and the icon stays as it was.
                    InputStream is = assetManager.open("backgrounds/" + card.getThumbnail());
                    Drawable tmp = Drawable.createFromStream(is, null);
                    is.close();
                    // The padding is removed so the image fills the whole view.
                    imgIcon.setPadding(0, 0, 0, 0);
                    imgIcon.setImageDrawable(tmp);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                imgIcon.setPadding(0, 0, 0, 0);
                imgIcon.setImageBitmap(MainActivity.getInstance().getRawBitmap());
            }

        } else {
            // A name resource of zero or below means the item has no label. GONE hides the text
            // view and also frees its space.
            if (item.getNameRes() > 0) {
                txtName.setVisibility(View.VISIBLE);
                txtName.setTextColor(isSelected ? iconColorActive : iconColorNormal);
                txtName.setText(item.getNameRes());
            } else {
                txtName.setVisibility(View.GONE);
            }

            imgIcon.setImageResource(item.getIconRes());

            // When colorIcon is false, any earlier tint is cleared because the holder may be a
            // recycled one.
            if (colorIcon) {
                imgIcon.setColorFilter(isSelected ? iconColorActive : iconColorNormal);
            } else {
                imgIcon.clearColorFilter();
            }
        }
    }

    /**
     * Maps a size keyword to a float. big gives 9, medium gives 6, and anything else gives 4,
     * including null, since the literal is the receiver of equals.
     */
    public float getTextSize(String size) {
        if ("big".equals(size)) {
            return 9f;
        } else if ("medium".equals(size)) {
            return 6f;
        } else {
            return 4f;
        }
    }
}
