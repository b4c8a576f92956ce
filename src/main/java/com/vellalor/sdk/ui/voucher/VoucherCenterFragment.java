/*
 * Shows a pull-to-refresh list of vouchers the user can claim, backed by VoucherPresenter, which
 * calls back into voucherList and enableNoMore as pages arrive. initFragment builds the views
 * first, then attaches the presenter and requests the first page, so those callbacks find the
 * refresh layout and adapter in place. Pulling down calls presenter.voucher(true), pulling up
 * calls presenter.voucher(false), and claiming an item calls voucherReceive and reloads on
 * success. The list field is the same instance the adapter reads, so it is changed in place.
 */
package com.vellalor.sdk.ui.voucher;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.base.sdk.base.BaseFirstFragment;
import com.vellalor.sdk.bean.voucher.VoucherItem;
import com.vellalor.sdk.listener.OnInterfaceCalled;
import com.vellalor.sdk.mvp.IViewContract;
import com.vellalor.sdk.mvp.presenter2.voucher.VoucherPresenter;
import com.vellalor.sdk.ui.FloatActivity;
import com.base.sdk.util.MResource;
import com.rennonix.hongbao.widget.OnClick;
import com.vellalor.sdk.weiget.scwang.refresh.footer.ClassicsFooter;
import com.vellalor.sdk.weiget.scwang.refresh.header.ClassicsHeader;
import com.vellalor.sdk.weiget.scwang.refresh.layout.SmartRefreshLayout;
import com.vellalor.sdk.weiget.scwang.refresh.layout.api.RefreshLayout;
import com.vellalor.sdk.weiget.scwang.refresh.layout.listener.OnLoadMoreListener;
import com.vellalor.sdk.weiget.scwang.refresh.layout.listener.OnRefreshListener;
import com.vellalor.sdk.widget.recyclerview.itemDecoration.decorations.GridLayoutDivider;
import com.ql.sdk.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class VoucherCenterFragment extends BaseFirstFragment implements IViewContract.IVoucherView {
    private SmartRefreshLayout refreshLayout;
    /**
     * Shared with the adapter by reference; voucherList clears and refills it instead of replacing
     * it, so the adapter keeps seeing the current data.
     */
    public List<VoucherItem> list = new ArrayList<>();
    private VoucherAdapter adapter;
    private VoucherPresenter presenter;

    @Override
    public View getContentView() {
        return LayoutInflater.from(getActivity()).inflate(MResource.getIdByName(getActivity(), "layout", "vellalor_layout_fragment_voucher_center"), null);
    }

    @Override
    public void initFragment() {
        // Order matters: initData starts a load whose results use refreshLayout and adapter, which
        // initView creates.
        initView();
        initListener();
        initData();
    }

    private void initData() {
        presenter = new VoucherPresenter();
        presenter.attachView(this);
        refresh();
    }

    private void initListener() {

    }

    private void initView() {
        refreshLayout = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_refresh_layout"));
        RecyclerView recyclerView = (RecyclerView) mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_recyclerView"));
        TextView myVoucher = (TextView) mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_my_voucher"));
        // Opens MyVoucherFragment as a child page; mContext must be a FloatActivity or the cast
        // throws.
        myVoucher.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyVoucherFragment voucherFragment = new MyVoucherFragment();
                ((FloatActivity) mContext).goChildFragmentForWord(voucherFragment);
            }
        }));
        // The dividers are transparent, so they act only as spacing: 12dp between rows and at the
        // top and bottom, 14dp on the sides, converted to pixels for the current screen.
        GridLayoutDivider itemDecoration = new GridLayoutDivider.Builder()
                .setOrientation(OrientationHelper.VERTICAL)
                .drawTopEdgeDivider(true)
                .drawBottomEdgeDivider(true)
                .drawLREdgesDivider(true)
                .setDividerColor(Color.TRANSPARENT)
                .setSideDividerColor(Color.TRANSPARENT)
                .setDividerThickness(DisplayUtil.dp2px(mContext, 12))
                .setSideDividerThickness(DisplayUtil.dp2px(mContext, 14))
                .build();
        adapter = new VoucherAdapter(list, new VoucherAdapter.Callback() {
            @Override
            public void callback(VoucherItem item) {
                // Claims the voucher by its id as a string; only a true status shows the success
                // toast and reloads the first page, so a failed claim leaves the list as it is.
                presenter.voucherReceive(String.valueOf(item.id), new OnInterfaceCalled() {
                    @Override
                    public void onCall(boolean status) {
                        if (status){
                            showToast("领取成功");
                            refresh();
                        }
                    }
                });
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(itemDecoration);

        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Loads with false, where refresh passes true.
                presenter.voucher(false);
            }
        });
    }

    @Override
    public void firstLoadData() {

    }

    @Override
    public void showLoading() {
        // Skips the base loading indicator while the header or footer animation is already showing
        // progress.
        if (!refreshLayout.isRefreshing() && !refreshLayout.isLoading()) {
            super.showLoading();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches so the presenter stops calling back into this fragment after it is destroyed.
        presenter.detachView();
    }

    @Override
    public void closePageFragment() {

    }

    private void refresh() {
        presenter.voucher(true);
    }

    @Override
    public void voucherList(List<VoucherItem> list) {
        // Ends whichever animation started the load; a call that arrives while neither is
        // refreshing goes to finishLoadMore.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        // Replaces the whole contents with the given list, after both a refresh and a load-more,
        // then redraws every row.
        this.list.clear();
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void enableNoMore(boolean noMore) {
        // A noMore of true turns off pull-up loading; false turns it back on.
        refreshLayout.setEnableLoadMore(!noMore);
    }
}
