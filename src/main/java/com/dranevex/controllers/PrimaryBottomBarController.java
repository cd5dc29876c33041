/*
 * Drives a bottom bar of eleven options and tracks which one is highlighted; each option is a row
 * with an icon and a label. A click on a row reaches its handler, which calls selectOption with
 * that row's OPTION_ constant and then forwards the same constant to an optional
 * OnBottomBarOptionClick listener. selectOption first returns the previously selected option to
 * the normal color through deselectOption, then paints the new option in the active color. The
 * views come from the bar passed to the constructor, so that layout must contain all 33 bound ids.
 */
package com.dranevex.controllers;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranevex.R;
import com.dranevex.interfaces.OnBottomBarOptionClick;

public class PrimaryBottomBarController {

    /**
     * The codes run from 1 to 11 in bar order. They are both the switch keys in selectOption and
     * deselectOption and the values handed to the listener, so renumbering one changes what the
     * listener receives. None of them is -1.
     */
    private static final int OPTION_BACKGROUND = 1;
    private static final int OPTION_EDIT_PHOTO = 2;
    private static final int OPTION_PHOTO_FILTERS = 3;
    private static final int OPTION_PHOTO_EFFECTS = 4;
    private static final int OPTION_ADD_TEXT = 5;
    private static final int OPTION_ADD_STICKERS = 6;
    private static final int OPTION_MIRRORS = 7;
    private static final int OPTION_COLLAGES = 8;
    private static final int OPTION_SHAPES = 9;
    private static final int OPTION_FRAMES = 10;
    private static final int OPTION_MAGIC_EXPORT = 11;

    /**
     * This stays null until setClickListener is called. Every handler checks it, so clicks before
     * then only update the highlight.
     */
    private OnBottomBarOptionClick clickListener;
    /**
     * Used only to read color resources, once per select, deselect or tint call.
     */
    private Context context;
    /**
     * Holds the code last passed to selectOption. deselectOption reads it to know which option to
     * return to the normal color.
     */
    private int selectedOption;

    /**
     * These fields are package-private because the binder in this package assigns them. There is
     * one row per option, and each row is the click target for that option.
     */
    @Bind(R.id.lin_background)
    LinearLayout linBackground;
    @Bind(R.id.lin_edit_photo)
    LinearLayout linEditPhoto;
    @Bind(R.id.lin_photo_filters)
    LinearLayout linPhotoFilters;
    @Bind(R.id.lin_photo_effects)
    LinearLayout linPhotoEffects;
    @Bind(R.id.lin_add_text)
    LinearLayout linAddText;
    @Bind(R.id.lin_add_stickers)
    LinearLayout linAddStickers;
    @Bind(R.id.lin_mirrors)
    LinearLayout linMirrors;
    @Bind(R.id.lin_collages)
    LinearLayout linCollages;
    @Bind(R.id.lin_shapes)
    LinearLayout linShapes;
    @Bind(R.id.lin_frames)
    LinearLayout linFrames;
    @Bind(R.id.lin_magic_export)
    LinearLayout linMagicExport;


    /**
     * The icons are tinted with setColorFilter by applyColorFilter, selectOption and
     * deselectOption.
     */
    @Bind(R.id.img_background)
    ImageView imgBackground;
    @Bind(R.id.img_edit_photo)
    ImageView imgEditPhoto;
    @Bind(R.id.img_photo_filters)
    ImageView imgPhotoFilters;
    @Bind(R.id.img_photo_effects)
    ImageView imgPhotoEffects;
    @Bind(R.id.img_add_text)
    ImageView imgAddText;
    @Bind(R.id.img_add_stickers)
    ImageView imgAddStickers;
    @Bind(R.id.img_mirrors)
    ImageView imgMirrors;
    @Bind(R.id.img_collages)
    ImageView imgCollages;
    @Bind(R.id.img_shapes)
    ImageView imgShapes;
    @Bind(R.id.img_frames)
    ImageView imgFrames;
    @Bind(R.id.img_magic_export)
    ImageView imgMagicExport;


    /**
     * The labels' text color is changed only by selectOption and deselectOption.
     */
    @Bind(R.id.txt_background)
    TextView txtBackground;
    @Bind(R.id.txt_edit_photo)
    TextView txtEditPhoto;
    @Bind(R.id.txt_photo_filters)
    TextView txtPhotoFilters;
    @Bind(R.id.txt_photo_effects)
    TextView txtPhotoEffects;
    @Bind(R.id.txt_add_text)
    TextView txtAddText;
    @Bind(R.id.txt_add_stickers)
    TextView txtAddStickers;
    @Bind(R.id.txt_mirrors)
    TextView txtMirrors;
    @Bind(R.id.txt_collages)
    TextView txtCollages;
    @Bind(R.id.txt_shapes)
    TextView txtShapes;
    @Bind(R.id.txt_frames)
    TextView txtFrames;
    @Bind(R.id.txt_magic_export)
    TextView txtMagicExport;

