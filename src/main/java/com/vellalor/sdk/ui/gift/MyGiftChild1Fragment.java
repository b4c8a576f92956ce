/*
 * Shows one tab of the user's gift list: MyGiftPresenter fetches items for the fixed type "1", and
 * a vertical RecyclerView inside a SmartRefreshLayout draws them. initFragment builds the views
 * first and only then attaches the presenter and asks for the first page. Pull-to-refresh and
 * load-more both call myGift, and the results come back through myGiftList. The presenter stays
 * attached until onDestroy detaches it.
 */
package com.vellalor.sdk.ui.gift;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.sdk.base.BaseFirstFragment;
import com.vellalor.sdk.bean.gift.MyGiftItem;
import com.vellalor.sdk.mvp.IViewContract;
import com.vellalor.sdk.mvp.presenter2.gift.MyGiftPresenter;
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

public class MyGiftChild1Fragment extends BaseFirstFragment implements IViewContract.IMyGiftView {
    private SmartRefreshLayout refreshLayout;
    /**
     * Sent with every presenter request and given to MyGiftAdapter; MyGiftFragment puts this
     * fragment under its first tab, labelled 未过期 (not expired).
     */
    private final String type = "1";
    private MyGiftAdapter giftAdapter;
    /**
     * Filled in place and never reassigned, so it stays the same object that initView hands to
     * MyGiftAdapter.
     */
    public List<com.vellalor.sdk.bean.gift.MyGiftItem> list = new ArrayList<>();
    private MyGiftPresenter presenter;

    @Override
    public void closePageFragment() {

    }

    @Override
    public void firstLoadData() {
    }

    @Override
    public View getContentView() {
        mContentView = LayoutInflater.from(getActivity()).inflate(MResource.getIdByName(getActivity(), "layout", "vellalor_layout_fragment_my_gift_child"), null);
        return mContentView;
    }

    @Override
    public void initFragment() {
        // initView must run before initData, because the first request's callbacks (myGiftList,
        // showLoading, enableNoMore) use refreshLayout and giftAdapter, which initView sets.
        initView();
        initListener();
        initData();
    }

    private void initData() {
        presenter = new MyGiftPresenter();
        presenter.attachView(this);
        // true is also the flag a pull-to-refresh sends; load-more sends false.
        presenter.myGift(true, type);
    }

    private void initView() {
        refreshLayout = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_refresh_layout"));
        RecyclerView recyclerView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_recyclerView"));

        // A transparent divider used only as spacing, with top, bottom and side edges included:
        // 12dp between rows and 14dp at the sides, converted to pixels by DisplayUtil.
        GridLayoutDivider divider = new GridLayoutDivider.Builder()
                .setOrientation(1).drawTopEdgeDivider(true).drawBottomEdgeDivider(true)
                .drawLREdgesDivider(true).setDividerColor(Color.TRANSPARENT).setSideDividerColor(Color.TRANSPARENT)
                .setDividerThickness(DisplayUtil.dp2px(mContext, 12))
                .setSideDividerThickness(DisplayUtil.dp2px(mContext, 14)).build();

        giftAdapter = new MyGiftAdapter(list, type);
        recyclerView.setAdapter(giftAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(divider);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.myGift(true, type);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.myGift(false, type);
            }
        });
    }

    private void initListener() {

    }

    @Override
    public void enableNoMore(boolean enabled) {
        // 是否 可以上拉加载
        refreshLayout.setEnableLoadMore(!enabled);
    }

    @Override
    public void myGiftList(List<MyGiftItem> list) {
        // Both indicators are closed no matter which request produced the data, since this one
        // callback serves refresh and load-more alike.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Clearing first means each delivery replaces the shown rows instead of appending, so
        // after a load-more only the list the presenter passes is displayed.
        this.list.clear();
        this.list.addAll(list);
        giftAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void showLoading() {
        // While the header or footer is already animating, the base loading indicator is skipped
        // so two progress displays never show at once.
        if (refreshLayout.isRefreshing() || refreshLayout.isLoading()) {
            return;
        }
        super.showLoading();
    }
}
