/*
 * Hosts the two gift-list tabs in a ViewPager2 under a custom TabLayout. Tab titles and child
 * fragments sit in two lists, matched by index, so entry 0 (未过期, not expired) shows
 * MyGiftChild1Fragment and entry 1 (已过期, expired) shows MyGiftChild2Fragment. The back button
 * returns through the hosting FloatActivity.
 */
package com.vellalor.sdk.ui.gift;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.base.sdk.base.BaseFirstFragment;
import com.vellalor.sdk.ui.FloatActivity;
import com.base.sdk.util.MResource;
import com.rennonix.hongbao.widget.OnClick;
import com.vellalor.sdk.widget.tab.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyGiftFragment extends BaseFirstFragment {
    /**
     * Filled in initView and handed to FragmentAdapter, which supplies the pager pages from it.
     */
    List<Fragment> fragments = new ArrayList<>();

    @Override
    public void closePageFragment() {

    }

    @Override
    public void firstLoadData() {
    }

    @Override
    public View getContentView() {
        mContentView = LayoutInflater.from(getActivity()).inflate(MResource.getIdByName(getActivity(), "layout", "vellalor_layout_fragment_my_gift"), null);
        return mContentView;
    }

    @Override
    public void initFragment() {
        initView();
    }

    private void initView() {
        List<String> tabNames = new ArrayList<>();
        tabNames.add("未过期");
        tabNames.add("已过期");

        // Added in the same order as tabNames, so each tab index points at its matching fragment.
        fragments.add(new MyGiftChild1Fragment());
        fragments.add(new MyGiftChild2Fragment());

        ImageView giftBack = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_my_gift_back"));
        // mContext is cast to FloatActivity, so this fragment works only when hosted by that
        // activity.
        giftBack.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               ((FloatActivity) mContext).goChildFragmentBack();
            }
        }));

        TabLayout tabLayout = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_tabLayout"));
        ViewPager2 viewPager = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_viewPager"));

        FragmentAdapter adapter = new FragmentAdapter(this, fragments);

        // Tabs are created from the names and bound to the pager before the adapter is set.
        tabLayout.initView(tabNames);
        tabLayout.bindViewPager(viewPager);
        viewPager.setAdapter(adapter);
    }
}
