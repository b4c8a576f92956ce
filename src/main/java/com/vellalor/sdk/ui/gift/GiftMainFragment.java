/*
 * Hosts a pager with one page, GiftCenterFragment, built with an empty argument bundle.
 */
package com.vellalor.sdk.ui.gift;

import android.os.Bundle;

import com.base.sdk.base.BaseHViewPagerFragment;

public class GiftMainFragment extends BaseHViewPagerFragment {

    @Override
    public void initFragment() {
        Bundle bundle = new Bundle();
        build(GiftCenterFragment.class, bundle);


    }

}
