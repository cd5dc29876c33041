package com.dranevex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dranevex.R;
import com.dranevex.interfaces.FontSelectedListener;
import com.dranevex.widget.FontItemViewHolder;

import java.util.List;

/**
 * Lists font file names, each row shown in its own face; a tap hands the file name to the
 * listener.
 */
public class FontsListAdapter extends RecyclerView.Adapter<FontItemViewHolder> {

    private LayoutInflater inflater;
    private List<String> items;
    private FontSelectedListener listener;

    public FontsListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setListener(FontSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public FontItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_font, parent, false);
        return new FontItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FontItemViewHolder holder, int position) {
        final String fileName = items.get(position);
        holder.initUI(fileName);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onFontSelected(fileName);
                }
            }
        });
    }

    /**
     * The dialog passes on whatever list it was given, null included, which counts as empty.
     */
    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }
}
