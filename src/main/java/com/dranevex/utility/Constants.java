/*
 * Holds the app's fixed settings as public static constants that other classes read directly:
 * on/off switches for editing features, label strings for events and screens, remote file and
 * folder locations, integer request and option codes, and ordered lists of Android resource ids.
 * The class keeps no state that changes at run time and has no methods, so there is no call order
 * to respect. Several resource lists come in thumbnail and full-size pairs of equal length, with
 * matching numbered names at each index, so one index picks the same item from both. The lists and
 * arrays are built once, in the static initializer, when a member that is not a compile-time
 * constant is first read.
 */
package com.dranevex.utility;

import com.dranevex.R;

import java.util.Arrays;
import java.util.List;

/**
 * No constructor is declared, so Java supplies a public no-argument one, but every member is
 * static and is read as Constants.NAME.
 */
public class Constants {
    /**
     * Each switch is a static final boolean set from a literal, so it is a compile-time constant:
     * javac copies the value into every class that reads it, and those classes must be recompiled
     * for a change to take effect. A branch guarded by a switch set to false can be left out at
     * compile time. All eleven switches are true.
     */
    public static final boolean OPTION_MAGIC_EXPORT_ENABLED = true;
    public static final boolean OPTION_ADD_TEXT_ENABLED = true;
    public static final boolean OPTION_ADD_STICKERS_ENABLED = true;
    public static final boolean OPTION_PHOTO_FILTERS_ENABLED = true;
    public static final boolean OPTION_PHOTO_EFFECTS_ENABLED = true;
    public static final boolean OPTION_FRAMES_ENABLED = true;
    public static final boolean OPTION_MIRRORS_ENABLED = true;
    public static final boolean OPTION_COLLAGES_ENABLED = true;
    public static final boolean OPTION_SHAPES_ENABLED = true;
    public static final boolean OPTION_BACKGROUND_ENABLED = true;
    public static final boolean OPTION_PHOTO_EDIT_ENABLED = true;

    /**
     * Event labels are compile-time constant strings, inlined into callers like the switches
     * above; an equals comparison succeeds only on exactly the same text, including capitals and
     * spaces.
     */
    public static final String EVENT_SAVE_IMAGE = "Save Image";
    public static final String EVENT_SHARE_IMAGE = "Share Image";

    /**
     * The four screen labels are distinct, so a string match tells them apart.
     */
    public static final String SCREEN_PHOTO_EDIT = "Photo Edit Screen";
    public static final String SCREEN_MAGIC_EXPORT = "Magic Export Screen";
    public static final String SCREEN_SAMPLE_PHOTOS = "Sample Photos Screen";
    public static final String SCREEN_CHOOSE_PHOTOS = "Choose Photos Screen";

    /**
     * Unlike the image folders below, this does not end with a slash, so it names a single file
     * rather than a base to append to.
     */
    public static final String ONLAUNCH_FILE_URL = "http://assets.example/onlaunch/10095/onlaunch.txt";
    /**
     * The activity request codes run from 1001 to 1004 and do not overlap the permission codes 101
     * and 102 below, so a single switch over a returned code can tell every request apart. A
     * changed value must stay unique across both groups.
     */
    public static final int REQUEST_CHOOSE_IMAGE = 1001;
    public static final int REQUEST_IMAGE_CAPTURE = 1002;
    public static final int REQUEST_IMAGE_GALLERY = 1003;
    public static final int REQUEST_PICK_IMAGE_MULTIPLE = 1004;

    public static final String URL_IMAGES_COUNT = "http://assets.example/photoapp/10095/count.txt";
    /**
     * Ends with a slash, so URL_IMAGES + name gives a path inside this folder without adding a
     * separator.
     */
    public static final String URL_IMAGES = "http://assets.example/photoapp/10095/";
    /**
     * Equals URL_IMAGES followed by "tn/", one level below the image folder; editing the base in
     * one of the two constants and not the other breaks that relation.
     */
    public static final String URL_THUMBS = "http://assets.example/photoapp/10095/tn/";

    /**
     * Option codes 1 to 4 share no values with 101, 102 or 1001 to 1004, but all are plain ints,
     * so nothing in the types keeps the groups apart.
     */
    public static final int OPTION_CHOOSE_IMAGE = 1;
    public static final int OPTION_SHARE = 2;
    public static final int OPTION_TEXT_TEMPLATES = 3;
    public static final int OPTION_COLLAGES = 4;

