/*
 * Wires the photo-picker screen's views into a ChoosePhotosActivity. bind looks up each required
 * view by id, casts it into the matching field of the target, and gives the done button a
 * debounced click listener that calls onDoneClicked. unbind clears the three stored fields.
 */
package com.dranevex.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mopub.mobileads.MoPubView;
import com.dranevex.R;

public class ChoosePhotosActivity$$ViewBinder<T extends ChoosePhotosActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gv_photos, "field 'gvPhotos'");
    target.gvPhotos = finder.castView(view, R.id.gv_photos, "field 'gvPhotos'");
    view = finder.findRequiredView(source, R.id.txt_selected_images, "field 'txtSelectedImages'");
    target.txtSelectedImages = finder.castView(view, R.id.txt_selected_images, "field 'txtSelectedImages'");
    view = finder.findRequiredView(source, R.id.mopub_banner, "field 'moPubView'");
    target.moPubView = finder.castView(view, R.id.mopub_banner, "field 'moPubView'");
    // The done button is not kept in a field; only its listener, which captures the final target,
    // refers back to the activity.
    view = finder.findRequiredView(source, R.id.txt_button_done, "method 'onDoneClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onDoneClicked();
      }
    });
  }

  /**
   * Only the fields are cleared here; the done button's listener stays attached to its view.
   */
  @Override public void unbind(T target) {
    target.gvPhotos = null;
    target.txtSelectedImages = null;
    target.moPubView = null;
  }
}
