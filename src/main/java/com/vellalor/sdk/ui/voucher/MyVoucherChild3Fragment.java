/*
 * Shows a pull-to-refresh, load-more list of voucher items for the category "3" and fetches them
 * through MyVoucherPresenter. initFragment looks up the views, then creates the presenter,
 * attaches this fragment as its view and requests the first load. Pull-to-refresh and the first
 * load call myVoucher with true, and load-more calls it with false. The presenter answers through
 * myVoucherList, which stops whichever spinner is running and refills the list the adapter shares.
 */
package com.vellalor.sdk.ui.voucher;

import android.view.LayoutInflater;
import android.view.View;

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

public class MyVoucherChild3Fragment extends BaseFirstFragment implements
        IViewContract.IMyVoucherView {
    /**
     * Category code passed both to the adapter and to every presenter request, so all loads in
     * this fragment ask for the same category.
     */
    private final String type = "3";
    private SmartRefreshLayout refreshLayout;
    private MyVoucherAdapter adapter;
    private MyVoucherPresenter presenter;

    @Override
    public void closePageFragment() {

    }

    @Override
    public void initFragment() {
        // Order matters: presenter callbacks use refreshLayout and adapter, so the views must
        // exist first, and refresh() inside initData needs the presenter that initData creates.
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
        refreshLayout = (SmartRefreshLayout) mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_refresh_layout"));
        RecyclerView recyclerView = (RecyclerView) mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_recyclerView"));
        // Divider colours of 0 are fully transparent Android colour ints, so the divider only adds
        // space: 12dp between items and 14dp at the sides, converted to pixels for the current
        // screen density.
        GridLayoutDivider divider = new GridLayoutDivider.Builder().setOrientation(1).drawTopEdgeDivider(true).drawBottomEdgeDivider(true).drawLREdgesDivider(true).setDividerColor(0).setSideDividerColor(0).setDividerThickness(DisplayUtil.dp2px(mContext, 12)).setSideDividerThickness(DisplayUtil.dp2px(mContext, 14)).build();
        // The adapter gets the same list object as the field declared further down. Field
        // initializers run before initFragment, so the list is not null here, and myVoucherList
        // changes it in place so the adapter sees the new items.
        adapter = new MyVoucherAdapter(list, type);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(divider);

        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Same request as refresh(): true is the flag the first load also uses.
                presenter.myVoucher(true, type);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more uses false, the only difference from the refresh request.
                presenter.myVoucher(false, type);
            }
        });
    }


    @Override
    public View getContentView() {
        mContentView = LayoutInflater.from(getActivity()).inflate(MResource.getIdByName(getActivity(), "layout", "vellalor_layout_fragment_my_voucher_child"), null);
        return mContentView;
    }

    @Override
    public void firstLoadData() {

    }


    @Override
    public void showLoading() {
        // Skips the base-class loading indicator while the pull-to-refresh or load-more spinner is
        // already showing, so two indicators never appear at once.
        if (!refreshLayout.isRefreshing() && !refreshLayout.isLoading()) {
            super.showLoading();
        }

    }

    @Override
    public void enableNoMore(boolean enable) {
        // The flag is inverted: enableNoMore(true) turns load-more off, and enableNoMore(false)
        // turns it back on.
        refreshLayout.setEnableLoadMore(!enable);
    }

    /**
     * Shared with the adapter, so it is cleared and refilled and never reassigned, which would
     * leave the adapter on a stale list.
     */
    public List<MyVoucherItem> list = new ArrayList<>();

    @Override
    public void myVoucherList(List<MyVoucherItem> list) {
        // Stops whichever gesture started the request. When no refresh is running, finishLoadMore
        // is called, including after the first load.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        // The whole contents are replaced with what the presenter passed, both on refresh and on
        // load-more, and the full data set is then redrawn.
        this.list.clear();
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is null if the fragment is destroyed before initFragment has run.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    /**
     * Public so other code can reload this tab; it needs initData to have run, or presenter is
     * still null.
     */
    public void refresh() {
        presenter.myVoucher(true, type);
    }
}
