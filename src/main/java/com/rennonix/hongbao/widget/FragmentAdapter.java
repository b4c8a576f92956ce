package com.rennonix.hongbao.widget;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.List;

/** the pages of a ViewPager2: the SDK's adapter */
public class FragmentAdapter extends com.vellalor.sdk.ui.gift.FragmentAdapter {

    public FragmentAdapter(@NonNull Fragment fragment, List<Fragment> fragments) {
        super(fragment, fragments);
    }
}
