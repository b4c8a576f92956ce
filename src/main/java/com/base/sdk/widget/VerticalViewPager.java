/*
 * A ViewPager turned vertical. Each touch has its x and y swapped and scaled to the view's size
 * before the horizontal pager logic sees it. The page transformer cancels the horizontal slide and
 * moves pages by their height instead.
 */
package com.base.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** A ViewPager whose pages slide vertically: touches are read with x and y swapped. */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        super(context);
        init();
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setPageTransformer(true, new VerticalPageTransformer());
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    private MotionEvent swapXY(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();

        // Each coordinate is scaled across axes. On a 1000×2000 view, a touch at (500, 1500)
        // becomes (750, 1000).
        float swappedX = (event.getY() / height) * width;
        float swappedY = (event.getX() / width) * height;

        event.setLocation(swappedX, swappedY);

        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(event));
        // Swapping again restores the original point, since (750, 1000) maps back to (500, 1500).
        // Children therefore get unswapped coordinates when the pager does not intercept.
        swapXY(event);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(swapXY(event));
    }

    private static class VerticalPageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View view, float position) {
            if (position < -1) {
                view.setAlpha(0);
            } else if (position <= 1) {
                view.setAlpha(1);
                // Within one page of the center, translationX undoes the pager's horizontal offset
                // and translationY slides the page by its height. Pages further away are hidden.
                view.setTranslationX(view.getWidth() * -position);
                view.setTranslationY(position * view.getHeight());
            } else {
                view.setAlpha(0);
            }
        }
    }
}
