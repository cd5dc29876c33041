/*
 * Builds the option lists for an editor's bottom bar from fixed constants, resource ids and icon
 * tables held in Constants and Utils. Each getter returns a new list, so callers can change the
 * result without affecting later calls. Items are tagged with int codes: the named options use the
 * constants declared here, and the table-driven lists compute theirs from a base id plus offsets.
 * Those codes are how a chosen item is matched back to its action, so each list's codes must stay
 * distinct from the others it is compared with.
 */
package com.dranevex.controllers;

import android.content.Context;

import com.dranevex.R;
import com.dranevex.models.BackgroundIconItem;
import com.dranevex.models.BottomBarItem;
import com.dranevex.utility.Constants;
import com.dranevex.utility.Utils;

import java.util.ArrayList;
import java.util.List;

public class BottomBarOptions {
	/**
	 * Top-level groups use small codes (1 to 11), and their sub-options use the group number times
	 * 100 plus a position, e.g. PHOTO_FILTERS 3 gives BLUR 301 to EXPOSURE 306.
	 */
	public final static int BACKGROUND = 1;

	public final static int NO_BACKGROUND = 101;
	public final static int GRADIENTS = 102;
	public final static int COLORS = 103;
	public final static int PATTERNS = 104;

	public final static int PHOTO_EDIT = 2;
	public final static int BRUSH = 201;
	public final static int CROP = 202;
	public final static int EXPAND = 203;
	public final static int ROTATE = 204;
	public final static int FLIP = 205;
	public final static int ZOOM = 206;

	public final static int PHOTO_FILTERS = 3;
	public final static int BLUR = 301;
	public final static int MULTI_BLUR = 302;
	public final static int BRIGHTNESS = 303;
	public final static int VIGNETTE = 304;
	public final static int CONTRAST = 305;
	public final static int EXPOSURE = 306;

	public final static int PHOTO_EFFECTS = 4;
	public final static int SEPIA = 401;
	public final static int GRAYSCALE = 402;
	public final static int INVERT = 403;
	public final static int FALSE_COLOR = 404;
	public final static int POSTERIZE = 405;
	public final static int PIXELATE = 406;

	public final static int ADD_TEXT = 5;
	public final static int ADD_STICKERS = 6;

	/**
	 * Base for computed sticker ids: category i gets STICKERS_ID + i*100, and the icon ids of that
	 * category fill the 100 values after it.
	 */
	public final static int STICKERS_ID = 1000;
	public final static int MIRRORS = 7;
	public final static int MIRRORS_ID = 5000;

	public final static int COLLAGES = 8;
    public final static int COLLAGES_ID = 6000;
	public final static int SHAPES = 9;
    public final static int SHAPES_ID = 7000;
	public final static int FRAMES = 10;
    public final static int FRAMES_ID = 8000;
    public final static int TEXT_TEMPLATES_ID = 9000;
	
	public final static int MAGIC_EXPORT = 11;
	public final static int FACEBOOK_COVER = 10001;
	public final static int CROP_16_9 = 10002;
	public final static int ORiGINAL_SIZE = 10003;
	public final static int INSTASQUARE = 10004;

	/**
	 * Has the same value as PHOTO_EDIT.
	 */
	public final static int SELECTED_OPTION = 2;
	
