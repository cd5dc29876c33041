/*
 * Supplies a GridView with one ImageView per address: setData swaps in the list, getCount and
 * getItem read it, and getView builds or reuses a cell and has Picasso fill it.
 */
package com.dranevex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Grid of image addresses, each loaded by Picasso into a square cell as wide as the grid's
 * column.
 */
public class GridAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts empty so the grid shows no cells before setData is called.
     */
    private ArrayList<String> data = new ArrayList<>();

    public GridAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list; call notifyDataSetChanged afterwards.
     */
    public void setData(ArrayList<String> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view was made by this adapter, so the cast holds and its size and scaling are
        // kept; only the picture is reloaded.
        ImageView image = (ImageView) convertView;
        if (image == null) {
            image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The height equals the column width, which makes each cell square; the parent must be
            // a GridView for this cast.
            image.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, ((GridView) parent).getColumnWidth()));
        }
        Picasso.with(context).load(data.get(position)).into(image);
        return image;
    }
}
