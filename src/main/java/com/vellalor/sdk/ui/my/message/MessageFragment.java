/*
 * Lists the user's messages with pull-to-refresh and load-more, backed by MessagePresenter.
 * initFragment builds the views and adapter first, then attaches the presenter and requests data
 * with message(true); results return through message(), and enableNoMore switches load-more on or
 * off. Tapping a row opens MessageDetailsFragment for that item inside the hosting FloatActivity,
 * and the all-read button reloads the list when the presenter reports success. The adapter shares
 * the public list field, so every update clears it, refills it and notifies the adapter.
 */
package com.vellalor.sdk.ui.my.message;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.sdk.base.BaseFirstFragment;
import com.vellalor.sdk.bean.my.MessageItem;
import com.vellalor.sdk.listener.OnInterfaceCalled;
import com.vellalor.sdk.mvp.IViewContract;
import com.vellalor.sdk.mvp.presenter2.my.MessagePresenter;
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

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseFirstFragment implements IViewContract.IMessageView {

    private MessagePresenter presenter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Shared by reference with MessageAdapter; replacing this object instead of changing its
     * contents would leave the adapter on the old list.
     */
    public List<MessageItem> list = new ArrayList<>();
    private MessageAdapter adapter;

    @Override
    public View getContentView() {
        mContentView = LayoutInflater.from(getActivity()).inflate(MResource.getIdByName(getActivity(), "layout", "vellalor_layout_fragment_message"), null);
        return mContentView;
    }

    @Override
    public void initFragment() {
        initView();
        initData();
    }

    private void initData() {
        presenter = new MessagePresenter();
        presenter.attachView(this);

        // Runs after initView because results touch the adapter and refreshLayout created there.
        refresh();
    }

    private void initView() {
        ImageView backView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_message_back"));
        backView.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FloatActivity activity = (FloatActivity) mContext;

                activity.goChildFragmentBack();

                // Sent after navigating back so any receiver registered for this action can react.
                mContext.sendBroadcast(new Intent("com.action.my.refresh"));
            }
        }));

        TextView allReadView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_all_read"));
        allReadView.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On success the list is requested again as on a pull-down refresh; a failed call
                // leaves the list as it is.
                presenter.allRead(new OnInterfaceCalled() {
                    @Override
                    public void onCall(boolean success) {
                        if (success){
                            refresh();
                        }
                    }
                });
            }
        }));

        refreshLayout = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_refresh_layout"));

        RecyclerView recyclerView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_recyclerView"));

        // Both divider colors are transparent, so whatever space the dividers take shows no line.
        GridLayoutDivider itemDecoration = new GridLayoutDivider.Builder().setOrientation(1)
                .drawTopEdgeDivider(true)
                .drawBottomEdgeDivider(true)
                .drawLREdgesDivider(true)
                .setDividerColor(Color.TRANSPARENT)
                .setSideDividerColor(Color.TRANSPARENT)
                .build();

        adapter = new MessageAdapter(list, new MessageAdapter.Callback() {
            @Override
            public void callback(MessageItem item) {
                // Appending an empty string turns the id into its String form for the details
                // fragment's arguments, e.g. 42 becomes "42".
                MessageDetailsFragment fragment = new MessageDetailsFragment(item.id + "");
                FloatActivity activity = (FloatActivity) mContext;
                activity.goChildFragmentForWord(fragment);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(mContext);

        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);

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
                // Load-more calls with false and pull-down refresh, through refresh(), with true,
                // so the flag tells the presenter which gesture asked.
                presenter.message(false);
            }
        });
    }
    private void refresh() {
        presenter.message(true);
    }

    @Override
    public void closePageFragment() {

    }

    @Override
    public void firstLoadData() {

    }

    @Override
    public void enableNoMore(boolean noMore) {
        // noMore true disables load-more; false enables it again.
        refreshLayout.setEnableLoadMore(!noMore);
    }

    @Override
    public void message(List<MessageItem> list) {
        // The delivered list becomes the whole content whether it came from refresh or load-more;
        // both finish calls run so whichever animation is active stops.
        this.list.clear();
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is created in initData; detaching stops results from reaching this view after
        // destruction.
        presenter.detachView();
    }

    @Override
    public void showLoading() {
        // The base loading indicator is skipped while the refresh header or load-more footer is
        // already animating, so only one progress display shows.
        if (!refreshLayout.isRefreshing() && !refreshLayout.isLoading())
            super.showLoading();
    }
}
