/*
 * Hosts HongBaoCenterFragment as its single page, built with an empty Bundle.
 */
package com.rennonix.hongbao.ui.hongbaocenter;

import android.os.Bundle;

import com.base.sdk.base.BaseHViewPagerFragment;

public class HongBaoMainFragment extends BaseHViewPagerFragment {

    @Override
    public void initFragment() {
        build(HongBaoCenterFragment.class, new Bundle());
    }
}
