/*
 * Lists MyHongBaoItem entries for the first tab of the detail screen, loaded through
 * HongBaoDetailPresenter with pull-to-refresh and load-more. initFragment wires the views and
 * adapter in initView first, then attaches the presenter and sends the first request in initData.
 * The presenter side reaches the fragment through IRefreshDataView: list swaps in new rows and
 * stops the header and footer, and enableNoMore turns load-more on or off. Every request passes
 * "1" as its second argument, and onDestroy detaches the view so the presenter stops referring to
 * it.
 */
package com.rennonix.hongbao.ui.hongbaodetail;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.sdk.base.BaseFirstFragment;
import com.rennonix.hongbao.IViewContract;
import com.rennonix.hongbao.bean.response.MyHongBaoItem;
import com.rennonix.hongbao.presenter.HongBaoDetailPresenter;
import com.rennonix.hongbao.utils.DisplayUtil;
import com.rennonix.hongbao.utils.ResourceUtil;
import com.vellalor.sdk.widget.recyclerview.itemDecoration.decorations.GridLayoutDivider;
import com.rennonix.hongbao.widget.scwangrefresh.refresh.footer.HongBaoClassicsFooter;
import com.rennonix.hongbao.widget.scwangrefresh.refresh.header.HongBaoClassicsHeader;
import com.rennonix.hongbao.widget.scwangrefresh.refresh.layout.HongBaoSmartRefreshLayout;
import com.vellalor.sdk.weiget.scwang.refresh.layout.api.RefreshLayout;
import com.vellalor.sdk.weiget.scwang.refresh.layout.listener.OnLoadMoreListener;
import com.vellalor.sdk.weiget.scwang.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class NormalHongBaoDetailFragment extends BaseFirstFragment implements IViewContract.IRefreshDataView<MyHongBaoItem> {
    /**
     * The adapter is built around this exact object, so updates must clear and refill it in place
     * rather than assign a new list.
     */
    public List<MyHongBaoItem> list = new ArrayList<>();
    private NormalHongBaoDetailAdapter adapter;
    private HongBaoDetailPresenter presenter;
    private HongBaoSmartRefreshLayout refreshLayout;

    private void initData() {
        presenter = new HongBaoDetailPresenter();
        presenter.attachView(this);
        // true is passed for the first load and for pull-to-refresh, and false for load-more; that
        // first argument is the only thing that tells the two gestures apart in the request.
        presenter.hongBaoDetail(true, "1");
    }

    private void initListener() {

    }

    private void initView() {
        refreshLayout = (HongBaoSmartRefreshLayout) mContentView.findViewById(
                ResourceUtil.getViewId(mContentView.getContext(), "refreshLayout"));
        RecyclerView recyclerView = (RecyclerView) mContentView.findViewById(
                ResourceUtil.getViewId(mContentView.getContext(), "recyclerView"));
        // The transparent colors make the divider pure spacing: 14dp, turned into pixels by
        // DisplayUtil.dp2px, on the sides, plus top and bottom edge gaps.
        GridLayoutDivider layoutDivider = new GridLayoutDivider.Builder()
                                                  .setOrientation(1)
                                                  .drawTopEdgeDivider(true)
                                                  .drawBottomEdgeDivider(true)
                                                  .drawLREdgesDivider(true)
                                                  .setDividerColor(Color.TRANSPARENT)
                                                  .setSideDividerColor(Color.TRANSPARENT)
                                                  .setSideDividerThickness(DisplayUtil.dp2px(mContext, 14))
                                                  .build();
        adapter = new NormalHongBaoDetailAdapter(list);
        recyclerView.setAdapter(adapter);
        // A LinearLayoutManager stacks the rows vertically, one per item.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(layoutDivider);
        refreshLayout.setRefreshHeader(new HongBaoClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new HongBaoClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.hongBaoDetail(true, "1");
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                presenter.hongBaoDetail(false, "1");
            }
        });
    }

    @Override
    public void firstLoadData() {

    }

    @Override
    public void closePageFragment() {

    }

    @Override
    public View getContentView() {
        mContentView = LayoutInflater.from(getActivity())
                               .inflate(ResourceUtil.getLayout(getActivity(), "hongbao_fragment_normal_hongbao"), null);
        return mContentView;
    }

    @Override
    public void initFragment() {
        initView();
        initListener();
        initData();
    }

    @Override
    public void list(List<MyHongBaoItem> list) {
        // Both finish calls run whichever gesture is active, so a result ends the header or footer
        // animation whichever one started the request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Replacing rather than appending means a load-more result must already include the
        // earlier rows, or they disappear from the screen.
        this.list.clear();
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void enableNoMore(boolean noMore) {
        // noMore true disables load-more, for example once the last page has arrived, while
        // refresh keeps working.
        refreshLayout.setEnableLoadMore(!noMore);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before initData created the presenter.
        if (presenter != null)
            presenter.detachView();
    }

    @Override
    public void showLoading() {
        // The base loading indicator is suppressed during a pull or load-more gesture, because the
        // header or footer already shows progress then.
        if (refreshLayout.isRefreshing() || refreshLayout.isLoading()) {
            return;
        }
        super.showLoading();
    }
}
