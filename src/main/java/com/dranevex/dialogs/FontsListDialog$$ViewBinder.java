/*
 * Binds FontsListDialog's font RecyclerView to its field and sends clicks on the cancel text to
 * onTextCancel through a debouncing listener; unbind clears the field.
 */
package com.dranevex.dialogs;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranevex.R;

public class FontsListDialog$$ViewBinder<T extends FontsListDialog> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_fonts_list, "field 'rvFontsList'");
        target.rvFontsList = finder.castView(view, R.id.rv_fonts_list, "field 'rvFontsList'");
        // The cancel view is looked up only to attach the listener and is never stored, so unbind
        // has just the list field to clear.
        view = finder.findRequiredView(source, R.id.txt_cancel, "method 'onTextCancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onTextCancel();
            }
        });
    }

    @Override public void unbind(T target) {
        target.rvFontsList = null;
    }
}