    public static final int REQUEST_WRITE_EXTERNAL_STORAGE = 101;
    public static final int REQUEST_CAMERA = 102;

    /**
     * final fixes only the array reference: any class can still assign an element, and every later
     * reader sees the change. Four ids, indices 0 to 3.
     */
    public static final int[] WALKTHROUGH_PHOTOS =
            {R.mipmap.walkthrough_1, R.mipmap.walkthrough_2,
             R.mipmap.walkthrough_3, R.mipmap.walkthrough_4};

    /**
     * Ten thumbnails whose numbers match GRADIENTS index for index, e.g. index 0 holds
     * tn_gradient_1 there and gradient_1 here. Arrays.asList returns a fixed-size list, so add or
     * remove throws UnsupportedOperationException while set replaces an entry in place.
     */
    public static final List<Integer> TN_GRADIENTS =
            Arrays.asList(R.mipmap.tn_gradient_1, R.mipmap.tn_gradient_2, R.mipmap.tn_gradient_3,
                    R.mipmap.tn_gradient_4, R.mipmap.tn_gradient_5, R.mipmap.tn_gradient_6,
                    R.mipmap.tn_gradient_7, R.mipmap.tn_gradient_8, R.mipmap.tn_gradient_9,
                    R.mipmap.tn_gradient_10);

    /**
     * Also ten entries; a gradient added to one list must be added to TN_GRADIENTS at the same
     * position, or the indices drift apart.
     */
    public static final List<Integer> GRADIENTS =
            Arrays.asList(R.mipmap.gradient_1, R.mipmap.gradient_2, R.mipmap.gradient_3,
                    R.mipmap.gradient_4, R.mipmap.gradient_5, R.mipmap.gradient_6,
                    R.mipmap.gradient_7, R.mipmap.gradient_8, R.mipmap.gradient_9,
                    R.mipmap.gradient_10);

    /**
     * Six entries: five drawable swatches, then a mipmap id at index 5, so the last index holds a
     * different kind of resource and code that treats every entry alike must handle it separately.
     */
    public static final List<Integer> TN_COLORS =
            Arrays.asList(R.drawable.black, R.drawable.red, R.drawable.blue, R.drawable.white,
                    R.drawable.green, R.mipmap.more);

    /**
     * Entries 0 to 4 are color resource ids, not ARGB values, so they must be resolved through the
     * app's Resources before painting; entry 5 is the same mipmap id as the last of TN_COLORS and
     * is not a color.
     */
    public static final List<Integer> COLORS =
            Arrays.asList(R.color.black, R.color.red, R.color.blue, R.color.white, R.color.green,
                    R.mipmap.more);

    /**
     * A shorter set of three: black, white and the same trailing mipmap at index 2.
     */
    public static final List<Integer> TN_COLORS_2 =
            Arrays.asList(R.drawable.black, R.drawable.white, R.mipmap.more);

    /**
     * Index 2 is again the mipmap id, so only indices 0 and 1 resolve as colors.
     */
    public static final List<Integer> COLORS_2 =
            Arrays.asList(R.color.black, R.color.white, R.mipmap.more);

    /**
     * Thirty tile thumbnails, tn_tile_1 at index 0 through tn_tile_30 at index 29, so the name
     * number is always index plus one.
     */
    public static final List<Integer> TN_TILES =
            Arrays.asList(R.mipmap.tn_tile_1, R.mipmap.tn_tile_2, R.mipmap.tn_tile_3,
                    R.mipmap.tn_tile_4, R.mipmap.tn_tile_5, R.mipmap.tn_tile_6, R.mipmap.tn_tile_7,
                    R.mipmap.tn_tile_8, R.mipmap.tn_tile_9, R.mipmap.tn_tile_10,
                    R.mipmap.tn_tile_11, R.mipmap.tn_tile_12, R.mipmap.tn_tile_13,
                    R.mipmap.tn_tile_14, R.mipmap.tn_tile_15, R.mipmap.tn_tile_16,
                    R.mipmap.tn_tile_17, R.mipmap.tn_tile_18, R.mipmap.tn_tile_19,
                    R.mipmap.tn_tile_20, R.mipmap.tn_tile_21, R.mipmap.tn_tile_22,
                    R.mipmap.tn_tile_23, R.mipmap.tn_tile_24, R.mipmap.tn_tile_25,
                    R.mipmap.tn_tile_26, R.mipmap.tn_tile_27, R.mipmap.tn_tile_28,
                    R.mipmap.tn_tile_29, R.mipmap.tn_tile_30);

