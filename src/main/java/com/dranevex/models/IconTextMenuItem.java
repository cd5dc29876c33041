/*
 * Quick-menu entry that builds its own view. Each getView call inflates the item layout and
 * rebinds the icon and text fields to it. It then tints the icon and sets its image and label from
 * the resource ids given to the constructor. Clicks are reported to the listener with the item's
 * id.
 */
package com.dranevex.models;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dranevex.R;
import com.dranevex.interfaces.OnMenuItemClick;

import imangazaliev.quickmenu.interfaces.QuickMenuItem;

public class IconTextMenuItem implements QuickMenuItem {

    @Bind(R.id.img_icon)
    ImageView imgIcon;

    @Bind(R.id.txt_name)
    TextView txtName;

    private int id;
    private int iconRes;
    private int textRes;
    private OnMenuItemClick clickListener;

    public IconTextMenuItem(int id, int iconRes, int textRes, OnMenuItemClick clickListener) {
        this.id = id;
        this.iconRes = iconRes;
        this.textRes = textRes;
        this.clickListener = clickListener;
    }

    @Override
    public View getView(Context context, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with a null parent leaves the layout's root parameters unresolved; the parent
        // argument is not used.
        View view = inflater.inflate(R.layout.icon_text_menu_item, null);
        // The fields are rebound on every call, so after several calls they refer only to the most
        // recently built view.
        ButterKnife.bind(this, view);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null listener is allowed; the click is then ignored.
                if (clickListener != null) {
                    clickListener.onMenuItemClicked(id);
                }
            }
        });

        imgIcon.setColorFilter(context.getResources().getColor(R.color.menu_item_text));
        imgIcon.setImageResource(iconRes);
        txtName.setText(textRes);

        return view;
    }
}
