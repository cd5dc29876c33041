/*
 * Wires the export screen's views into a MagicExportActivity. bind casts nine required views into
 * the target's fields. The save and share images are stored as fields and also get debounced click
 * listeners, which call onSaveClicked and onShareClicked. unbind nulls those nine fields.
 */
package com.dranevex.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mopub.mobileads.MoPubView;
import com.dranevex.R;
import com.theartofdev.edmodo.cropper.CropImageView;

public class MagicExportActivity$$ViewBinder<T extends MagicExportActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.civ_export, "field 'civExport'");
    target.civExport = finder.castView(view, R.id.civ_export, "field 'civExport'");
    view = finder.findRequiredView(source, R.id.img_export_icon, "field 'imgExportIcon'");
    target.imgExportIcon = finder.castView(view, R.id.img_export_icon, "field 'imgExportIcon'");
    view = finder.findRequiredView(source, R.id.txt_export_title, "field 'txtExportTitle'");
    target.txtExportTitle = finder.castView(view, R.id.txt_export_title, "field 'txtExportTitle'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
    target.txtTitle = finder.castView(view, R.id.txt_title, "field 'txtTitle'");
    view = finder.findRequiredView(source, R.id.img_like, "field 'imgLike'");
    target.imgLike = finder.castView(view, R.id.img_like, "field 'imgLike'");
    view = finder.findRequiredView(source, R.id.img_delete, "field 'imgDelete'");
    target.imgDelete = finder.castView(view, R.id.img_delete, "field 'imgDelete'");
    // This view serves both a field and a click method, so the description text names both in case
    // lookup fails.
    view = finder.findRequiredView(source, R.id.img_save, "field 'imgSave' and method 'onSaveClicked'");
    target.imgSave = finder.castView(view, R.id.img_save, "field 'imgSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onSaveClicked();
      }
    });
    // Same pattern as save: the view is kept in imgShare and then given a listener that calls
    // onShareClicked.
    view = finder.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onShareClicked'");
    target.imgShare = finder.castView(view, R.id.img_share, "field 'imgShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onShareClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.mopub_banner, "field 'moPubView'");
    target.moPubView = finder.castView(view, R.id.mopub_banner, "field 'moPubView'");
  }

  /**
   * All nine fields are nulled here; the save and share listeners remain on their views.
   */
  @Override public void unbind(T target) {
    target.civExport = null;
    target.imgExportIcon = null;
    target.txtExportTitle = null;
    target.txtTitle = null;
    target.imgLike = null;
    target.imgDelete = null;
    target.imgSave = null;
    target.imgShare = null;
    target.moPubView = null;
  }
}