    /**
     * Same numbering as TN_TILES, so both lists accept indices 0 to 29 and no more.
     */
    public static final List<Integer> TILES =
            Arrays.asList(R.mipmap.tile_1, R.mipmap.tile_2, R.mipmap.tile_3, R.mipmap.tile_4,
                    R.mipmap.tile_5, R.mipmap.tile_6, R.mipmap.tile_7, R.mipmap.tile_8,
                    R.mipmap.tile_9, R.mipmap.tile_10, R.mipmap.tile_11, R.mipmap.tile_12,
                    R.mipmap.tile_13, R.mipmap.tile_14, R.mipmap.tile_15, R.mipmap.tile_16,
                    R.mipmap.tile_17, R.mipmap.tile_18, R.mipmap.tile_19, R.mipmap.tile_20,
                    R.mipmap.tile_21, R.mipmap.tile_22, R.mipmap.tile_23, R.mipmap.tile_24,
                    R.mipmap.tile_25, R.mipmap.tile_26, R.mipmap.tile_27, R.mipmap.tile_28,
                    R.mipmap.tile_29, R.mipmap.tile_30);

    /**
     * Nine icons numbered 0 to 8, so here the name number equals the index, unlike the tile and
     * gradient lists, which start at 1.
     */
    public static final List<Integer> TN_MIRRORS =
            Arrays.asList(R.mipmap.mirror_icon_0, R.mipmap.mirror_icon_1, R.mipmap.mirror_icon_2,
                    R.mipmap.mirror_icon_3, R.mipmap.mirror_icon_4, R.mipmap.mirror_icon_5,
                    R.mipmap.mirror_icon_6, R.mipmap.mirror_icon_7, R.mipmap.mirror_icon_8);

    /**
     * Seven entries: collage_icon_0 at index 0, then collage_icon_2_1 to collage_icon_2_6 at
     * indices 1 to 6. The same collage_icon_0 heads all four collage icon lists, so index 0 names
     * one resource in each.
     */
    public static final List<Integer> COLLAGE_ICONS_2 =
            Arrays.asList(R.mipmap.collage_icon_0, R.mipmap.collage_icon_2_1,
                    R.mipmap.collage_icon_2_2, R.mipmap.collage_icon_2_3,
                    R.mipmap.collage_icon_2_4, R.mipmap.collage_icon_2_5,
                    R.mipmap.collage_icon_2_6);

    /**
     * Same shape as COLLAGE_ICONS_2, with the 3_ series at indices 1 to 6.
     */
    public static final List<Integer> COLLAGE_ICONS_3 =
            Arrays.asList(R.mipmap.collage_icon_0, R.mipmap.collage_icon_3_1,
                    R.mipmap.collage_icon_3_2, R.mipmap.collage_icon_3_3,
                    R.mipmap.collage_icon_3_4, R.mipmap.collage_icon_3_5,
                    R.mipmap.collage_icon_3_6);

    /**
     * Same seven-entry shape, with the 4_ series at indices 1 to 6.
     */
    public static final List<Integer> COLLAGE_ICONS_4 =
            Arrays.asList(R.mipmap.collage_icon_0, R.mipmap.collage_icon_4_1,
                    R.mipmap.collage_icon_4_2, R.mipmap.collage_icon_4_3,
                    R.mipmap.collage_icon_4_4, R.mipmap.collage_icon_4_5,
                    R.mipmap.collage_icon_4_6);

    /**
     * Same seven-entry shape, with the 5_ series; all four lists have length 7, so one index range
     * of 0 to 6 fits each.
     */
    public static final List<Integer> COLLAGE_ICONS_5 =
            Arrays.asList(R.mipmap.collage_icon_0, R.mipmap.collage_icon_5_1,
                    R.mipmap.collage_icon_5_2, R.mipmap.collage_icon_5_3,
                    R.mipmap.collage_icon_5_4, R.mipmap.collage_icon_5_5,
                    R.mipmap.collage_icon_5_6);