    public PrimaryBottomBarController(Context ctx, View primaryBottomBar) {
        // Binding comes first so every view field is set before any other call can reach it. Until
        // selectOption or applyColorFilter runs, the bar shows the colors defined in the layout.
        ButterKnife.bind(this, primaryBottomBar);
        context = ctx;
        // -1 means no option is selected yet
        selectedOption = -1;
    }

    /**
     * Replaces any earlier listener. Passing null stops notifications but leaves highlighting
     * working.
     */
    public void setClickListener(OnBottomBarOptionClick listener) {
        this.clickListener = listener;
    }

    @OnClick(R.id.lin_background)
    public void onBackgroundClicked() {
        // The bar is highlighted first and the listener notified after, so the listener sees the
        // bar already updated. The listener gets the same constant. Each handler below follows the
        // same pattern with its own constant, up to 11 for OPTION_MAGIC_EXPORT.
        selectOption(OPTION_BACKGROUND);
        if (clickListener != null) clickListener.onBottomBarOptionClicked(OPTION_BACKGROUND);
    }

    @OnClick(R.id.lin_edit_photo)
    public void onEditPhotoClicked() {
        // The row, icon and label all change before the listener hears of the click, as in every
        // handler.
        selectOption(OPTION_EDIT_PHOTO);
        if (clickListener != null) clickListener.onBottomBarOptionClicked(OPTION_EDIT_PHOTO);
    }

    @OnClick(R.id.lin_photo_filters)
    public void onPhotoFiltersClicked() {
        selectOption(OPTION_PHOTO_FILTERS);
        if (clickListener != null) clickListener.onBottomBarOptionClicked(OPTION_PHOTO_FILTERS);
    }

    @OnClick(R.id.lin_photo_effects)
    public void onPhotoEffectsClicked() {
        selectOption(OPTION_PHOTO_EFFECTS);
        if (clickListener != null) clickListener.onBottomBarOptionClicked(OPTION_PHOTO_EFFECTS);
    }

    @OnClick(R.id.lin_add_text)
    public void onAddTextClicked() {
        selectOption(OPTION_ADD_TEXT);
        if (clickListener != null) clickListener.onBottomBarOptionClicked(OPTION_ADD_TEXT);
    }

    @OnClick(R.id.lin_add_stickers)
    public void onAddStickersClicked() {
        selectOption(OPTION_ADD_STICKERS);
        if (clickListener != null) clickListener.onBottomBarOptionClicked(OPTION_ADD_STICKERS);
    }

    @OnClick(R.id.lin_mirrors)
    public void onMirrorsClicked() {
        selectOption(OPTION_MIRRORS);
        if (clickListener != null) clickListener.onBottomBarOptionClicked(OPTION_MIRRORS);
    }

    @OnClick(R.id.lin_collages)
    public void onCollagesClicked() {
        selectOption(OPTION_COLLAGES);
        if (clickListener != null) clickListener.onBottomBarOptionClicked(OPTION_COLLAGES);
    }

    @OnClick(R.id.lin_shapes)
    public void onShapesClicked() {
        selectOption(OPTION_SHAPES);
        if (clickListener != null) clickListener.onBottomBarOptionClicked(OPTION_SHAPES);
    }

    @OnClick(R.id.lin_frames)
    public void onFramesClicked() {
        selectOption(OPTION_FRAMES);
        if (clickListener != null) clickListener.onBottomBarOptionClicked(OPTION_FRAMES);
    }

    @OnClick(R.id.lin_magic_export)
    public void onMagicExportClicked() {
        selectOption(OPTION_MAGIC_EXPORT);
        // Clicking the row that is already selected still runs the full cycle. For example, with
        // 11 selected, deselectOption(11) resets the colors, selectOption paints them active
        // again, and the listener is notified a second time.
        if (clickListener != null) clickListener.onBottomBarOptionClicked(OPTION_MAGIC_EXPORT);
    }

    /**
     * Makes all eleven rows visible and hides none of them, so any row hidden earlier reappears.
     */
    public void setupMainOptions() {
        linBackground.setVisibility(View.VISIBLE);
        linEditPhoto.setVisibility(View.VISIBLE);
        linPhotoFilters.setVisibility(View.VISIBLE);
        linPhotoEffects.setVisibility(View.VISIBLE);
        linAddText.setVisibility(View.VISIBLE);
        linAddStickers.setVisibility(View.VISIBLE);
        linMirrors.setVisibility(View.VISIBLE);
        linCollages.setVisibility(View.VISIBLE);
        linShapes.setVisibility(View.VISIBLE);
        linFrames.setVisibility(View.VISIBLE);
        linMagicExport.setVisibility(View.VISIBLE);
    }

