/*
 * Lays out one equal-width TextView per title and keeps the selection in step with a ViewPager2
 * both ways. A tap highlights the tab and moves the pager, and a page change highlights its tab.
 * initView must run before pages are reported, since select only touches existing children.
 * bindViewPager may come before or after it.
 */
package com.vellalor.sdk.widget.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.base.sdk.util.MResource;

import java.util.List;

/** A row of tab titles kept in step with a ViewPager2. */
public class TabLayout extends LinearLayout {
    /**
     * Null until bindViewPager is called; until then a tap only changes the highlight.
     */
    private ViewPager2 viewPager;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void initView(List<String> titles) {
        // Clears the old tabs, so a second call replaces them instead of appending.
        removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            // Copied per loop pass so the click lambda keeps its own index.
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            // These padding values are raw pixels, not dp.
            tab.setPadding(0, 24, 0, 24);
            tab.setOnClickListener(v -> {
                select(index);
                if (viewPager != null) {
                    viewPager.setCurrentItem(index);
                }
            });
            // Width 0 with weight 1 splits the row equally: three titles each get a third.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // With an empty list there are no children, so nothing is selected.
        select(0);
    }

    public void bindViewPager(ViewPager2 viewPager) {
        this.viewPager = viewPager;
        // A tap's setCurrentItem also fires onPageSelected when the page changes, so select runs
        // twice with the same index and the same result.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
    }

    /**
     * Sets the selected state and colour on every child, so exactly one tab is highlighted when
     * the index is in range and none otherwise. Each child is cast to TextView, which is all
     * initView adds.
     */
    private void select(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == index);
            tab.setTextColor(getResources().getColor(MResource.getIdByName(getContext(), "color",
                    i == index ? "vellalor_color_primary" : "vellalor_color_text_hint")));
        }
    }
}