    /**
     * Five view ids, img_collage_1 at index 0 to img_collage_5 at index 4; a findViewById lookup
     * with one of them returns null when the current layout has no such view.
     */
    public static final List<Integer> COLLAGE_IMAGEVIEWS_IDS =
            Arrays.asList(R.id.img_collage_1, R.id.img_collage_2, R.id.img_collage_3,
                    R.id.img_collage_4, R.id.img_collage_5);

    /**
     * Eight icons numbered 0 to 7, one more entry than SHAPES_BLUR_MASKS holds.
     */
    public static final List<Integer> TN_SHAPES =
            Arrays.asList(R.mipmap.shape_icon_0, R.mipmap.shape_icon_1, R.mipmap.shape_icon_2,
                    R.mipmap.shape_icon_3, R.mipmap.shape_icon_4, R.mipmap.shape_icon_5,
                    R.mipmap.shape_icon_6, R.mipmap.shape_icon_7);

    /**
     * Seven masks against eight entries in TN_SHAPES, so matching numbers sit one index apart:
     * shape_icon_3 is at TN_SHAPES index 3 while shape_3 is at index 2 here. shape_icon_0 has no
     * mask with its number, and index 7 is past the end of this list.
     */
    public static final List<Integer> SHAPES_BLUR_MASKS =
            Arrays.asList(R.mipmap.shape_1, R.mipmap.shape_2, R.mipmap.shape_3, R.mipmap.shape_4,
                          R.mipmap.shape_5, R.mipmap.shape_6, R.mipmap.shape_7);

    /**
     * Eight category icons, and STICKERS and TN_STICKERS each hold eight arrays.
     */
    public static final List<Integer> STICKER_CATEGORIES = Arrays.asList(R.mipmap.sticker_category1,
            R.mipmap.sticker_category2, R.mipmap.sticker_category3, R.mipmap.sticker_category4,
            R.mipmap.sticker_category5, R.mipmap.sticker_category6, R.mipmap.sticker_category7,
            R.mipmap.sticker_category8);

