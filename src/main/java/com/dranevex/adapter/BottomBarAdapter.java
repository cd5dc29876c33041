/*
 * Feeds a RecyclerView with bottom bar options, keeps the tapped option as the single highlighted
 * row, and passes its id to an optional listener. The row layout depends on whether the first item
 * carries a card, which marks the whole list as text templates.
 */
package com.dranevex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dranevex.R;
import com.dranevex.interfaces.OnBottomBarOptionClick;
import com.dranevex.models.BottomBarItem;
import com.dranevex.widget.BottomBarItemViewHolder;

import java.util.ArrayList;

public class BottomBarAdapter extends RecyclerView.Adapter<BottomBarItemViewHolder> {

    private ArrayList<BottomBarItem> items;
    private LayoutInflater inflater;
    private OnBottomBarOptionClick clickListener;
    private boolean shouldColorIcons;
    /**
     * Position of the highlighted row, or -1 for none; reset whenever a new list arrives so an old
     * index never points into new data.
     */
    private int selectedItem;

    public BottomBarAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
        shouldColorIcons = true;
        selectedItem = -1;
    }

    public void setClickListener(OnBottomBarOptionClick clickListener) {
        this.clickListener = clickListener;
    }

    public void setItems(ArrayList<BottomBarItem> items, boolean shouldColorIcons) {
        this.items = items;
        this.shouldColorIcons = shouldColorIcons;
        selectedItem = -1;
        notifyDataSetChanged();
    }

    /**
     * Decided by the first item only: the list counts as text templates when that item has a card,
     * and a null list gives false.
     */
    public boolean isTextTemplate() {
        boolean result = false;

        if (items != null) {
            BottomBarItem item = items.get(0);
            if (item.getCard() != null) {
                result = true;
            }
        }

        return result;
    }

    @Override
    public BottomBarItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row gets the same layout, since the check looks at the list as a whole and not at
        // the row's own item.
        int layout = isTextTemplate() ? R.layout.text_template_item : R.layout.item_bottom_bar;

        View itemView = inflater.inflate(layout, parent, false);
        return new BottomBarItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BottomBarItemViewHolder holder, int position) {
        // A row is highlighted only when its position equals selectedItem; with -1 no row is.
        holder.initUI(items.get(position), selectedItem == position, shouldColorIcons);

        final BottomBarItemViewHolder bottomHolder = holder;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // The selection is stored before the full refresh, so the rebind highlights the
                // new row and clears the old one; tapping position 2 while 0 is selected rebinds
                // both with selectedItem 2.
                selectedItem = bottomHolder.getAdapterPosition();
                notifyDataSetChanged();
                if (clickListener != null) {
                    clickListener.onBottomBarOptionClicked(items.get(selectedItem).getId());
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