	public static ArrayList<BottomBarItem> getBackgroundOptions(){
		ArrayList<BottomBarItem> options = new ArrayList<BottomBarItem>();
		
		// The named options pass a string resource and a mipmap icon; the table-driven lists
		// further down pass 0 in the string slot and an icon from a table instead.
		options.add(new BottomBarItem(NO_BACKGROUND, R.string.no_background, R.mipmap.no_background));
		options.add(new BottomBarItem(GRADIENTS, R.string.gradients, R.mipmap.gradients));
		options.add(new BottomBarItem(COLORS, R.string.colors, R.mipmap.colors));
		options.add(new BottomBarItem(PATTERNS, R.string.patterns, R.mipmap.patterns));		

		return options;
	}
	public static ArrayList<BottomBarItem> getPhotoEditOptions(){
		ArrayList<BottomBarItem> options = new ArrayList<BottomBarItem>();
		
		options.add(new BottomBarItem(BRUSH, R.string.brush, R.mipmap.brush));
		options.add(new BottomBarItem(CROP, R.string.crop, R.mipmap.crop));
		options.add(new BottomBarItem(EXPAND, R.string.expand, R.mipmap.expand));
		options.add(new BottomBarItem(ROTATE, R.string.rotate, R.mipmap.rotate));
		options.add(new BottomBarItem(FLIP, R.string.flip, R.mipmap.flip_photo));
		options.add(new BottomBarItem(ZOOM, R.string.zoom, R.mipmap.zoom));		

		return options;
	}
	public static ArrayList<BottomBarItem> getPhotoFiltersOptions(){
		ArrayList<BottomBarItem> options = new ArrayList<BottomBarItem>();
		
		options.add(new BottomBarItem(BLUR, R.string.blur, R.mipmap.blur));
		options.add(new BottomBarItem(MULTI_BLUR, R.string.multi_blur, R.mipmap.multi_blur));
		options.add(new BottomBarItem(BRIGHTNESS, R.string.brightness, R.mipmap.brightness));
		options.add(new BottomBarItem(VIGNETTE, R.string.vignette, R.mipmap.vignette));
		options.add(new BottomBarItem(CONTRAST, R.string.contrast, R.mipmap.contrast));
		options.add(new BottomBarItem(EXPOSURE, R.string.exposure, R.mipmap.exposure));		

		return options;
	}
	public static ArrayList<BottomBarItem> getPhotoEffectsOptions(){
		ArrayList<BottomBarItem> options = new ArrayList<BottomBarItem>();
		
		options.add(new BottomBarItem(SEPIA, R.string.sepia, R.mipmap.sepia));
		options.add(new BottomBarItem(GRAYSCALE, R.string.grayscale, R.mipmap.grayscale));
		options.add(new BottomBarItem(INVERT, R.string.invert, R.mipmap.invert));
		options.add(new BottomBarItem(FALSE_COLOR, R.string.false_color, R.mipmap.falsecolor));
		options.add(new BottomBarItem(POSTERIZE, R.string.posterize, R.mipmap.posterize));		
		options.add(new BottomBarItem(PIXELATE, R.string.pixelate, R.mipmap.pixel));		
		return options;
	}
	public static ArrayList<BottomBarItem> getStickerCategoryOptions(){
		ArrayList<BottomBarItem> options = new ArrayList<BottomBarItem>();

		// Category ids step by 100: with three categories they are 1000, 1100 and 1200.
		for(int i = 0; i < Constants.STICKER_CATEGORIES.size(); i++){
			options.add(new BottomBarItem(STICKERS_ID + i*100,0 , Constants.STICKER_CATEGORIES.get(i)));	
		}
		return options;
	}
	public static ArrayList<BackgroundIconItem> getStickers(int id){

		// Looks up the icons by the same index used for the category ids, so id 2 reads the icon
		// table of the 1200 category.
		Integer[] iconIds = Constants.TN_STICKERS.get(id);
		ArrayList<BackgroundIconItem> tempIcons = new ArrayList<BackgroundIconItem>();
		for(int i = 0; i < iconIds.length; i++){
			// For id 2 and the fourth icon (i = 3) this gives 1000 + 200 + 3 = 1203. These ids
			// stay distinct across categories only while each category has fewer than 100 icons;
			// with more, they would run into the next category's block.
			tempIcons.add(new BackgroundIconItem(STICKERS_ID + id*100 + i,iconIds[i]));
		}
		return tempIcons;
	}
	public static ArrayList<BottomBarItem> getMirrorOptions(){
		ArrayList<BottomBarItem> options = new ArrayList<BottomBarItem>();
		// Ids run MIRRORS_ID + position, so the first mirror is 5000 and they follow in table
		// order.
		for(int i = 0; i < Constants.TN_MIRRORS.size(); i++){
			options.add(new BottomBarItem(MIRRORS_ID + i,0, Constants.TN_MIRRORS.get(i)));	
		}
		return options;
	}

