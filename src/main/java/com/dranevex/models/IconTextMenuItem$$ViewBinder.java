/*
 * Binds IconTextMenuItem's icon and label fields to the img_icon and txt_name views of its
 * inflated layout, and unbind nulls both. No click handling is wired here; the item sets its own
 * listener.
 */
package com.dranevex.models;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dranevex.R;

public class IconTextMenuItem$$ViewBinder<T extends IconTextMenuItem> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.img_icon, "field 'imgIcon'");
        target.imgIcon = finder.castView(view, R.id.img_icon, "field 'imgIcon'");
        view = finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
        target.txtName = finder.castView(view, R.id.txt_name, "field 'txtName'");
    }

    @Override public void unbind(T target) {
        target.imgIcon = null;
        target.txtName = null;
    }
}
