/*
 * Wires the bottom bar's views into a PrimaryBottomBarController and clears them again. bind looks
 * up eleven clickable LinearLayout rows by resource id, stores each in the matching controller
 * field, and attaches a click listener that calls that row's handler on the controller. It then
 * looks up eleven icon ImageViews and eleven label TextViews, which get no listeners. unbind nulls
 * the same 33 fields. The controller's constructor reaches bind through ButterKnife.bind, so every
 * field is set before setupMainOptions, applyColorFilter or selectOption can run.
 */
package com.dranevex.controllers;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranevex.R;

/**
 * T is bounded by the controller type so the binder can write the controller's package-private
 * fields directly. If those fields were made private, the assignments below would no longer
 * compile.
 */
public class PrimaryBottomBarController$$ViewBinder<T extends com.dranevex.controllers.PrimaryBottomBarController> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup feeds both the field assignment and setOnClickListener, so the stored row and the
    // click target are the same view.
    view = finder.findRequiredView(source, 2131624221, "field 'linBackground' and method 'onBackgroundClicked'");
    target.linBackground = finder.castView(view, 2131624221, "field 'linBackground'");
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // runs. A quick double tap therefore reaches onBackgroundClicked, and through it the
    // controller's listener, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackgroundClicked();
      }
    });
    // Each remaining row repeats the same three steps: find, cast into the field, then route
    // clicks to the handler that selects the matching OPTION_ constant.
    view = finder.findRequiredView(source, 2131624223, "field 'linEditPhoto' and method 'onEditPhotoClicked'");
    target.linEditPhoto = finder.castView(view, 2131624223, "field 'linEditPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditPhotoClicked();
      }
    });
    view = finder.findRequiredView(source, 2131624226, "field 'linPhotoFilters' and method 'onPhotoFiltersClicked'");
    target.linPhotoFilters = finder.castView(view, 2131624226, "field 'linPhotoFilters'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhotoFiltersClicked();
      }
    });
    // The order of these blocks has no effect on behavior, because each row is bound
    // independently. A failure on any one row, however, stops bind before the rows after it are
    // set.
    view = finder.findRequiredView(source, 2131624229, "field 'linPhotoEffects' and method 'onPhotoEffectsClicked'");
    target.linPhotoEffects = finder.castView(view, 2131624229, "field 'linPhotoEffects'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhotoEffectsClicked();
      }
    });
    view = finder.findRequiredView(source, 2131624232, "field 'linAddText' and method 'onAddTextClicked'");
    target.linAddText = finder.castView(view, 2131624232, "field 'linAddText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddTextClicked();
      }
    });
    view = finder.findRequiredView(source, 2131624235, "field 'linAddStickers' and method 'onAddStickersClicked'");
    target.linAddStickers = finder.castView(view, 2131624235, "field 'linAddStickers'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddStickersClicked();
      }
    });
    view = finder.findRequiredView(source, 2131624238, "field 'linMirrors' and method 'onMirrorsClicked'");
    target.linMirrors = finder.castView(view, 2131624238, "field 'linMirrors'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMirrorsClicked();
      }
    });
    // Rows eight to ten follow the same pattern, mapping to the collages, shapes and frames
    // handlers.
    view = finder.findRequiredView(source, 2131624241, "field 'linCollages' and method 'onCollagesClicked'");
    target.linCollages = finder.castView(view, 2131624241, "field 'linCollages'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollagesClicked();
      }
    });
    view = finder.findRequiredView(source, 2131624244, "field 'linShapes' and method 'onShapesClicked'");
    target.linShapes = finder.castView(view, 2131624244, "field 'linShapes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShapesClicked();
      }
    });
    view = finder.findRequiredView(source, 2131624247, "field 'linFrames' and method 'onFramesClicked'");
    target.linFrames = finder.castView(view, 2131624247, "field 'linFrames'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFramesClicked();
      }
    });
    // This is the last clickable row, and its handler reports the highest option code.
    view = finder.findRequiredView(source, 2131624250, "field 'linMagicExport' and method 'onMagicExportClicked'");
    target.linMagicExport = finder.castView(view, 2131624250, "field 'linMagicExport'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMagicExportClicked();
      }
    });
    // From here on only icons and labels are bound, without listeners. selectOption and
    // deselectOption recolor each icon and label pair, and applyColorFilter tints only the icons.
    target.imgBackground = finder.castView(finder.findRequiredView(source, R.id.img_background, "field 'imgBackground'"), R.id.img_background, "field 'imgBackground'");
    target.imgEditPhoto = finder.castView(finder.findRequiredView(source, R.id.img_edit_photo, "field 'imgEditPhoto'"), R.id.img_edit_photo, "field 'imgEditPhoto'");
    target.imgPhotoFilters = finder.castView(finder.findRequiredView(source, R.id.img_photo_filters, "field 'imgPhotoFilters'"), R.id.img_photo_filters, "field 'imgPhotoFilters'");
    target.imgPhotoEffects = finder.castView(finder.findRequiredView(source, R.id.img_photo_effects, "field 'imgPhotoEffects'"), R.id.img_photo_effects, "field 'imgPhotoEffects'");
    target.imgAddText = finder.castView(finder.findRequiredView(source, R.id.img_add_text, "field 'imgAddText'"), R.id.img_add_text, "field 'imgAddText'");
    target.imgAddStickers = finder.castView(finder.findRequiredView(source, R.id.img_add_stickers, "field 'imgAddStickers'"), R.id.img_add_stickers, "field 'imgAddStickers'");
    target.imgMirrors = finder.castView(finder.findRequiredView(source, R.id.img_mirrors, "field 'imgMirrors'"), R.id.img_mirrors, "field 'imgMirrors'");
    target.imgCollages = finder.castView(finder.findRequiredView(source, R.id.img_collages, "field 'imgCollages'"), R.id.img_collages, "field 'imgCollages'");
    target.imgShapes = finder.castView(finder.findRequiredView(source, R.id.img_shapes, "field 'imgShapes'"), R.id.img_shapes, "field 'imgShapes'");
    target.imgFrames = finder.castView(finder.findRequiredView(source, R.id.img_frames, "field 'imgFrames'"), R.id.img_frames, "field 'imgFrames'");
    target.imgMagicExport = finder.castView(finder.findRequiredView(source, R.id.img_magic_export, "field 'imgMagicExport'"), R.id.img_magic_export, "field 'imgMagicExport'");
    // selectOption and deselectOption set the text color on these labels, so each id must resolve
    // to a TextView or castView fails.
    target.txtBackground = finder.castView(finder.findRequiredView(source, R.id.txt_background, "field 'txtBackground'"), R.id.txt_background, "field 'txtBackground'");
    target.txtEditPhoto = finder.castView(finder.findRequiredView(source, R.id.txt_edit_photo, "field 'txtEditPhoto'"), R.id.txt_edit_photo, "field 'txtEditPhoto'");
    target.txtPhotoFilters = finder.castView(finder.findRequiredView(source, R.id.txt_photo_filters, "field 'txtPhotoFilters'"), R.id.txt_photo_filters, "field 'txtPhotoFilters'");
    target.txtPhotoEffects = finder.castView(finder.findRequiredView(source, R.id.txt_photo_effects, "field 'txtPhotoEffects'"), R.id.txt_photo_effects, "field 'txtPhotoEffects'");
    target.txtAddText = finder.castView(finder.findRequiredView(source, R.id.txt_add_text, "field 'txtAddText'"), R.id.txt_add_text, "field 'txtAddText'");
    target.txtAddStickers = finder.castView(finder.findRequiredView(source, R.id.txt_add_stickers, "field 'txtAddStickers'"), R.id.txt_add_stickers, "field 'txtAddStickers'");
    target.txtMirrors = finder.castView(finder.findRequiredView(source, R.id.txt_mirrors, "field 'txtMirrors'"), R.id.txt_mirrors, "field 'txtMirrors'");
    target.txtCollages = finder.castView(finder.findRequiredView(source, R.id.txt_collages, "field 'txtCollages'"), R.id.txt_collages, "field 'txtCollages'");
    target.txtShapes = finder.castView(finder.findRequiredView(source, R.id.txt_shapes, "field 'txtShapes'"), R.id.txt_shapes, "field 'txtShapes'");
    target.txtFrames = finder.castView(finder.findRequiredView(source, R.id.txt_frames, "field 'txtFrames'"), R.id.txt_frames, "field 'txtFrames'");
    target.txtMagicExport = finder.castView(finder.findRequiredView(source, R.id.txt_magic_export, "field 'txtMagicExport'"), R.id.txt_magic_export, "field 'txtMagicExport'");
  }

  @Override
  public void unbind(T target) {
    target.linBackground = null;
    target.linEditPhoto = null;
    target.linPhotoFilters = null;
    target.linPhotoEffects = null;
    target.linAddText = null;
    target.linAddStickers = null;
    target.linMirrors = null;
    target.linCollages = null;
    target.linShapes = null;
    target.linFrames = null;
    target.linMagicExport = null;
    target.imgBackground = null;
    target.imgEditPhoto = null;
    target.imgPhotoFilters = null;
    target.imgPhotoEffects = null;
    target.imgAddText = null;
    target.imgAddStickers = null;
    target.imgMirrors = null;
    target.imgCollages = null;
    target.imgShapes = null;
    target.imgFrames = null;
    target.imgMagicExport = null;
    target.txtBackground = null;
    target.txtEditPhoto = null;
    target.txtPhotoFilters = null;
    target.txtPhotoEffects = null;
    target.txtAddText = null;
    target.txtAddStickers = null;
    target.txtMirrors = null;
    target.txtCollages = null;
    target.txtShapes = null;
    target.txtFrames = null;
    target.txtMagicExport = null;
  }
}
