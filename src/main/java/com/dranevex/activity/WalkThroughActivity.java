/*
 * Shows a swipeable series of walkthrough images with indicator dots and a done control that
 * closes the screen. onCreate inflates the layout, binds the views, and hands the image resource
 * ids to the pager with a loader that sets each id straight onto its ImageView. A page listener
 * shows the done control only while the last page is selected. Tapping the control finishes the
 * activity.
 */
package com.dranevex.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dranevex.R;
import com.dranevex.utility.Constants;

import eu.fiskur.simpleviewpager.ImageResourceLoader;
import eu.fiskur.simpleviewpager.SimpleViewPager;

public class WalkThroughActivity extends AppCompatActivity {

    @Bind(R.id.simple_view_pager) SimpleViewPager simpleViewPager;
    @Bind(R.id.txt_button_done) TextView txtButtonDone;

    /**
     * Number of walkthrough pages, set before the page listener is attached and used to recognise
     * the last page.
     */
    private int count = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walkthrough);
        // Has to follow setContentView so the bound fields can be found in the inflated layout;
        // the pager is used right below.
        ButterKnife.bind(this);

        count = Constants.WALKTHROUGH_PHOTOS.length;

        simpleViewPager.setImageIds(Constants.WALKTHROUGH_PHOTOS, new ImageResourceLoader() {
            @Override public void loadImageResource(ImageView imageView, int image) {
                imageView.setImageResource(image);
            }
        });

        simpleViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The last index is count - 1: with 4 photos only position 3 shows the button, and
                // swiping back to 2 hides it again.
                if (position == count - 1) {
                    txtButtonDone.setVisibility(View.VISIBLE);
                } else {
                    txtButtonDone.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        int indicatorColor = getResources().getColor(R.color.walkthrough_circle_normal);
        int selectedIndicatorColor = getResources().getColor(R.color.walkthrough_circle_active);
        // Normal dots use one color and the current page's dot the other.
        simpleViewPager.showIndicator(indicatorColor, selectedIndicatorColor);
    }

    @OnClick(R.id.txt_button_done) public void onButtonDoneClicked() {
        finish();
    }
}
