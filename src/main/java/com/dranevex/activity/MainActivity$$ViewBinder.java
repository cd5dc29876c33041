/*
 * Copies views from a layout source into MainActivity's fields and hooks up its click handlers.
 * bind walks a fixed list of resource ids. For each id it asks the finder for the view in source,
 * casts it to the field's declared type and stores it on target. For the twelve clickable controls
 * it also attaches a debouncing listener that calls the matching method on target. unbind sets
 * every one of those fields back to null, so the fields hold views only between a bind and the
 * following unbind.
 */
package com.dranevex.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranevex.R;

/**
 * The type parameter lets the same binder fill a MainActivity or any subclass of it. Fields are
 * assigned directly on target, so every bound field must be visible from this package.
 */
public class MainActivity$$ViewBinder<T extends com.dranevex.activity.MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is whatever the finder searches; MainActivity passes itself through
   * ButterKnife.bind(this) right after setContentView. view is reused as a scratch variable for
   * each lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error carrying the quoted field description when the id is
    // not in source. Binding then stops at that point: fields bound earlier stay set, and later
    // ones stay null.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'topBar'");
    // castView casts to the type inferred from the assigned field. A view of another class fails
    // here, and the message names the same field.
    target.topBar = finder.castView(view, R.id.toolbar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.img_background, "field 'imgBackground'");
    target.imgBackground = finder.castView(view, R.id.img_background, "field 'imgBackground'");
    view = finder.findRequiredView(source, R.id.img_foreground, "field 'imgForeground'");
    target.imgForeground = finder.castView(view, R.id.img_foreground, "field 'imgForeground'");
    view = finder.findRequiredView(source, R.id.rel_collage, "field 'relCollage'");
    target.relCollage = finder.castView(view, R.id.rel_collage, "field 'relCollage'");
    view = finder.findRequiredView(source, R.id.img_frame, "field 'imgFrame'");
    target.imgFrame = finder.castView(view, R.id.img_frame, "field 'imgFrame'");
    view = finder.findRequiredView(source, R.id.rel_photo, "field 'relPhoto'");
    target.relPhoto = finder.castView(view, R.id.rel_photo, "field 'relPhoto'");
    // canvasView is the container that MainActivity adds sticker views to and clears on delete.
    view = finder.findRequiredView(source, R.id.canvasView, "field 'canvasView'");
    target.canvasView = finder.castView(view, R.id.canvasView, "field 'canvasView'");
    view = finder.findRequiredView(source, R.id.hsv_bottom_bar, "field 'hsvBottomBarPrimary'");
    target.hsvBottomBarPrimary = finder.castView(view, R.id.hsv_bottom_bar, "field 'hsvBottomBarPrimary'");
    view = finder.findRequiredView(source, R.id.rv_bottom_bar_secondary, "field 'rvBottomBarSecondary'");
    target.rvBottomBarSecondary = finder.castView(view, R.id.rv_bottom_bar_secondary, "field 'rvBottomBarSecondary'");
    view = finder.findRequiredView(source, R.id.rv_bottom_bar_tertiary, "field 'rvBottomBarTertiary'");
    target.rvBottomBarTertiary = finder.castView(view, R.id.rv_bottom_bar_tertiary, "field 'rvBottomBarTertiary'");
    view = finder.findRequiredView(source, R.id.lin_seek_bar, "field 'linSeekBar'");
    target.linSeekBar = finder.castView(view, R.id.lin_seek_bar, "field 'linSeekBar'");
    view = finder.findRequiredView(source, R.id.seek_bar, "field 'seekBar'");
    target.seekBar = finder.castView(view, R.id.seek_bar, "field 'seekBar'");
    // Views that carry a click handler are looked up with a description naming both the field and
    // the method, so a missing view reports both bindings it breaks. The cast that follows names
    // only the field.
    view = finder.findRequiredView(source, R.id.img_less, "field 'imgLess' and method 'onLessButtonClicked'");
    target.imgLess = finder.castView(view, R.id.img_less, "field 'imgLess'");
    // The listener goes on the looked-up view, which is the same object the cast stored in the
    // field. DebouncingOnClickListener ignores clicks that arrive before it re-enables itself, so
    // a quick double tap runs the handler once. p0, the clicked view, is not used.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // target is final so the anonymous listener can capture it. The call goes straight to the
        // activity's public handler, so renaming that method needs a matching change here.
        target.onLessButtonClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.img_more, "field 'imgMore' and method 'onMoreButtonClicked'");
    target.imgMore = finder.castView(view, R.id.img_more, "field 'imgMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMoreButtonClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_tap_to_write, "field 'txtTapToWrite'");
    target.txtTapToWrite = finder.castView(view, R.id.txt_tap_to_write, "field 'txtTapToWrite'");
    view = finder.findRequiredView(source, R.id.txt_text, "field 'txtText'");
    target.txtText = finder.castView(view, R.id.txt_text, "field 'txtText'");
    view = finder.findRequiredView(source, R.id.rel_brush_wrapper, "field 'relBrushWrapper'");
    target.relBrushWrapper = finder.castView(view, R.id.rel_brush_wrapper, "field 'relBrushWrapper'");
    view = finder.findRequiredView(source, R.id.img_eraser, "field 'imgEraser' and method 'onEraserClicked'");
    target.imgEraser = finder.castView(view, R.id.img_eraser, "field 'imgEraser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onEraserClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.img_brush_small, "field 'imgBrushSmall' and method 'onSmallBrushClicked'");
    target.imgBrushSmall = finder.castView(view, R.id.img_brush_small, "field 'imgBrushSmall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSmallBrushClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.img_brush_big, "field 'imgBrushBig' and method 'onBigBrushClicked'");
    target.imgBrushBig = finder.castView(view, R.id.img_brush_big, "field 'imgBrushBig'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBigBrushClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.rv_brushes, "field 'rvBrushes'");
    target.rvBrushes = finder.castView(view, R.id.rv_brushes, "field 'rvBrushes'");
    view = finder.findRequiredView(source, R.id.drawing_view, "field 'drawingView'");
    target.drawingView = finder.castView(view, R.id.drawing_view, "field 'drawingView'");
    view = finder.findRequiredView(source, R.id.img_fonts, "field 'imgFonts' and method 'onFontsClicked'");
    target.imgFonts = finder.castView(view, R.id.img_fonts, "field 'imgFonts'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFontsClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.img_shadow, "field 'imgShadow' and method 'toggleTextShadow'");
    target.imgShadow = finder.castView(view, R.id.img_shadow, "field 'imgShadow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toggleTextShadow();
      }
    });
    view = finder.findRequiredView(source, R.id.img_size_smaller, "field 'imgSizeSmaller' and method 'onSizeSmallerClicked'");
    target.imgSizeSmaller = finder.castView(view, R.id.img_size_smaller, "field 'imgSizeSmaller'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSizeSmallerClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.img_size_bigger, "field 'imgSizeBigger' and method 'onSizeBiggerClicked'");
    target.imgSizeBigger = finder.castView(view, R.id.img_size_bigger, "field 'imgSizeBigger'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSizeBiggerClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.img_align_left, "field 'imgAlignLeft' and method 'onAlignLeftClicked'");
    target.imgAlignLeft = finder.castView(view, R.id.img_align_left, "field 'imgAlignLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAlignLeftClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.img_align_center, "field 'imgAlignCenter' and method 'onAlignCenterClicked'");
    target.imgAlignCenter = finder.castView(view, R.id.img_align_center, "field 'imgAlignCenter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAlignCenterClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.img_align_right, "field 'imgAlignRight' and method 'onAlignRightClicked'");
    target.imgAlignRight = finder.castView(view, R.id.img_align_right, "field 'imgAlignRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAlignRightClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.rv_text_colors, "field 'rvTextColors'");
    target.rvTextColors = finder.castView(view, R.id.rv_text_colors, "field 'rvTextColors'");
    view = finder.findRequiredView(source, R.id.lin_text_templates_wrapper, "field 'linTextTemplatesWrapper'");
    target.linTextTemplatesWrapper = finder.castView(view, R.id.lin_text_templates_wrapper, "field 'linTextTemplatesWrapper'");
    // moPubView is bound like any other view. MainActivity sets its ad unit id and banner listener
    // only after bind has filled it.
    view = finder.findRequiredView(source, R.id.mopub_banner, "field 'moPubView'");
    target.moPubView = finder.castView(view, R.id.mopub_banner, "field 'moPubView'");
    view = finder.findRequiredView(source, R.id.frame_emojis, "field 'frameEmojis'");
    target.frameEmojis = finder.castView(view, R.id.frame_emojis, "field 'frameEmojis'");
  }

  /**
   * unbind clears only the fields, in the same order bind set them. The click listeners attached
   * in bind stay on the views, and nothing else on target is touched.
   */
  @Override public void unbind(T target) {
    target.topBar = null;
    target.imgBackground = null;
    target.imgForeground = null;
    target.relCollage = null;
    target.imgFrame = null;
    target.relPhoto = null;
    target.canvasView = null;
    target.hsvBottomBarPrimary = null;
    target.rvBottomBarSecondary = null;
    target.rvBottomBarTertiary = null;
    target.linSeekBar = null;
    target.seekBar = null;
    target.imgLess = null;
    target.imgMore = null;
    target.txtTapToWrite = null;
    target.txtText = null;
    target.relBrushWrapper = null;
    target.imgEraser = null;
    target.imgBrushSmall = null;
    target.imgBrushBig = null;
    target.rvBrushes = null;
    target.drawingView = null;
    target.imgFonts = null;
    target.imgShadow = null;
    target.imgSizeSmaller = null;
    target.imgSizeBigger = null;
    target.imgAlignLeft = null;
    target.imgAlignCenter = null;
    target.imgAlignRight = null;
    target.rvTextColors = null;
    target.linTextTemplatesWrapper = null;
    target.moPubView = null;
    target.frameEmojis = null;
  }
}
