/*
 * Shows one font in a list, displaying the font's name drawn in that same font.
 */
package com.dranevex.widget;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dranevex.R;
import com.dranevex.utility.Utils;

public class FontItemViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.txt_font_name)
    TextView txtFontName;

    public FontItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void initUI(String fontName) {
        txtFontName.setText(Utils.getFontName(fontName));
        // The typeface is loaded from the fonts asset folder, so a font name of x.ttf reads
        // fonts/x.ttf. A missing file makes createFromAsset throw.
        Typeface tf = Typeface.createFromAsset(itemView.getContext().getAssets(),
                "fonts/" + fontName);
        txtFontName.setTypeface(tf);
    }
}