    public void applyColorFilter() {
        // Tints every icon with the normal color. It leaves label colors and selectedOption
        // unchanged.
        int iconColor = context.getResources().getColor(R.color.bottom_bar_text_normal);
        imgBackground.setColorFilter(iconColor);
        imgEditPhoto.setColorFilter(iconColor);
        imgPhotoFilters.setColorFilter(iconColor);
        imgPhotoEffects.setColorFilter(iconColor);
        imgAddText.setColorFilter(iconColor);
        imgAddStickers.setColorFilter(iconColor);
        imgMirrors.setColorFilter(iconColor);
        imgCollages.setColorFilter(iconColor);
        imgShapes.setColorFilter(iconColor);
        imgFrames.setColorFilter(iconColor);
        imgMagicExport.setColorFilter(iconColor);
    }

    public void selectOption(int option) {
        // Reads the active color on every call. deselectOption must run before selectedOption is
        // overwritten, because it needs the old value. For example, with 3 selected,
        // selectOption(5) resets the filters label and icon, stores 5, then paints the add-text
        // pair active.
        int iconColor = context.getResources().getColor(R.color.bottom_bar_text_active);
        deselectOption(selectedOption);
        selectedOption = option;
        // A code outside 1 to 11 matches no case. The previous option is still cleared and
        // selectedOption keeps the unknown code, so no option shows as active.
        switch (selectedOption) {
            case OPTION_BACKGROUND:
                txtBackground.setTextColor(iconColor);
                imgBackground.setColorFilter(iconColor);
                break;
            case OPTION_EDIT_PHOTO:
                txtEditPhoto.setTextColor(iconColor);
                imgEditPhoto.setColorFilter(iconColor);
                break;
            case OPTION_PHOTO_FILTERS:
                txtPhotoFilters.setTextColor(iconColor);
                imgPhotoFilters.setColorFilter(iconColor);
                break;
            case OPTION_PHOTO_EFFECTS:
                txtPhotoEffects.setTextColor(iconColor);
                imgPhotoEffects.setColorFilter(iconColor);
                break;
            case OPTION_ADD_TEXT:
                txtAddText.setTextColor(iconColor);
                imgAddText.setColorFilter(iconColor);
                break;
            case OPTION_ADD_STICKERS:
                txtAddStickers.setTextColor(iconColor);
                imgAddStickers.setColorFilter(iconColor);
                break;
            case OPTION_MIRRORS:
                txtMirrors.setTextColor(iconColor);
                imgMirrors.setColorFilter(iconColor);
                break;
            case OPTION_COLLAGES:
                txtCollages.setTextColor(iconColor);
                imgCollages.setColorFilter(iconColor);
                break;
            case OPTION_SHAPES:
                txtShapes.setTextColor(iconColor);
                imgShapes.setColorFilter(iconColor);
                break;
            case OPTION_FRAMES:
                txtFrames.setTextColor(iconColor);
                imgFrames.setColorFilter(iconColor);
                break;
            case OPTION_MAGIC_EXPORT:
                txtMagicExport.setTextColor(iconColor);
                imgMagicExport.setColorFilter(iconColor);
                break;
        }
    }

    /**
     * Being public, this lets callers clear one option's colors directly, but it does not change
     * selectedOption. A later selectOption still deselects whatever selectedOption holds. With -1,
     * as before the first selection, no case matches and nothing is recolored.
     */
    public void deselectOption(int option) {
        int iconColor = context.getResources().getColor(R.color.bottom_bar_text_normal);
        switch (option) {
            case OPTION_BACKGROUND:
                txtBackground.setTextColor(iconColor);
                imgBackground.setColorFilter(iconColor);
                break;
            case OPTION_EDIT_PHOTO:
                txtEditPhoto.setTextColor(iconColor);
                imgEditPhoto.setColorFilter(iconColor);
                break;
            case OPTION_PHOTO_FILTERS:
                txtPhotoFilters.setTextColor(iconColor);
                imgPhotoFilters.setColorFilter(iconColor);
                break;
            case OPTION_PHOTO_EFFECTS:
                txtPhotoEffects.setTextColor(iconColor);
                imgPhotoEffects.setColorFilter(iconColor);
                break;
            case OPTION_ADD_TEXT:
                txtAddText.setTextColor(iconColor);
                imgAddText.setColorFilter(iconColor);
                break;
            case OPTION_ADD_STICKERS:
                txtAddStickers.setTextColor(iconColor);
                imgAddStickers.setColorFilter(iconColor);
                break;
            case OPTION_MIRRORS:
                txtMirrors.setTextColor(iconColor);
                imgMirrors.setColorFilter(iconColor);
                break;
            case OPTION_COLLAGES:
                txtCollages.setTextColor(iconColor);
                imgCollages.setColorFilter(iconColor);
                break;
            case OPTION_SHAPES:
                txtShapes.setTextColor(iconColor);
                imgShapes.setColorFilter(iconColor);
                break;
            case OPTION_FRAMES:
                txtFrames.setTextColor(iconColor);
                imgFrames.setColorFilter(iconColor);
                break;
            case OPTION_MAGIC_EXPORT:
                txtMagicExport.setTextColor(iconColor);
                imgMagicExport.setColorFilter(iconColor);
                break;
        }
    }

}