    /**
     * Eight arrays of 19, 13, 15, 11, 19, 23, 14 and 10 ids, 124 in all. The outer list is
     * fixed-size, but each Integer[] is a plain array whose elements any caller can overwrite. A
     * valid position is an outer index from 0 to 7 and an inner index below that array's own
     * length, e.g. outer index 5 allows 0 to 22.
     */
    public static final List<Integer[]> STICKERS = Arrays.asList(
            new Integer[]{
                    R.mipmap.sticker_1_1,
                    R.mipmap.sticker_1_2,
                    R.mipmap.sticker_1_3,
                    R.mipmap.sticker_1_4,
                    R.mipmap.sticker_1_5,
                    R.mipmap.sticker_1_6,
                    R.mipmap.sticker_1_7,
                    R.mipmap.sticker_1_8,
                    R.mipmap.sticker_1_9,
                    R.mipmap.sticker_1_10,
                    R.mipmap.sticker_1_11,
                    R.mipmap.sticker_1_12,
                    R.mipmap.sticker_1_13,
                    R.mipmap.sticker_1_14,
                    R.mipmap.sticker_1_15,
                    R.mipmap.sticker_1_16,
                    R.mipmap.sticker_1_17,
                    R.mipmap.sticker_1_18,
                    R.mipmap.sticker_1_19},
            new Integer[]{
                    R.mipmap.sticker_2_1,
                    R.mipmap.sticker_2_2,
                    R.mipmap.sticker_2_3,
                    R.mipmap.sticker_2_4,
                    R.mipmap.sticker_2_5,
                    R.mipmap.sticker_2_6,
                    R.mipmap.sticker_2_7,
                    R.mipmap.sticker_2_8,
                    R.mipmap.sticker_2_9,
                    R.mipmap.sticker_2_10,
                    R.mipmap.sticker_2_11,
                    R.mipmap.sticker_2_12,
                    R.mipmap.sticker_2_13},

            new Integer[]{
                    R.mipmap.sticker_3_1,
                    R.mipmap.sticker_3_2,
                    R.mipmap.sticker_3_3,
                    R.mipmap.sticker_3_4,
                    R.mipmap.sticker_3_5,
                    R.mipmap.sticker_3_6,
                    R.mipmap.sticker_3_7,
                    R.mipmap.sticker_3_8,
                    R.mipmap.sticker_3_9,
                    R.mipmap.sticker_3_10,
                    R.mipmap.sticker_3_11,
                    R.mipmap.sticker_3_12,
                    R.mipmap.sticker_3_13,
                    R.mipmap.sticker_3_14,
                    R.mipmap.sticker_3_15},
            new Integer[]{
                    R.mipmap.sticker_4_1,
                    R.mipmap.sticker_4_2,
                    R.mipmap.sticker_4_3,
                    R.mipmap.sticker_4_4,
                    R.mipmap.sticker_4_5,
                    R.mipmap.sticker_4_6,
                    R.mipmap.sticker_4_7,
                    R.mipmap.sticker_4_8,
                    R.mipmap.sticker_4_9,
                    R.mipmap.sticker_4_10,
                    R.mipmap.sticker_4_11},
            new Integer[]{
                    R.mipmap.sticker_5_1,
                    R.mipmap.sticker_5_2,
                    R.mipmap.sticker_5_3,
                    R.mipmap.sticker_5_4,
                    R.mipmap.sticker_5_5,
                    R.mipmap.sticker_5_6,
                    R.mipmap.sticker_5_7,
                    R.mipmap.sticker_5_8,
                    R.mipmap.sticker_5_9,
                    R.mipmap.sticker_5_10,
                    R.mipmap.sticker_5_11,
                    R.mipmap.sticker_5_12,
                    R.mipmap.sticker_5_13,
                    R.mipmap.sticker_5_14,
                    R.mipmap.sticker_5_15,
                    R.mipmap.sticker_5_16,
                    R.mipmap.sticker_5_17,
                    R.mipmap.sticker_5_18,
                    R.mipmap.sticker_5_19},
            new Integer[]{
                    R.mipmap.sticker_6_1,
                    R.mipmap.sticker_6_2,
                    R.mipmap.sticker_6_3,
                    R.mipmap.sticker_6_4,
                    R.mipmap.sticker_6_5,
                    R.mipmap.sticker_6_6,
                    R.mipmap.sticker_6_7,
                    R.mipmap.sticker_6_8,
                    R.mipmap.sticker_6_9,
                    R.mipmap.sticker_6_10,
                    R.mipmap.sticker_6_11,
                    R.mipmap.sticker_6_12,
                    R.mipmap.sticker_6_13,
                    R.mipmap.sticker_6_14,
                    R.mipmap.sticker_6_15,
                    R.mipmap.sticker_6_16,
                    R.mipmap.sticker_6_17,
                    R.mipmap.sticker_6_18,
                    R.mipmap.sticker_6_19,
                    R.mipmap.sticker_6_20,
                    R.mipmap.sticker_6_21,
                    R.mipmap.sticker_6_22,
                    R.mipmap.sticker_6_23},
            new Integer[]{
                    R.mipmap.sticker_7_1,
                    R.mipmap.sticker_7_2,
                    R.mipmap.sticker_7_3,
                    R.mipmap.sticker_7_4,
                    R.mipmap.sticker_7_5,
                    R.mipmap.sticker_7_6,
                    R.mipmap.sticker_7_7,
                    R.mipmap.sticker_7_8,
                    R.mipmap.sticker_7_9,
                    R.mipmap.sticker_7_10,
                    R.mipmap.sticker_7_11,
                    R.mipmap.sticker_7_12,
                    R.mipmap.sticker_7_13,
                    R.mipmap.sticker_7_14},
            new Integer[]{
                    R.mipmap.sticker_8_1,
                    R.mipmap.sticker_8_2,
                    R.mipmap.sticker_8_3,
                    R.mipmap.sticker_8_4,
                    R.mipmap.sticker_8_5,
                    R.mipmap.sticker_8_6,
                    R.mipmap.sticker_8_7,
                    R.mipmap.sticker_8_8,
                    R.mipmap.sticker_8_9,
                    R.mipmap.sticker_8_10}
    );

