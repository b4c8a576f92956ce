/*
 * Builds a detail screen where a tab strip sits over a ViewPager2 that holds two child fragments,
 * one for each tab, in the same order. getContentView inflates the layout by resource name and
 * stores it in mContentView. initFragment then calls initView, which looks up its views inside
 * that stored view, so the inflate has to happen first. The back button returns to the previous
 * child fragment, through the hosting HongBaoActivity when mContext is one and through
 * ActivityUtil otherwise.
 */
package com.rennonix.hongbao.ui.hongbaodetail;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.base.sdk.base.BaseFirstFragment;
import com.rennonix.hongbao.HongBaoActivity;
import com.rennonix.hongbao.utils.ActivityUtil;
import com.rennonix.hongbao.utils.ResourceUtil;
import com.rennonix.hongbao.widget.FragmentAdapter;
import com.rennonix.hongbao.widget.OnClick;
import com.rennonix.hongbao.widget.tab.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class HongBaoDetailFragment extends BaseFirstFragment {

    private void initView() {
        ImageView backView = (ImageView) mContentView.findViewById(
                ResourceUtil.getViewId(mContentView.getContext(), "backView"));
        TabLayout tabLayout = (TabLayout) mContentView.findViewById(
                ResourceUtil.getViewId(mContentView.getContext(), "tabLayout"));
        ViewPager2 viewPager = (ViewPager2) mContentView.findViewById(
                ResourceUtil.getViewId(mContentView.getContext(), "viewPager"));
        // The listener is wrapped by OnClick.setOnClickListener before it is attached, so whatever
        // that wrapper adds applies to every back press.
        backView.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mContext instanceof HongBaoActivity) {
                    ((HongBaoActivity) mContext).goChildFragmentBack();
                } else {
                    ActivityUtil.goChildFragmentBack();
                }
            }
        }));
        // Tab titles and tabsFragments are paired by index, so adding, removing or reordering a
        // tab means changing both lists the same way.
        List<String> tabs = new ArrayList<>();
        tabs.add("普通红包");
        tabs.add("闪电红包");
        List<Fragment> tabsFragments = new ArrayList<>();
        tabsFragments.add(new NormalHongBaoDetailFragment());
        tabsFragments.add(new LightningHongBaoDetailFragment());
        FragmentAdapter adapter = new FragmentAdapter(this, tabsFragments);
        tabLayout.initView(tabs);
        tabLayout.bindViewPager(viewPager);
        viewPager.setAdapter(adapter);
    }

    @Override
    public void firstLoadData() {

    }

    @Override
    public void closePageFragment() {

    }

    @Override
    public View getContentView() {
        // Passing a null root means the view is not attached here; the base fragment gets it only
        // as the return value.
        mContentView = LayoutInflater.from(getActivity())
                .inflate(ResourceUtil.getLayout(getActivity(), "hongbao_fragment_hongbao_detail"), null);
        return mContentView;
    }

    @Override
    public void initFragment() {
        initView();
    }
}
