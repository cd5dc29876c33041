/*
 * Plain holder for one photo cell's id, thumbnail and selection checkbox.
 */
package com.dranevex.widget;

import android.widget.CheckBox;
import android.widget.ImageView;

public class PhotoViewHolder {

    public int id;
    public ImageView imgThumbnail;
    public CheckBox cbSelect;
}
