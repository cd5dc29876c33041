/*
 * Finds the required font-name text view by id in the source, casts it into the holder's
 * txtFontName field, and nulls that field on unbind.
 */
package com.dranevex.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dranevex.R;

public class FontItemViewHolder$$ViewBinder<T extends FontItemViewHolder> implements
		ButterKnife.ViewBinder<T> {

	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View v = (View) finder.findRequiredView(source, R.id.txt_font_name, "field 'txtFontName'");
		target.txtFontName = finder.castView(v, R.id.txt_font_name, "field 'txtFontName'");
	}

	public void unbind(T target) {
		target.txtFontName = null;
	}

}
