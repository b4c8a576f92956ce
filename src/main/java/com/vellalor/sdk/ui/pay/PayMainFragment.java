/*
 * Builds a pager page from PayCenterFragment with an empty argument Bundle when the fragment
 * initialises.
 */
package com.vellalor.sdk.ui.pay;

import android.os.Bundle;

import com.base.sdk.base.BaseHViewPagerFragment;

public class PayMainFragment extends BaseHViewPagerFragment {

    @Override
    public void initFragment() {

        Bundle bundle = new Bundle();

        build(PayCenterFragment.class, bundle);
    }
}
