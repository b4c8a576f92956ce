/*
 * Shows the help question list with pull-to-refresh and load-more, fed by ServicePresenter.
 * initFragment sets up the back button, refresh layout, RecyclerView and ServiceAdapter, then
 * attaches the presenter and requests data with service(true). Results arrive in service(), which
 * replaces the contents of the shared list and notifies the adapter, while enableNoMore turns
 * load-more off or on. Open rows are tracked by item id inside the adapter, so they stay open
 * across these reloads when the ids stay the same.
 */
package com.vellalor.sdk.ui.my.service;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.sdk.base.BaseFirstFragment;
import com.vellalor.sdk.bean.my.IssueItem;
import com.vellalor.sdk.mvp.IViewContract;
import com.vellalor.sdk.mvp.presenter2.my.ServicePresenter;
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

public class ServiceFragment extends BaseFirstFragment implements IViewContract.IServiceView {

    private ServicePresenter presenter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Passed by reference into ServiceAdapter; change it in place and never replace it, or the
     * adapter keeps showing the old list.
     */
    public List<IssueItem> list = new ArrayList<>();
    private ServiceAdapter adapter;

    @Override
    public View getContentView() {
        mContentView = LayoutInflater.from(getActivity()).inflate(MResource.getIdByName(getActivity(), "layout", "vellalor_layout_fragment_service"), null);
        return mContentView;
    }

    @Override
    public void initFragment() {
        initView();
        initData();
    }

    private void initData() {
        presenter = new ServicePresenter();
        presenter.attachView(this);

        // Called after initView, since results write to the adapter and refreshLayout created
        // there.
        refresh();
    }

    private void initView() {
        ImageView backView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_service_back"));
        backView.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires a FloatActivity host; the cast throws for any other context.
                FloatActivity activity = (FloatActivity) mContext;
                activity.goChildFragmentBack();
            }
        }));

        refreshLayout = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_refresh_layout"));

        RecyclerView recyclerView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_recyclerView"));

        // Both colors are transparent and the thickness comes from 0 dp, so the dividers draw no
        // visible line.
        GridLayoutDivider itemDecoration = new GridLayoutDivider.Builder().setOrientation(1)
                .drawTopEdgeDivider(true)
                .drawBottomEdgeDivider(true)
                .drawLREdgesDivider(true)
                .setDividerColor(Color.TRANSPARENT)
                .setSideDividerColor(Color.TRANSPARENT)
                .setDividerThickness(DisplayUtil.dp2px(mContext, 0))

                .build();

        adapter = new ServiceAdapter(list);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(manager);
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
                // Load-more passes false and pull-down refresh, through refresh(), passes true, so
                // the flag tells the presenter which gesture asked.
                presenter.service(false);
            }
        });
    }
    private void refresh() {
        presenter.service(true);
    }

    @Override
    public void closePageFragment() {

    }

    @Override
    public void firstLoadData() {

    }

    @Override
    public void enableNoMore(boolean noMore) {
        // noMore true disables load-more; false turns it back on.
        refreshLayout.setEnableLoadMore(!noMore);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is null if the fragment is destroyed before initData ran, hence the check.
        if (presenter != null)
            presenter.detachView();
    }

    @Override
    public void service(List<IssueItem> list) {
        // The delivered list becomes the whole content for both refresh and load-more; both finish
        // calls run so whichever animation is active stops.
        this.list.clear();
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showLoading() {
        // The base loading indicator is skipped while the header or footer already shows progress.
        if (!refreshLayout.isRefreshing() && !refreshLayout.isLoading())
            super.showLoading();
    }
}
