/*
 * Binds a TopBarController's four icon fields to views found in the source and sends each icon's
 * click to the matching handler on the target; unbind clears the same four fields. For each icon,
 * bind looks the view up by id, casts and stores it in the target field, then attaches a listener
 * that calls the target's method.
 */
package com.dranevex.controllers;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dranevex.R;

public class TopBarController$$ViewBinder<T extends TopBarController> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when no view has this id; the description string names both the
        // field and the method so the failure message shows which binding broke.
        view = finder.findRequiredView(source, R.id.img_like, "field 'imgLike' and method 'onLikeClicked'");
        target.imgLike = finder.castView(view, R.id.img_like, "field 'imgLike'");
        // DebouncingOnClickListener ignores clicks that arrive before it re-enables, so a fast
        // double tap does not call onLikeClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onLikeClicked();
            }
        });
        // Delete, save and share follow the same find, cast, store and listen pattern as the like
        // icon.
        view = finder.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onDeleteClicked'");
        target.imgDelete = finder.castView(view, R.id.img_delete, "field 'imgDelete'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onDeleteClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.img_save, "field 'imgSave' and method 'onSaveClicked'");
        target.imgSave = finder.castView(view, R.id.img_save, "field 'imgSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onSaveClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'onShareClicked'");
        target.imgShare = finder.castView(view, R.id.img_share, "field 'imgShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                View p0
            ) {
                target.onShareClicked();
            }
        });
    }

    /**
     * Only the fields are cleared; the click listeners set in bind stay attached to the views.
     */
    @Override public void unbind(T target) {
        target.imgLike = null;
        target.imgDelete = null;
        target.imgSave = null;
        target.imgShare = null;
    }
}
