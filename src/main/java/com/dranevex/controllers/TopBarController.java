/*
 * Drives a toolbar's four icon buttons. The constructor binds the icon fields to views inside the
 * given toolbar, and applyColorFilter tints all four. The like icon opens this app's store listing
 * itself, while delete, save and share are passed as integer codes to a listener given later
 * through setClickListener. Until that listener is set, those three clicks do nothing.
 */
package com.dranevex.controllers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranevex.R;
import com.dranevex.interfaces.OnTopBarOptionClick;

public class TopBarController {

    /**
     * These codes are what OnTopBarOptionClick receives; like has no code because this class
     * handles it directly.
     */
    public final static int BUTTON_DELETE = 0;
    public final static int BUTTON_SAVE = 1;
    public final static int BUTTON_SHARE = 2;

    @Bind(R.id.img_like)
    ImageView imgLike;

    @Bind(R.id.img_delete)
    ImageView imgDelete;

    @Bind(R.id.img_save)
    ImageView imgSave;

    @Bind(R.id.img_share)
    ImageView imgShare;

    private Context context;
    private OnTopBarOptionClick clickListener;

    public TopBarController(Context context, Toolbar toolbar) {
        // The fields are filled here, so applyColorFilter only works on an instance built through
        // this constructor.
        ButterKnife.bind(this, toolbar);
        this.context = context;
    }

    public void setClickListener(OnTopBarOptionClick clickListener) {
        this.clickListener = clickListener;
    }

    public void applyColorFilter() {
        int color = context.getResources().getColor(R.color.top_bar_icons);

        imgLike.setColorFilter(color);
        imgDelete.setColorFilter(color);
        imgSave.setColorFilter(color);
        imgShare.setColorFilter(color);
    }

    @OnClick(R.id.img_like)
    public void onLikeClicked() {
        // Tries the market: scheme first; if no activity can handle it, the catch opens the web
        // listing instead, where a package named a.b gives the URL ending in details?id=a.b.
        try {
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" +
                    context.getPackageName());
            context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }

    @OnClick(R.id.img_delete)
    public void onDeleteClicked() {
        // The null check lets delete be clicked before a listener is registered without crashing.
        if (clickListener != null) {
            clickListener.onTopBarOptionClicked(BUTTON_DELETE);
        }
    }

    @OnClick(R.id.img_save)
    public void onSaveClicked() {
        if (clickListener != null) {
            clickListener.onTopBarOptionClicked(BUTTON_SAVE);
        }
    }

    @OnClick(R.id.img_share)
    public void onShareClicked() {
        if (clickListener != null) {
            clickListener.onTopBarOptionClicked(BUTTON_SHARE);
        }
    }
}
