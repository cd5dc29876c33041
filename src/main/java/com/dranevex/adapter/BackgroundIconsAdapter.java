/*
 * Feeds a RecyclerView with background icon items, inflating a regular or a small row layout, and
 * reports the id of a tapped item to an optional listener. The list is replaced whole through
 * setItems, which redraws every row.
 */
package com.dranevex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dranevex.R;
import com.dranevex.interfaces.OnBackgroundIconOptionClick;
import com.dranevex.models.BackgroundIconItem;
import com.dranevex.widget.BackgroundIconItemViewHolder;

import java.util.ArrayList;

public class BackgroundIconsAdapter extends RecyclerView.Adapter<BackgroundIconItemViewHolder> {

    private ArrayList<BackgroundIconItem> items;
    private LayoutInflater inflater;
    private OnBackgroundIconOptionClick clickListener;
    /**
     * Only read when a view holder is created, so it should be set before the list is attached;
     * holders that already exist keep their layout.
     */
    private boolean isSizeSmall = false;

    public BackgroundIconsAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
    }

    public void setClickListener(OnBackgroundIconOptionClick clickListener) {
        this.clickListener = clickListener;
    }

    public void setItems(ArrayList<BackgroundIconItem> items) {
        // The given list is kept as is, not copied.
        this.items = items;
        notifyDataSetChanged();
    }

    public void setSizeSmall(boolean sizeSmall) {
        this.isSizeSmall = sizeSmall;
    }

    @Override
    public BackgroundIconItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = isSizeSmall ? R.layout.item_background_icon_small : R.layout.item_background_icon;

        View itemView = inflater.inflate(layout, parent, false);
        return new BackgroundIconItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BackgroundIconItemViewHolder holder, int position) {
        // The holder draws the item's own content; this method only adds the click handling.
        holder.initUI(items.get(position));

        final BackgroundIconItemViewHolder bgIconHolder = holder;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (clickListener != null) {
                    // The position is read at click time rather than captured at bind time, so the
                    // id belongs to the item the row shows now even if rows have shifted since.
                    int id = items.get(bgIconHolder.getAdapterPosition()).getId();
                    clickListener.onBackgroundIconOptionClicked(id);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items != null ? items.size() : 0;
    }
}
