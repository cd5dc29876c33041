/*
 * Dialog fragment that lists font names in a vertical RecyclerView and closes on cancel. setItems
 * and setListener must be called before the view is created, because onCreateView passes their
 * values to a new FontsListAdapter only once. Values set after that never reach the adapter. The
 * field binding must run first in onCreateView, since the next lines use rvFontsList.
 */
package com.dranevex.dialogs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranevex.R;
import com.dranevex.adapter.FontsListAdapter;
import com.dranevex.interfaces.FontSelectedListener;

import java.util.List;

public class FontsListDialog extends DialogFragment {

    @Bind(R.id.rv_fonts_list)
    RecyclerView rvFontsList;

    private List<String> items;
    private FontSelectedListener listener;

    public void setItems(List<String> items) {
        this.items = items;
    }

    public void setListener(FontSelectedListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fonts_list, container);
        ButterKnife.bind(this, view);

        rvFontsList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        // A fresh adapter is built each time the view is created, taking whatever items and
        // listener are stored at that moment, including null if they were never set.
        FontsListAdapter adapter = new FontsListAdapter(getContext());
        adapter.setItems(items);
        adapter.setListener(listener);
        rvFontsList.setAdapter(adapter);

        return view;
    }

    @OnClick(R.id.txt_cancel)
    public void onTextCancel() {
        // Cancelling only dismisses the dialog; the font listener is not called.
        dismiss();
    }
}
