/*
 * Passes WaterCenterFragment and an empty Bundle to the inherited build method during fragment
 * initialisation.
 */
package com.vellalor.sdk.ui.water;

import android.os.Bundle;

import com.base.sdk.base.BaseHViewPagerFragment;

/**
 * 流水主页面
 */
public class WaterMainFragment extends BaseHViewPagerFragment {

    @Override
    public void initFragment() {
        build(WaterCenterFragment.class,new Bundle());
    }
}
