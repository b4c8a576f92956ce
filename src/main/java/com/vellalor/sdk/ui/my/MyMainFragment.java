/*
 * Shows MyCenterFragment as the single page of the base class's view pager, built with an empty
 * argument bundle.
 */
package com.vellalor.sdk.ui.my;

import android.os.Bundle;

import com.base.sdk.base.BaseHViewPagerFragment;

/**
 * 我的主页面
 */
public class MyMainFragment extends BaseHViewPagerFragment {

    @Override
    public void initFragment() {
        Bundle bundle = new Bundle();
        build(MyCenterFragment.class, bundle);
    }
}
