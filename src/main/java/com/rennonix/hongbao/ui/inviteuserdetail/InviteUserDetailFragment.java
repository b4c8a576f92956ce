/*
 * Shows a pull-to-refresh, load-more list of invited users. initFragment builds the views, then
 * creates a presenter and asks it for the first page. The presenter calls back through the
 * IRefreshDataView methods: list() swaps in the new rows and stops both spinners, and
 * enableNoMore() turns load-more off. The list field is the same object the adapter reads, so it
 * is changed in place and then the adapter is notified. The loading overlay is skipped while a
 * pull gesture already shows progress.
 */
package com.rennonix.hongbao.ui.inviteuserdetail;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.sdk.base.BaseFirstFragment;
import com.rennonix.hongbao.HongBaoActivity;
import com.rennonix.hongbao.IViewContract;
import com.rennonix.hongbao.bean.response.InviteItem;
import com.rennonix.hongbao.presenter.InviteUserDetailPresenter;
import com.rennonix.hongbao.utils.ActivityUtil;
import com.rennonix.hongbao.utils.DisplayUtil;
import com.rennonix.hongbao.utils.ResourceUtil;
import com.rennonix.hongbao.widget.OnClick;
import com.vellalor.sdk.widget.recyclerview.itemDecoration.decorations.GridLayoutDivider;
import com.rennonix.hongbao.widget.scwangrefresh.refresh.footer.HongBaoClassicsFooter;
import com.rennonix.hongbao.widget.scwangrefresh.refresh.header.HongBaoClassicsHeader;
import com.rennonix.hongbao.widget.scwangrefresh.refresh.layout.HongBaoSmartRefreshLayout;
import com.vellalor.sdk.weiget.scwang.refresh.layout.api.RefreshLayout;
import com.vellalor.sdk.weiget.scwang.refresh.layout.listener.OnLoadMoreListener;
import com.vellalor.sdk.weiget.scwang.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请详情
 */
public class InviteUserDetailFragment extends BaseFirstFragment implements IViewContract.IRefreshDataView<InviteItem> {

    /**
     * Shared with the adapter by reference; replacing the object instead of mutating it would
     * leave the adapter showing stale data.
     */
    public List<InviteItem> list = new ArrayList<>();
    private HongBaoSmartRefreshLayout refreshLayout;
    private InviteUserDetailAdapter adapter;
    private InviteUserDetailPresenter presenter;

    @Override
    public void closePageFragment() {

    }

    @Override
    public View getContentView() {
        mContentView = LayoutInflater.from(getActivity()).inflate(ResourceUtil.getLayout(getActivity(), "hongbao_fragment_invite_user_detail"), null);
        return mContentView;
    }

    @Override
    public void firstLoadData() {

    }

    @Override
    public void initFragment() {
        // Views and adapter must exist before initData, because the presenter's first reply calls
        // list(), which uses refreshLayout and adapter.
        initView();
        initListener();
        initData();
    }

    private void initData() {
        presenter = new InviteUserDetailPresenter();
        presenter.attachView(this);
        // The first load passes true, like a pull to refresh; only load-more passes false.
        presenter.inviteUserDetail(true);
    }

    private void initListener() {

    }

    private void initView() {

        refreshLayout = (HongBaoSmartRefreshLayout) mContentView.findViewById(ResourceUtil.getViewId(mContentView.getContext(), "refreshLayout"));
        RecyclerView recyclerView = (RecyclerView) mContentView.findViewById(ResourceUtil.getViewId(mContentView.getContext(), "recyclerView"));
        ImageView backView = (ImageView) mContentView.findViewById(ResourceUtil.getViewId(mContentView.getContext(), "backView"));

        backView.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContext instanceof HongBaoActivity) {
                    ((HongBaoActivity) mContext).goChildFragmentBack();
                } else {
                    ActivityUtil.goChildFragmentBack();
                }
            }
        }));

        // Divider colors are transparent, so this adds only 14 dp of empty space around and
        // between rows, with no visible line.
        GridLayoutDivider gridLayoutDivider = new GridLayoutDivider.Builder()
                .setOrientation(LinearLayoutManager.VERTICAL)
                .drawTopEdgeDivider(true)
                .drawBottomEdgeDivider(true)
                .drawLREdgesDivider(true)
                .setDividerColor(Color.TRANSPARENT)
                .setSideDividerColor(Color.TRANSPARENT)
                .setSideDividerThickness(DisplayUtil.dp2px(mContext, 14))
                .build();
        // Keeps the adapter in a field so list() can notify it later.
        recyclerView.setAdapter(adapter = new InviteUserDetailAdapter(list));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(gridLayoutDivider);

        refreshLayout.setRefreshHeader(new HongBaoClassicsHeader(mContext));
        refreshLayout.setRefreshFooter(new HongBaoClassicsFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The listeners read the presenter field when the gesture fires; it is set by
                // initData just after initView, before any gesture can happen.
                presenter.inviteUserDetail(true);

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.inviteUserDetail(false);
            }
        });
    }

    @Override
    public void enableNoMore(boolean enable) {
        // The flag means "no more data", so true turns load-more off and false turns it back on.
        refreshLayout.setEnableLoadMore(!enable);
    }

    @Override
    public void list(List<InviteItem> list) {
        // Stops both indicators whichever one started the request, since stopping an idle one does
        // nothing visible.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Replaces the whole contents rather than appending, so whatever list the presenter passes
        // becomes the full displayed set.
        this.list.clear();
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is null if the fragment is destroyed before initFragment ran.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    /**
     * 刷新或加载更多时不显示加载层
     */
    @Override
    public void showLoading() {
        // During a pull or load-more the header or footer already shows progress, so a second
        // full-screen overlay is not stacked on it.
        if (refreshLayout.isRefreshing() || refreshLayout.isLoading()) {
            return;
        }
        super.showLoading();
    }

}
