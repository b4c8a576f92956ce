package com.vellalor.sdk.ui.my;

import com.base.sdk.base.BaseHViewPagerFragment;

/**
 * 我的主页面
 */
public class MyMainFragment extends BaseHViewPagerFragment {

    @Override
    public void initFragment() {
        // the My page (user info, its ui.my.* pages) is built here by the My tab's work
    }
}
