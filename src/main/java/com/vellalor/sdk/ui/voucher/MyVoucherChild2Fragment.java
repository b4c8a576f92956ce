/*
 * Shows the vouchers of type "2" in a pull-to-refresh list, filled by MyVoucherPresenter through
 * the IMyVoucherView callbacks. initFragment calls initView before initData because initData sends
 * the first request, and the result handler myVoucherList needs the refresh layout and adapter
 * built in initView. The adapter wraps the fragment's own list, so each result is copied into that
 * same instance and then notifyDataSetChanged redraws it. A pull-down requests with true, a
 * pull-up with false, and onDestroy detaches the presenter.
 */
package com.vellalor.sdk.ui.voucher;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.sdk.base.BaseFirstFragment;
import com.vellalor.sdk.bean.voucher.MyVoucherItem;
import com.vellalor.sdk.mvp.IViewContract;
import com.vellalor.sdk.mvp.presenter2.voucher.MyVoucherPresenter;
import com.base.sdk.util.MResource;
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

public class MyVoucherChild2Fragment extends BaseFirstFragment implements IViewContract.IMyVoucherView {

    private MyVoucherPresenter presenter;
    private MyVoucherAdapter adapter;
    /**
     * Passed with every request and to the adapter, where it selects the card style.
     */
    private final String type = "2";
    /**
     * Shared by reference with the adapter, so only its contents may change; assigning a new list
     * would leave the adapter drawing the old one.
     */
    public List<MyVoucherItem> list = new ArrayList<>();
    private SmartRefreshLayout refreshLayout;

    @Override
    public void closePageFragment() {

    }

    @Override
    public View getContentView() {
        mContentView = LayoutInflater.from(getActivity()).inflate(MResource.getIdByName(getActivity(), "layout", "vellalor_layout_fragment_my_voucher_child"), null);
        return mContentView;
    }

    @Override
    public void initFragment() {
        initView();
        initListener();
        initData();
    }


    private void initData() {
        presenter = new MyVoucherPresenter();
        presenter.attachView(this);
        refresh();
    }

    private void initListener() {


    }

    private void initView() {
        refreshLayout = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_refresh_layout"));
        RecyclerView recyclerView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_recyclerView"));
        GridLayoutDivider dividerDecoration = new GridLayoutDivider.Builder()
                .setOrientation(RecyclerView.VERTICAL)
                .drawTopEdgeDivider(true)
                .drawBottomEdgeDivider(true)
                .drawLREdgesDivider(true)
                .setDividerColor(Color.TRANSPARENT)
                .setSideDividerColor(Color.TRANSPARENT)
                .setDividerThickness(DisplayUtil.dp2px(mContext, 12))
                .setSideDividerThickness(DisplayUtil.dp2px(mContext, 14)).build();
        // Assigning inside the call keeps the adapter reference that myVoucherList later uses.
        recyclerView.setAdapter(adapter = new MyVoucherAdapter(list, type));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(dividerDecoration);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The presenter is created in initData, which runs right after initView in
                // initFragment, so it exists before any user pull reaches this listener.
                presenter.myVoucher(true, type);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.myVoucher(false, type);
            }
        });
    }

    public void refresh() {
        presenter.myVoucher(true, type);
    }

    @Override
    public void myVoucherList(List<MyVoucherItem> list) {
        // Stops whichever indicator started the load: the pull-down refresh when it is active,
        // otherwise the load-more footer.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        // The received page replaces the shown contents of the shared list before the adapter
        // redraws all rows.
        this.list.clear();
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void enableNoMore(boolean enable) {
        // Inverted meaning: enableNoMore(true) disables load-more, false re-enables it.
        refreshLayout.setEnableLoadMore(!enable);
    }

    @Override
    public void firstLoadData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards against a destroy that arrives before initData has created the presenter.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void showLoading() {
        // During a pull-down refresh or load-more, the base loading indicator is skipped; it is
        // shown only for loads started another way.
        if (refreshLayout.isRefreshing() || refreshLayout.isLoading()) {

        } else {
            super.showLoading();
        }
    }
}
