package eu.fiskur.simpleviewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Stands in for the simple view pager library, which no package registry serves. A support
 * ViewPager with one image a page and, once showIndicator is called, a row of dots at the bottom
 * with the current page's dot in the selected colour.
 */
public class SimpleViewPager extends ViewPager {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean indicator;
    private int colour, selectedColour;

    public SimpleViewPager(Context context) {
        super(context);
    }

    public SimpleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageIds(final int[] ids, final ImageResourceLoader loader) {
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return ids.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                loader.loadImageResource(imageView, ids[position]);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void showIndicator(int colour, int selectedColour) {
        this.colour = colour;
        this.selectedColour = selectedColour;
        indicator = true;
        invalidate();
    }

    /**
     * The dots are drawn after the pages, shifted by the scroll so they stay in place on screen.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!indicator || getAdapter() == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float radius = 4 * density;
        float gap = 16 * density;
        int count = getAdapter().getCount();
        float x = getScrollX() + (getWidth() - (count - 1) * gap) / 2;
        float y = getHeight() - 16 * density;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == getCurrentItem() ? selectedColour : colour);
            canvas.drawCircle(x + i * gap, y, radius, paint);
        }
    }
}
