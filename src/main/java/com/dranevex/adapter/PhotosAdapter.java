/*
 * Backs a grid of local photos in which each cell shows a thumbnail and a checkbox, and tapping
 * either toggles that photo's selection. The caller supplies the file paths and a parallel array
 * of selection flags, at least as long, before the grid draws, plus a listener that is told of
 * each select and deselect. Each cell's views carry their row position as their view id, which the
 * click handlers use to index the flags. Thumbnails are loaded with Picasso from the file paths.
 */
package com.dranevex.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.dranevex.R;
import com.dranevex.interfaces.GalleryImageListener;
import com.dranevex.widget.PhotoViewHolder;
import com.squareup.picasso.Picasso;

public class PhotosAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private String[] photoUrls;
    /**
     * One flag per path, by position; the adapter writes into the very array it was given, so the
     * caller sees the current choices in it.
     */
    private boolean[] selected;
    private int[] ids;
    private GalleryImageListener listener;

    public PhotosAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int[] getIds() {
        return ids;
    }

    public void setIds(int[] ids) {
        this.ids = ids;
    }

    public boolean[] getSelected() {
        return selected;
    }

    public void setSelected(boolean[] selected) {
        this.selected = selected;
    }

    public String[] getPhotoUrls() {
        return photoUrls;
    }

    public void setPhotoUrls(String[] photoUrls) {
        this.photoUrls = photoUrls;
    }

    public void setGalleryImageListener(GalleryImageListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // setPhotoUrls has to be called before the grid asks for its size, since the array is read
        // directly.
        return photoUrls.length;
    }

    @Override
    public Object getItem(int position) {
        return photoUrls[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhotoViewHolder holder;

        // A new cell is inflated and its views cached in a tagged holder; a recycled cell reuses
        // the holder and skips the lookups.
        if (convertView == null) {
            holder = new PhotoViewHolder();
            convertView = inflater.inflate(R.layout.grid_item_photo, null);
            holder.imgThumbnail = (ImageView) convertView.findViewById(R.id.img_thumbnail);
            holder.cbSelect = (CheckBox) convertView.findViewById(R.id.cb_select);
            convertView.setTag(holder);
        } else {
            holder = (PhotoViewHolder) convertView.getTag();
        }

        // The handlers are attached on each bind, replacing the previous ones, and read the row
        // from the view id instead of capturing it, so a recycled cell acts on the row it shows
        // now.
        holder.cbSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox cb = (CheckBox) v;
                int id = cb.getId();
                // The stored flag, not the box's own state, decides the toggle, and the box is
                // then set to match: if selected[3] is false, a tap on row 3 checks it, sets the
                // flag and calls onImageSelected.
                if (selected[id]) {
                    cb.setChecked(false);
                    selected[id] = false;
                    listener.onImageDeselected();
                } else {
                    cb.setChecked(true);
                    selected[id] = true;
                    listener.onImageSelected();
                }
            }
        });

        final PhotoViewHolder thumbnailHolder = holder;
        holder.imgThumbnail.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The thumbnail does the same toggle as the checkbox, taking the row from the
                // checkbox's id.
                int id = thumbnailHolder.cbSelect.getId();
                if (selected[id]) {
                    thumbnailHolder.cbSelect.setChecked(false);
                    selected[id] = false;
                    listener.onImageDeselected();
                } else {
                    thumbnailHolder.cbSelect.setChecked(true);
                    selected[id] = true;
                    listener.onImageSelected();
                }
            }
        });

        // Storing the position as the views' id is what the click handlers rely on, and setting
        // the checked state from the flag clears whatever a recycled cell showed before.
        holder.id = position;
        holder.imgThumbnail.setId(position);
        holder.cbSelect.setId(position);
        holder.cbSelect.setChecked(selected[position]);

        try {
            // Paths are loaded as file URIs, decoded as RGB_565 (two bytes a pixel, no alpha) and
            // cropped to fill the thumbnail, with a placeholder shown until the image is ready.
            Picasso.with(context)
                    .load("file://" + photoUrls[position])
                    .config(Bitmap.Config.RGB_565)
                    .placeholder(R.mipmap.image_placeholder)
                    .fit()
                    .centerCrop()
                    .into(holder.imgThumbnail);
        } catch (Exception e) {
            // If the load request throws, the message is logged and the cell is still returned.
            Log.i("BUGG", "ex: " + e.getMessage());
        }

        return convertView;
    }
}
