/*
 * Looks up the required image view by its id in the source, casts it and stores it in the holder's
 * imgBackgroundIcon field; unbind sets that field back to null.
 */
package com.dranevex.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dranevex.R;

public class BackgroundIconItemViewHolder$$ViewBinder<T extends BackgroundIconItemViewHolder> implements
		ButterKnife.ViewBinder<T> {

	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View v = (View) finder.findRequiredView(source, R.id.img_background_icon, "field 'imgBackgroundIcon'");
		target.imgBackgroundIcon = finder.castView(v, R.id.img_background_icon, "field 'imgBackgroundIcon'");
	}

	public void unbind(T target) {
		// Dropping the reference means the holder stops pointing at the unbound view.
		target.imgBackgroundIcon = null;
	}

}
