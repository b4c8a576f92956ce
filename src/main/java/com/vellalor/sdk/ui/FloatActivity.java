/*
 * Hosts the floating menu screen: a list of menu items beside a ViewPager of tab fragments, in a
 * landscape or portrait layout chosen by Constants.SCREEN_TYPE. onCreate builds the views, then
 * the menu list, then one fragment per menu item in the same order, so a menu item's position is
 * also its page index. Selecting an item restyles the items, records the previous index and moves
 * the pager, whose listener closes the old tab fragment and loads the new one. Child fragments
 * move inside the current tab through goChildFragmentForWord and goChildFragmentBack, and a
 * platform balance is fetched once and shown in the header.
 */
package com.vellalor.sdk.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.base.sdk.base.BaseHViewPagerFragment;
import com.base.sdk.widget.FragmentViewPagerAdapter;
import com.base.sdk.widget.HorizontalViewPager;
import com.base.sdk.widget.VerticalViewPager;
import com.vellalor.sdk.UserManager;
import com.vellalor.sdk.bean.pay.PlatformBean;
import com.vellalor.sdk.constants.Constants;
import com.vellalor.sdk.listener.OnInterfaceCalledData;
import com.vellalor.sdk.mvp.model.ScreenType;
import com.vellalor.sdk.mvp.presenter2.pay.PlatformMoneyPresenter;
import com.vellalor.sdk.ui.gift.GiftMainFragment;
import com.vellalor.sdk.ui.my.MyMainFragment;
import com.vellalor.sdk.ui.pay.PayMainFragment;
import com.vellalor.sdk.ui.voucher.VoucherMainFragment;
import com.vellalor.sdk.ui.water.WaterMainFragment;
import com.base.sdk.util.MResource;
import com.rennonix.hongbao.widget.OnClick;
import com.rennonix.hongbao.widget.FloatItemInfo;
import com.rennonix.hongbao.widget.FloatItemInfoPort;
import com.rennonix.hongbao.widget.MainMenuItemPortView;
import com.rennonix.hongbao.widget.MainMenuItemView;
import com.ql.sdk.utils.FileUtil;
import com.rennonix.hongbao.HongBaoSDKManager;
import com.rennonix.hongbao.ui.hongbaocenter.HongBaoMainFragment;

import java.math.BigDecimal;
import java.util.ArrayList;

public class FloatActivity extends BaseActivity {

    private ViewPager mViewPager;

