/*
 * Hosts the three voucher tabs: each label is paired by index with a child fragment shown in a
 * ViewPager2 through FragmentAdapter. A back button asks the hosting FloatActivity to leave this
 * child page. A convert button opens VoucherConvertDialog; the code entered there goes to
 * MyVoucherPresenter.voucherConvert, and on success the dialog closes and the first tab reloads.
 * initView runs before initData, but the presenter is only read inside click handlers, so it
 * already exists by the time the user taps.
 */
package com.vellalor.sdk.ui.voucher;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.base.sdk.base.BaseFirstFragment;
import com.vellalor.sdk.dialog.VoucherConvertDialog;
import com.vellalor.sdk.listener.OnInterfaceCalled;
import com.vellalor.sdk.mvp.presenter2.voucher.MyVoucherPresenter;
import com.vellalor.sdk.ui.FloatActivity;
import com.vellalor.sdk.ui.gift.FragmentAdapter;
import com.base.sdk.util.MResource;
import com.rennonix.hongbao.widget.OnClick;
import com.vellalor.sdk.widget.tab.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyVoucherFragment extends BaseFirstFragment {
    private MyVoucherPresenter presenter;

    @Override
    public void closePageFragment() {

    }

    @Override
    public void initFragment() {
        initView();
        initData();

    }

    private void initData() {
        presenter = new MyVoucherPresenter();
        presenter.attachView(this);
    }

    /**
     * Position in this list matches the tab label at the same index in initView, so the first
     * three add calls must stay in step with the label order.
     */
    List<Fragment> fragments = new ArrayList<>();

    private void initView() {

        List<String> list = new ArrayList<>();
        list.add("未使用");
        list.add("已使用");
        list.add("已失效");

        // Kept in a local variable so the convert callback can reload this tab after a successful
        // conversion.
        MyVoucherChild1Fragment myVoucherChild1Fragment = new MyVoucherChild1Fragment();
        fragments.add(myVoucherChild1Fragment);
        fragments.add(new MyVoucherChild2Fragment());
        fragments.add(new MyVoucherChild3Fragment());
        /*
         * 上一页
         */
        ((ImageView) mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_my_voucher_back"))).setOnClickListener(
                OnClick.setOnClickListener(new View.OnClickListener() {
                    // Casts mContext to FloatActivity, so this fragment must be hosted by that
                    // activity or the click throws ClassCastException.
                    @Override
                    public void onClick(View v) {
                        ((FloatActivity) mContext).goChildFragmentBack();
                    }
                })
        );

        ((TextView) mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_convert_voucher"))).setOnClickListener(
                OnClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VoucherConvertDialog dialog = new VoucherConvertDialog(mContext);
                        dialog.setCallback(new VoucherConvertDialog.Callback() {
                            @Override
                            public void confirm(String voucherNo) {
                                // presenter is set by initData, which initFragment runs right
                                // after initView, so it is non-null whenever the user can tap
                                // confirm.
                                presenter.voucherConvert(voucherNo, new OnInterfaceCalled() {
                                    @Override
                                    public void onCall(boolean isSuccess) {
                                        // On failure nothing happens here: the dialog stays open
                                        // so the user can retry.
                                        if (isSuccess) {
                                            showToast("兑换成功");
                                            dialog.dismiss();
                                            // Only the first tab is reloaded. Its refresh() needs
                                            // that child's own presenter, which exists only once
                                            // the pager has created the child and run its
                                            // initFragment.
                                            myVoucherChild1Fragment.refresh();
                                        }
                                    }
                                });
                            }
                        });
                        dialog.show();
                    }
                })
        );

        TabLayout tabLayout = (TabLayout) mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_tabLayout"));
        ViewPager2 viewPager2 = (ViewPager2) mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_viewPager"));
        FragmentAdapter fragmentAdapter = new FragmentAdapter(this, fragments);
        // The tab strip gets its labels before it is bound to the pager.
        tabLayout.initView(list);
        tabLayout.bindViewPager(viewPager2);
        viewPager2.setAdapter(fragmentAdapter);
    }


    @Override
    public View getContentView() {
        mContentView = LayoutInflater.from(getActivity()).inflate(MResource.getIdByName(getActivity(), "layout", "vellalor_layout_fragment_my_voucher"), null);
        return mContentView;
    }

    @Override
    public void firstLoadData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // No null check here, unlike the child fragment, so this relies on initFragment having
        // created the presenter.
        presenter.detachView();
    }
}