    /**
     * Holds the same eight array lengths as STICKERS, so a position valid in one is valid in the
     * other; a sticker added to one must be added to the other at the same place.
     */
    public static final List<Integer[]> TN_STICKERS = Arrays.asList(
            new Integer[]{
                    R.mipmap.tn_sticker_1_1,
                    R.mipmap.tn_sticker_1_2,
                    R.mipmap.tn_sticker_1_3,
                    R.mipmap.tn_sticker_1_4,
                    R.mipmap.tn_sticker_1_5,
                    R.mipmap.tn_sticker_1_6,
                    R.mipmap.tn_sticker_1_7,
                    R.mipmap.tn_sticker_1_8,
                    R.mipmap.tn_sticker_1_9,
                    R.mipmap.tn_sticker_1_10,
                    R.mipmap.tn_sticker_1_11,
                    R.mipmap.tn_sticker_1_12,
                    R.mipmap.tn_sticker_1_13,
                    R.mipmap.tn_sticker_1_14,
                    R.mipmap.tn_sticker_1_15,
                    R.mipmap.tn_sticker_1_16,
                    R.mipmap.tn_sticker_1_17,
                    R.mipmap.tn_sticker_1_18,
                    R.mipmap.tn_sticker_1_19},
            new Integer[]{
                    R.mipmap.tn_sticker_2_1,
                    R.mipmap.tn_sticker_2_2,
                    R.mipmap.tn_sticker_2_3,
                    R.mipmap.tn_sticker_2_4,
                    R.mipmap.tn_sticker_2_5,
                    R.mipmap.tn_sticker_2_6,
                    R.mipmap.tn_sticker_2_7,
                    R.mipmap.tn_sticker_2_8,
                    R.mipmap.tn_sticker_2_9,
                    R.mipmap.tn_sticker_2_10,
                    R.mipmap.tn_sticker_2_11,
                    R.mipmap.tn_sticker_2_12,
                    R.mipmap.tn_sticker_2_13},

            new Integer[]{
                    R.mipmap.tn_sticker_3_1,
                    R.mipmap.tn_sticker_3_2,
                    R.mipmap.tn_sticker_3_3,
                    R.mipmap.tn_sticker_3_4,
                    R.mipmap.tn_sticker_3_5,
                    R.mipmap.tn_sticker_3_6,
                    R.mipmap.tn_sticker_3_7,
                    R.mipmap.tn_sticker_3_8,
                    R.mipmap.tn_sticker_3_9,
                    R.mipmap.tn_sticker_3_10,
                    R.mipmap.tn_sticker_3_11,
                    R.mipmap.tn_sticker_3_12,
                    R.mipmap.tn_sticker_3_13,
                    R.mipmap.tn_sticker_3_14,
                    R.mipmap.tn_sticker_3_15},
            new Integer[]{
                    R.mipmap.tn_sticker_4_1,
                    R.mipmap.tn_sticker_4_2,
                    R.mipmap.tn_sticker_4_3,
                    R.mipmap.tn_sticker_4_4,
                    R.mipmap.tn_sticker_4_5,
                    R.mipmap.tn_sticker_4_6,
                    R.mipmap.tn_sticker_4_7,
                    R.mipmap.tn_sticker_4_8,
                    R.mipmap.tn_sticker_4_9,
                    R.mipmap.tn_sticker_4_10,
                    R.mipmap.tn_sticker_4_11},
            new Integer[]{
                    R.mipmap.tn_sticker_5_1,
                    R.mipmap.tn_sticker_5_2,
                    R.mipmap.tn_sticker_5_3,
                    R.mipmap.tn_sticker_5_4,
                    R.mipmap.tn_sticker_5_5,
                    R.mipmap.tn_sticker_5_6,
                    R.mipmap.tn_sticker_5_7,
                    R.mipmap.tn_sticker_5_8,
                    R.mipmap.tn_sticker_5_9,
                    R.mipmap.tn_sticker_5_10,
                    R.mipmap.tn_sticker_5_11,
                    R.mipmap.tn_sticker_5_12,
                    R.mipmap.tn_sticker_5_13,
                    R.mipmap.tn_sticker_5_14,
                    R.mipmap.tn_sticker_5_15,
                    R.mipmap.tn_sticker_5_16,
                    R.mipmap.tn_sticker_5_17,
                    R.mipmap.tn_sticker_5_18,
                    R.mipmap.tn_sticker_5_19},
            new Integer[]{
                    R.mipmap.tn_sticker_6_1,
                    R.mipmap.tn_sticker_6_2,
                    R.mipmap.tn_sticker_6_3,
                    R.mipmap.tn_sticker_6_4,
                    R.mipmap.tn_sticker_6_5,
                    R.mipmap.tn_sticker_6_6,
                    R.mipmap.tn_sticker_6_7,
                    R.mipmap.tn_sticker_6_8,
                    R.mipmap.tn_sticker_6_9,
                    R.mipmap.tn_sticker_6_10,
                    R.mipmap.tn_sticker_6_11,
                    R.mipmap.tn_sticker_6_12,
                    R.mipmap.tn_sticker_6_13,
                    R.mipmap.tn_sticker_6_14,
                    R.mipmap.tn_sticker_6_15,
                    R.mipmap.tn_sticker_6_16,
                    R.mipmap.tn_sticker_6_17,
                    R.mipmap.tn_sticker_6_18,
                    R.mipmap.tn_sticker_6_19,
                    R.mipmap.tn_sticker_6_20,
                    R.mipmap.tn_sticker_6_21,
                    R.mipmap.tn_sticker_6_22,
                    R.mipmap.tn_sticker_6_23},
            new Integer[]{
                    R.mipmap.tn_sticker_7_1,
                    R.mipmap.tn_sticker_7_2,
                    R.mipmap.tn_sticker_7_3,
                    R.mipmap.tn_sticker_7_4,
                    R.mipmap.tn_sticker_7_5,
                    R.mipmap.tn_sticker_7_6,
                    R.mipmap.tn_sticker_7_7,
                    R.mipmap.tn_sticker_7_8,
                    R.mipmap.tn_sticker_7_9,
                    R.mipmap.tn_sticker_7_10,
                    R.mipmap.tn_sticker_7_11,
                    R.mipmap.tn_sticker_7_12,
                    R.mipmap.tn_sticker_7_13,
                    R.mipmap.tn_sticker_7_14},
            new Integer[]{
                    R.mipmap.tn_sticker_8_1,
                    R.mipmap.tn_sticker_8_2,
                    R.mipmap.tn_sticker_8_3,
                    R.mipmap.tn_sticker_8_4,
                    R.mipmap.tn_sticker_8_5,
                    R.mipmap.tn_sticker_8_6,
                    R.mipmap.tn_sticker_8_7,
                    R.mipmap.tn_sticker_8_8,
                    R.mipmap.tn_sticker_8_9,
                    R.mipmap.tn_sticker_8_10}
    );