    private TextView moneyView;
    private View mRootView;
    private LinearLayout mBodyMenuItem;
    /**
     * Index of the page shown before the latest setIndexSelected call; onPageSelected reads it to
     * find the fragment to close. It changes only in setIndexSelected.
     */
    private int mIndexOld = 0;
    /**
     * Index of the selected menu item and page; starts at 0 to match the first item, which starts
     * in the selected style.
     */
    private int mIndex = 0;
    private ArrayList<Fragment> mFragments;
    /**
     * Menu entries in display order; each entry's position equals its list index, which
     * initFragment and setIndexSelected rely on. In portrait it holds FloatItemInfoPort entries,
     * cast back when their views are built.
     */
    private ArrayList<FloatItemInfo> mMenuItemLists;
    /**
     * Only one of this list and the next is built, depending on SCREEN_TYPE; reSetItemMenuStyle
     * and setIndexSelected pick the same one by the same test.
     */
    private ArrayList<MainMenuItemView> mMainMenuItemViewList;
    private ArrayList<MainMenuItemPortView> mMainMenuItemPortViewList;
    private PlatformMoneyPresenter presenter;
    /**
     * Assigned only when the layout's pager is a HorizontalViewPager; the portrait-only branches
     * of goChildFragmentBack and goChildFragmentForWord rely on that.
     */
    private RelativeLayout topView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Constants.SCREEN_TYPE == ScreenType.SCREEN_LAND) {
            setContentView(MResource.getIdByName(this, "layout", "vellalor_activity_float_main_land"));
        } else {
            setContentView(MResource.getIdByName(this, "layout", "vellalor_activity_float_main_port"));
        }

        // Order matters: initView finds mBodyMenuItem and moneyView that initData fills,
        // initFragment reads the menu list initData builds, and initListener needs mFragments and
        // the pager adapter from initFragment.
        initView();
        initData();
        initFragment();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the attachView call made in initData.
        presenter.detachView();
    }

    private void initData() {
        mMenuItemLists = new ArrayList<>();
        if (Constants.SCREEN_TYPE == ScreenType.SCREEN_LAND) {
            initMenuLand();
        } else {
            initMenuPort();
        }
        presenter = new PlatformMoneyPresenter();
        presenter.attachView(this);
        // The balance arrives through a callback; a failed call or an empty amount leaves the
        // balance text unchanged.
        presenter.platformMoney(new OnInterfaceCalledData() {
            @Override
            public void onCall(boolean isSuccess, Object data) {
                if (isSuccess) {
                    PlatformBean bean = (PlatformBean) data;
                    if (!TextUtils.isEmpty(bean.amount)) {
                        try {
                            // The amount is trimmed, parsed exactly and printed without trailing
                            // zeros or exponent: "100.00" strips to 1E+2 and prints as "100", and
                            // " 12.50 " prints as "12.5". A non-numeric amount throws
                            // NumberFormatException, caught below.
                            moneyView.setText(String.format("余额：%s", new BigDecimal(bean.amount.trim()).stripTrailingZeros().toPlainString()));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    private void initFragment() {
        mFragments = new ArrayList<>();
        // Passed to the adapter empty, so no page titles are supplied.
        ArrayList<String> mTitleData = new ArrayList<String>();

        // Each menu title maps to one fragment type, added in menu order so page i belongs to menu
        // item i; initFragment is called on each fragment before it reaches the adapter.
        for (int i = 0; mMenuItemLists != null && i < mMenuItemLists.size(); i++) {
            FloatItemInfo item = mMenuItemLists.get(i);
            if ("我的".equals(item.getTitle())) {
                MyMainFragment myFragment = new MyMainFragment();
                myFragment.initFragment();
                mFragments.add(myFragment);
            } else if ("礼包".equals(item.getTitle())) {
                GiftMainFragment giftFragment = new GiftMainFragment();
                giftFragment.initFragment();
                mFragments.add(giftFragment);
            } else if ("订单".equals(item.getTitle())) {
                WaterMainFragment waterFragment = new WaterMainFragment();
                waterFragment.initFragment();
                mFragments.add(waterFragment);
            } else if ("充值".equals(item.getTitle())) {
                PayMainFragment payFragment = new PayMainFragment();
                payFragment.initFragment();
                mFragments.add(payFragment);
            } else if ("代金劵".equals(item.getTitle())) {
                VoucherMainFragment voucherMainFragment = new VoucherMainFragment();
                voucherMainFragment.initFragment();
                mFragments.add(voucherMainFragment);
            } else if ("红包".equals(item.getTitle())) {
                HongBaoMainFragment hongBaoFragment = new HongBaoMainFragment();
                hongBaoFragment.initFragment();
                mFragments.add(hongBaoFragment);
            }

        }
        FragmentViewPagerAdapter mFragmentViewPagerAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager());
        mFragmentViewPagerAdapter.setItems(mFragments, mTitleData);
        mViewPager.setAdapter(mFragmentViewPagerAdapter);
    }

    private void initListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                try {
                    // setIndexSelected sets mIndexOld before it moves the pager, so here it names
                    // the page being left.
                    BaseHViewPagerFragment oldFragment = (BaseHViewPagerFragment) mFragments.get(mIndexOld);
                    BaseHViewPagerFragment newFragment = (BaseHViewPagerFragment) mFragments.get(position);

                    oldFragment.closePageFragment();
                    newFragment.firstLoadData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Starts on the first page, matching mIndex 0 and the first menu item styled as selected.
        mViewPager.setCurrentItem(0);
    }

    private void initMenuLand() {
        mMainMenuItemViewList = new ArrayList<>();

        // Positions follow list order: with the asset flag on, the six landscape items take 0 to
        // 5; with it off the "红包" entry is left out and the other five take 0 to 4.
        mMenuItemLists.add(new FloatItemInfo(MResource.getIdByName(getContext(), "drawable", "vellalor_ic_main_my"), "我的", 0));
        mMenuItemLists.add(new FloatItemInfo(MResource.getIdByName(getContext(), "drawable", "vellalor_ic_main_running_water"), "订单", 1));
        mMenuItemLists.add(new FloatItemInfo(MResource.getIdByName(getContext(), "drawable", "vellalor_ic_main_pay"), "充值", 2));
        // The flag is the text of the asset named "isHongBao" as read by FileUtil.assetFileName;
        // only the exact text "true" turns it on.
        if (TextUtils.equals(FileUtil.assetFileName(getContext(), "isHongBao"), "true")) {
            mMenuItemLists.add(new FloatItemInfo(MResource.getIdByName(getContext(), "drawable", "vellalor_ic_main_hongbao"), "红包", 3));
            mMenuItemLists.add(new FloatItemInfo(MResource.getIdByName(getContext(), "drawable", "vellalor_ic_main_voucher"), "代金劵", 4));
            mMenuItemLists.add(new FloatItemInfo(MResource.getIdByName(getContext(), "drawable", "vellalor_ic_main_gift"), "礼包", 5));
        } else {
            mMenuItemLists.add(new FloatItemInfo(MResource.getIdByName(getContext(), "drawable", "vellalor_ic_main_voucher"), "代金劵", 3));
            mMenuItemLists.add(new FloatItemInfo(MResource.getIdByName(getContext(), "drawable", "vellalor_ic_main_gift"), "礼包", 4));
        }
        for (int i = 0; i < mMenuItemLists.size(); i++) {
            MainMenuItemView itemView = new MainMenuItemView(this, mMenuItemLists.get(i));
            itemView.setMainMenuItemClickListener(new MainMenuItemView.MainMenuItemClickListener() {
                @Override
                public void onItemClick(FloatItemInfo menuItem) {
                    // With the flag on, the "红包" item opens HongBaoSDKManager's screen instead of
                    // switching pages, so its page is never selected from the menu; every other
                    // item selects the page at its position.
                    if (TextUtils.equals(FileUtil.assetFileName(getContext(), "isHongBao"), "true")) {
                        if (menuItem.getTitle().equals("红包")) {
                            HongBaoSDKManager.getInstance().openHongBao(FloatActivity.this);
                        } else {
                            setIndexSelected(menuItem.getPosition());
                        }
                    } else {
                        setIndexSelected(menuItem.getPosition());
                    }
                }
            });
            // The first item starts selected to match the initial page 0; the rest start
            // unselected.
            if (i == 0) {
                itemView.reSetItemMenuStyleToTrue();
            } else {
                itemView.reSetItemMenuStyle();
            }
            mMainMenuItemViewList.add(itemView);
            mBodyMenuItem.addView(itemView);
        }
    }

    private void initMenuPort() {
        mMainMenuItemPortViewList = new ArrayList<>();
        // Portrait items carry a checked and an unchecked icon and follow a different order from
        // landscape, with "礼包" at 2 and "充值" placed after the optional "红包" entry.
        mMenuItemLists.add(new FloatItemInfoPort(MResource.getIdByName(getContext(), "drawable", "vellalor_ic_main_port_my_checked"),
                MResource.getIdByName(getContext(), "drawable", "vellalor_ic_main_port_my_unchecked"), "我的", 0));
        mMenuItemLists.add(new FloatItemInfoPort(MResource.getIdByName(getContext(), "drawable", "vellalor_ic_main_port_running_water_checked"),
                MResource.getIdByName(getContext(), "drawable", "vellalor_ic_main_port_running_water_unchecked"), "订单", 1));
        mMenuItemLists.add(new FloatItemInfoPort(MResource.getIdByName(getContext(), "drawable", "vellalor_ic_main_port_gift_checked"),
                MResource.getIdByName(getContext(), "drawable", "vellalor_ic_main_port_gift_unchecked"), "礼包", 2));
        if (TextUtils.equals(FileUtil.assetFileName(getContext(), "isHongBao"), "true")) {
            mMenuItemLists.add(new FloatItemInfoPort(MResource.getIdByName(getContext(), "drawable", "vellalor_ic_main_port_hongbao_checked"),
                    MResource.getIdByName(getContext(), "drawable", "vellalor_ic_main_port_hongbao_unchecked"), "红包", 3));
            mMenuItemLists.add(new FloatItemInfoPort(MResource.getIdByName(getContext(), "drawable", "vellalor_ic_main_port_pay_checked"),
                    MResource.getIdByName(getContext(), "drawable", "vellalor_ic_main_port_pay_unchecked"), "充值", 4));
            mMenuItemLists.add(new FloatItemInfoPort(MResource.getIdByName(getContext(), "drawable", "vellalor_ic_main_port_voucher_checked"),
                    MResource.getIdByName(getContext(), "drawable", "vellalor_ic_main_port_voucher_unchecked"), "代金劵", 5));
        } else {
            mMenuItemLists.add(new FloatItemInfoPort(MResource.getIdByName(getContext(), "drawable", "vellalor_ic_main_port_pay_checked"),
                    MResource.getIdByName(getContext(), "drawable", "vellalor_ic_main_port_pay_unchecked"), "充值", 3));
            mMenuItemLists.add(new FloatItemInfoPort(MResource.getIdByName(getContext(), "drawable", "vellalor_ic_main_port_voucher_checked"),
                    MResource.getIdByName(getContext(), "drawable", "vellalor_ic_main_port_voucher_unchecked"), "代金劵", 4));
        }

        for (int i = 0; i < mMenuItemLists.size(); i++) {
            // Each portrait item view also receives the total item count; clicks follow the same
            // rule as in the landscape menu.
            MainMenuItemPortView itemView = new MainMenuItemPortView(this, (FloatItemInfoPort) mMenuItemLists.get(i), mMenuItemLists.size());
            itemView.setMainMenuItemClickListener(new MainMenuItemPortView.MainMenuItemClickListener() {
                @Override
                public void onItemClick(FloatItemInfoPort menuItem) {
                    if (TextUtils.equals(FileUtil.assetFileName(getContext(), "isHongBao"), "true")) {
                        if (menuItem.getTitle().equals("红包")) {
                            HongBaoSDKManager.getInstance().openHongBao(FloatActivity.this);
                        } else {
                            setIndexSelected(menuItem.getPosition());
                        }
                    } else {
                        setIndexSelected(menuItem.getPosition());
                    }
                }
            });
            if (i == 0) {
                itemView.reSetItemMenuStyleToTrue();
            } else {
                itemView.reSetItemMenuStyle();
            }
            mMainMenuItemPortViewList.add(itemView);
            mBodyMenuItem.addView(itemView);
        }
    }

    private void initView() {
        mRootView = findViewById(MResource.getIdByName(getContext(), "id", "vellalor_float_layout_decor_view"));
        TextView mNameTextView = findViewById(MResource.getIdByName(getContext(), "id", "vellalor_float_main_name"));
        moneyView = findViewById(MResource.getIdByName(getContext(), "id", "vellalor_float_main_name_money"));

        mViewPager = findViewById(MResource.getIdByName(getContext(), "id", "vellalor_float_view_pager"));
        // The layout variant is recognised by the pager's runtime class, and each variant has its
        // own menu container and close controls.
        if (mViewPager instanceof VerticalViewPager) {
            mBodyMenuItem = findViewById(MResource.getIdByName(getContext(), "id", "vellalor_float_main_menuitem"));
            mViewPager = findViewById(MResource.getIdByName(getContext(), "id", "vellalor_float_view_pager"));
            // In this variant a click on the root view closes the screen.
            mRootView.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelActivity();
                }
            }));
        } else if (mViewPager instanceof HorizontalViewPager) {
            mViewPager = findViewById(MResource.getIdByName(getContext(), "id", "vellalor_float_view_pager"));
            mBodyMenuItem = findViewById(MResource.getIdByName(getContext(), "id", "vellalor_float_main_menuitem_body"));
            View close_view = findViewById(MResource.getIdByName(getContext(), "id", "vellalor_close_view"));
            topView = findViewById(MResource.getIdByName(getContext(), "id", "vellalor_top_view"));

            TextView back = findViewById(MResource.getIdByName(getContext(), "id", "vellalor_back"));
            // In this variant both the close view and the back button close the screen.
            close_view.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelActivity();
                }
            }));
            back.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelActivity();
                }
            }));
        }
        // Keeps one page on each side of the current page alive.
        mViewPager.setOffscreenPageLimit(1);
        mNameTextView.setText(UserManager.getInstance().getUsername(this, false));
    }

    /**
     * Puts every item of the current orientation's list into the unselected style before
     * setIndexSelected marks one.
     */
    private void reSetItemMenuStyle() {
        if (Constants.SCREEN_TYPE == ScreenType.SCREEN_LAND) {
            for (MainMenuItemView itemView : mMainMenuItemViewList) {
                itemView.reSetItemMenuStyle();
            }
        } else {
            for (MainMenuItemPortView itemView : mMainMenuItemPortViewList) {
                itemView.reSetItemMenuStyle();
            }
        }
    }

    /**
     * 点击灰色区域取消Activity
     */
    public void cancelActivity() {

        if (mFragments != null && mFragments.size() > 0) {
            for (Fragment fragment : mFragments) {
                if (fragment instanceof BaseHViewPagerFragment) {
                }
            }

        }

        finish();
        // Finishes with the platform's slide animations, looked up by name in system resources;
        // getIdentifier returns 0 for a name it cannot find.
        overridePendingTransition(Resources.getSystem().getIdentifier(
                "slide_in_left", "anim", "android"), Resources.getSystem()
                .getIdentifier("slide_out_left", "anim", "android"));
    }

    /**
     * 选中MenuItem
     */
    public void setIndexSelected(int index) {

        // Re-selecting the current item returns early, so styles are not reset and mIndexOld is
        // not overwritten with the current index.
        if (mIndex == index) {
            return;
        }

        reSetItemMenuStyle();

        if (Constants.SCREEN_TYPE == ScreenType.SCREEN_LAND) {
            // index must be a valid position in the item list built for this orientation, or get
            // throws.
            mMainMenuItemViewList.get(index).reSetItemMenuStyleToTrue();
        } else {
            mMainMenuItemPortViewList.get(index).reSetItemMenuStyleToTrue();
        }

        // mIndexOld must be updated before setCurrentItem, because the page listener reads it as
        // the page to close.
        mIndexOld = mIndex;
        mIndex = index;
        mViewPager.setCurrentItem(index);
    }

    /**
     * 返回上一页
     */
    public void goChildFragmentBack() {
        // In portrait, the top bar hidden by goChildFragmentForWord is shown again when the
        // current tab's child stack is small enough.
        if (Constants.SCREEN_TYPE == ScreenType.SCREEN_PORT) {
            BaseHViewPagerFragment baseFragmer = (BaseHViewPagerFragment) mFragments.get(mIndex);
            if (baseFragmer.mFragments.size() < 3) {//子页面少于3层时重新显示顶部栏
                topView.setVisibility(View.VISIBLE);
            }
        }
        // An out-of-range mIndex falls back to the first tab.
        if (mIndex < mFragments.size() && mIndex >= 0) {
            BaseHViewPagerFragment baseFragmer = (BaseHViewPagerFragment) mFragments.get(mIndex);
            baseFragmer.goBack();
        } else {
            BaseHViewPagerFragment baseFragmer = (BaseHViewPagerFragment) mFragments.get(0);
            baseFragmer.goBack();
        }

    }

    /**
     * 前进到下一页
     */
    public void goChildFragmentForWord(Fragment fragment) {
        // Going deeper into a tab hides the portrait top bar; goChildFragmentBack shows it again.
        if (Constants.SCREEN_TYPE == ScreenType.SCREEN_PORT) {
            topView.setVisibility(View.GONE);
        }
        // The fragment is pushed onto the current tab's own stack, or onto the first tab's when
        // mIndex is out of range.
        if (mIndex < mFragments.size() && mIndex >= 0) {
            BaseHViewPagerFragment baseFragmer = (BaseHViewPagerFragment) mFragments.get(mIndex);
            baseFragmer.goForword(fragment);
        } else {
            BaseHViewPagerFragment baseFragmer = (BaseHViewPagerFragment) mFragments.get(0);
            baseFragmer.goForword(fragment);
        }
    }
}