	public static ArrayList<BottomBarItem> getCollageOptions(int n){
		// The icon list depends on n, and n also goes into the ids, so each n gets its own block
		// of 100.
		List<Integer> iconIds = Utils.getCollageIcons(n);
		ArrayList<BottomBarItem> tempIcons = new ArrayList<BottomBarItem>();
		for(int i = 0; i < iconIds.size(); i++){
			// With n = 3 and i = 1 the id is 6000 + 300 + 1 = 6301.
			tempIcons.add(new BottomBarItem(COLLAGES_ID + n*100 + i,0 , iconIds.get(i)));
		}
		return tempIcons;
	}
    public static ArrayList<BottomBarItem> getShapesOptions(){
        ArrayList<BottomBarItem> options = new ArrayList<BottomBarItem>();
        // Shapes run 7000 upward and frames 8000 upward, one id per table entry, as the mirrors
        // do.
        for(int i = 0; i < Constants.TN_SHAPES.size(); i++){
            options.add(new BottomBarItem(SHAPES_ID + i,0, Constants.TN_SHAPES.get(i)));
        }
        return options;
    }
    public static ArrayList<BottomBarItem> getFramesOptions(){
        ArrayList<BottomBarItem> options = new ArrayList<BottomBarItem>();
        for(int i = 0; i < Constants.FRAMES_ICONS.size(); i++){
            options.add(new BottomBarItem(FRAMES_ID + i,0, Constants.FRAMES_ICONS.get(i)));
        }
        return options;
    }
	public static ArrayList<BackgroundIconItem> getGradients(){
		ArrayList<BackgroundIconItem> tempIcons = new ArrayList<BackgroundIconItem>();
		// These background items use the bare index as id, so gradients, colors and patterns all
		// start at 0. An id alone does not say which list it came from, and the caller must track
		// that.
		for(int i = 0; i < Constants.TN_GRADIENTS.size(); i++){
			tempIcons.add(new BackgroundIconItem(i,Constants.TN_GRADIENTS.get(i)));	
		}
		return tempIcons;
	}
	public static ArrayList<BackgroundIconItem> getColors(){
		ArrayList<BackgroundIconItem> tempIcons = new ArrayList<BackgroundIconItem>();
		for(int i = 0; i < Constants.TN_COLORS.size(); i++){
			tempIcons.add(new BackgroundIconItem(i,Constants.TN_COLORS.get(i)));	
		}
		return tempIcons;
	}
	public static ArrayList<BackgroundIconItem> getColors2(){
		ArrayList<BackgroundIconItem> tempIcons = new ArrayList<BackgroundIconItem>();
		// Same as getColors but read from the second color table, so its ids also begin at 0.
		for(int i = 0; i < Constants.TN_COLORS_2.size(); i++){
			tempIcons.add(new BackgroundIconItem(i,Constants.TN_COLORS_2.get(i)));	
		}
		return tempIcons;
	}
	public static ArrayList<BackgroundIconItem> getPatterns(){

		ArrayList<BackgroundIconItem> tempIcons = new ArrayList<BackgroundIconItem>();
		for(int i = 0; i < Constants.TN_TILES.size(); i++){
			tempIcons.add(new BackgroundIconItem(i,Constants.TN_TILES.get(i)));	
		}
		return tempIcons;
	}
	
	public static ArrayList<BottomBarItem> getMagicExportOptions(){
		ArrayList<BottomBarItem> options = new ArrayList<BottomBarItem>();
		// The list order is not the numeric order of the codes; INSTASQUARE (10004) comes first.
		// Code that reads a choice should match on the code, not on the position.
		options.add(new BottomBarItem(INSTASQUARE, R.string.instasquare, R.mipmap.instasquare));	
		options.add(new BottomBarItem(ORiGINAL_SIZE, R.string.original_size, R.mipmap.original));
		options.add(new BottomBarItem(CROP_16_9, R.string.crop_16_9, R.mipmap.crop_169));
		options.add(new BottomBarItem(FACEBOOK_COVER, R.string.facebook_cover, R.mipmap.facebookcover));	
		return options;
	}
	
	public static int[] getPickerColors(Context context){
		// Reads the int array resource R.array.demo_colors through the given context's resources
		// and returns it as is, with no copy or filtering.
		int[] colors = context.getResources().getIntArray(R.array.demo_colors);
		return colors;
	}
}
