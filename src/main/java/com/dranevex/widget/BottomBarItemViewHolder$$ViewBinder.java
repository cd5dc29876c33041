/*
 * Finds the required icon image view and name text view by id in the source, casts them into the
 * holder's two fields, and nulls both fields on unbind.
 */
package com.dranevex.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dranevex.R;

public class BottomBarItemViewHolder$$ViewBinder<T extends BottomBarItemViewHolder> implements
		ButterKnife.ViewBinder<T> {

	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View v = (View) finder.findRequiredView(source, R.id.img_icon, "field 'imgIcon'");
		target.imgIcon = finder.castView(v, R.id.img_icon, "field 'imgIcon'");

		v = (View) finder.findRequiredView(source, R.id.txt_name, "field 'txtName'");
		target.txtName = finder.castView(v, R.id.txt_name, "field 'txtName'");
	}

	/**
	 * Both fields are cleared so the holder drops its references to the unbound views.
	 */
	public void unbind(T target) {
		target.imgIcon = null;
		target.txtName = null;
	}

}
