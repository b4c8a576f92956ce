/*
 * Hosts VoucherCenterFragment as the pager's only page, given an empty Bundle.
 */
package com.vellalor.sdk.ui.voucher;

import android.os.Bundle;

import com.base.sdk.base.BaseHViewPagerFragment;

public class VoucherMainFragment extends BaseHViewPagerFragment {
    @Override
    public void initFragment() {
        build(VoucherCenterFragment.class, new Bundle());
    }
}
