package com.rennonix.hongbao.widget.tab;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

/** the SDK's row of tab titles bound to a ViewPager2 */
public class TabLayout extends com.vellalor.sdk.widget.tab.TabLayout {

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** the tabs share the row's width in either case */
    public void initView(boolean adjust, List<String> titles) {
        initView(titles);
    }
}
