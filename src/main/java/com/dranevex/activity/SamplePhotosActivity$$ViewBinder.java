/*
 * Wires the sample-photo grid screen into a SamplePhotosActivity. bind stores the grid and banner
 * views, and gives the back image a debounced listener that calls goBack. unbind clears the two
 * stored fields.
 */
package com.dranevex.activity;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mopub.mobileads.MoPubView;
import com.dranevex.R;

public class SamplePhotosActivity$$ViewBinder<T extends SamplePhotosActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.grid_photos, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.grid_photos, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.mopub_banner, "field 'moPubView'");
    target.moPubView = finder.castView(view, R.id.mopub_banner, "field 'moPubView'");
    // The back image is not kept in a field; only its listener refers to the target.
    view = finder.findRequiredView(source, R.id.img_back, "method 'goBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.goBack();
      }
    });
  }

  @Override public void unbind(T target) {
    target.gridView = null;
    target.moPubView = null;
  }
}