    /**
     * The same five color ids as the first five entries of COLORS, in the same order, without the
     * trailing mipmap, so every element is a color resource id; as an int[], its elements can be
     * reassigned like those of WALKTHROUGH_PHOTOS.
     */
    public static final int[] PICKER_COLORS = new int[]{
            R.color.black, R.color.red, R.color.blue, R.color.white, R.color.green
    };

    /**
     * Eleven icons: no_frame at index 0, then frame1_icon to frame10_icon at indices 1 to 10, so
     * the frame number equals the index.
     */
    public static final List<Integer> FRAMES_ICONS = Arrays.asList(R.mipmap.no_frame,
            R.mipmap.frame1_icon, R.mipmap.frame2_icon, R.mipmap.frame3_icon, R.mipmap.frame4_icon,
            R.mipmap.frame5_icon, R.mipmap.frame6_icon, R.mipmap.frame7_icon, R.mipmap.frame8_icon,
            R.mipmap.frame9_icon, R.mipmap.frame10_icon);

    /**
     * Same length and numbering as FRAMES_ICONS, and index 0 holds the same no_frame id in both
     * lists, so index 0 yields one resource from either.
     */
    public static final List<Integer> FRAMES = Arrays.asList(R.mipmap.no_frame, R.mipmap.frame1,
            R.mipmap.frame2, R.mipmap.frame3, R.mipmap.frame4, R.mipmap.frame5, R.mipmap.frame6,
            R.mipmap.frame7, R.mipmap.frame8, R.mipmap.frame9, R.mipmap.frame10);
}
