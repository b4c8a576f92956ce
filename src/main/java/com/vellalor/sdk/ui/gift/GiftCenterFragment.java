/*
 * Shows the claimable gift list inside a pull-to-refresh layout and loads it through
 * GiftPresenter, which reports back through giftList, enableNoMore and showLoading. initFragment
 * builds the views and adapter before it creates the presenter, because the presenter's results
 * touch refreshLayout and giftAdapter. A claim tap goes from the adapter callback to
 * presenter.giftReceive. On success the row is marked claimed and redrawn, and the returned
 * activation code is offered in a copy dialog.
 */
package com.vellalor.sdk.ui.gift;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.sdk.base.BaseFirstFragment;
import com.vellalor.sdk.bean.gift.GiftItem;
import com.vellalor.sdk.dialog.CopyDialog;
import com.vellalor.sdk.listener.OnInterfaceCalledData;
import com.vellalor.sdk.mvp.IViewContract;
import com.vellalor.sdk.mvp.presenter2.gift.GiftPresenter;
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

public class GiftCenterFragment extends BaseFirstFragment implements IViewContract.IGiftView {

    private SmartRefreshLayout refreshLayout;
    /**
     * GiftAdapter reads this same object, so it is refilled in place and never reassigned.
     */
    public List<GiftItem> list = new ArrayList<>();
    private GiftAdapter giftAdapter;
    private GiftPresenter presenter;

    @Override
    public View getContentView() {
        // Stored in mContentView because initView looks up every child view from it.
        mContentView = LayoutInflater.from(getActivity()).inflate(MResource.getIdByName(getActivity(), "layout", "vellalor_layout_fragment_gift_center"), null);
        return mContentView;
    }

    @Override
    public void initFragment() {
        // The order matters: giftList, which is reached once initData starts loading, uses
        // refreshLayout and giftAdapter, and initView creates both.
        initView();
        initListener();
        initData();
    }

    @Override
    public void firstLoadData() {

    }

    private void initListener() {

    }

    private void initData() {
        presenter = new GiftPresenter();
        // Attached before the first request so that results have a view to return to. true is
        // passed on the first load and on pull-to-refresh, false on load-more.
        presenter.attachView(this);
        presenter.gift(true);
    }

    @Override
    public void closePageFragment() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the attachView call in initData.
        presenter.detachView();
    }

    private void initView() {

        refreshLayout = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_refresh_layout"));
        RecyclerView recyclerView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_recyclerView"));
        TextView myGiftView = mContentView.findViewById(MResource.getIdByName(mContentView.getContext(), "id", "vellalor_my_gift"));


        myGiftView.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires the hosting context to be a FloatActivity, which opens the
                // child fragment.
                MyGiftFragment myGiftFragment = new MyGiftFragment();
                ((FloatActivity) mContext).goChildFragmentForWord(myGiftFragment);
            }
        }));

        // Both divider colors are transparent, so the divider only adds spacing: 12 dp between
        // rows and at the top and bottom edges, and 14 dp on the left and right.
        GridLayoutDivider divider = new GridLayoutDivider.Builder()
                .setOrientation(GridLayoutManager.VERTICAL)
                .drawTopEdgeDivider(true)
                .drawBottomEdgeDivider(true)
                .drawLREdgesDivider(true)
                .setDividerColor(Color.TRANSPARENT)
                .setSideDividerColor(Color.TRANSPARENT)
                .setDividerThickness(DisplayUtil.dp2px(mContext, 12))
                .setSideDividerThickness(DisplayUtil.dp2px(mContext, 14))
                .build();

        giftAdapter = new GiftAdapter(list, new GiftAdapter.Callback() {
            @Override
            public void callback(final GiftItem item,final int position) {
                presenter.giftReceive(String.valueOf(item.id), new OnInterfaceCalledData() {
                    @Override
                    public void onCall(boolean isok, Object data) {
                        if (isok) {
                            // Setting status to "2" and redrawing only this row makes
                            // onBindViewHolder show the claimed label. A failed claim leaves the
                            // row unchanged.
                            list.get(position).status = "2";
                            giftAdapter.notifyItemChanged(position);
                            // On success, data must be the activation code as a String, or the
                            // cast throws.
                            String gitftCode = (String) data;
                            new CopyDialog(mContext, "礼包领取成功", "礼包激活码：", gitftCode, "复制", new CopyDialog.Callback() {
                                @Override
                                public void confirm() {
                                    showToast("复制成功");
                                }
                            }).show();
                        }
                    }
                });
            }
        });
        recyclerView.setAdapter(giftAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(divider);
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
                presenter.gift(false);
            }
        });
    }

    private void refresh() {
        presenter.gift(true);
    }

    @Override
    public void showLoading() {
        // Skips the base loading indicator while the refresh header or load-more footer is already
        // animating.
        if (!refreshLayout.isRefreshing() && !refreshLayout.isLoading()) {
            super.showLoading();
        }
    }


    @Override
    public void giftList(List<GiftItem> list) {
        // Ends whichever gesture is running. When neither is active, as on the first load,
        // finishLoadMore is called.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        // All rows are replaced by what the presenter passed; nothing here appends to earlier
        // rows.
        this.list.clear();
        this.list.addAll(list);
        giftAdapter.notifyDataSetChanged();
    }

    @Override
    public void enableNoMore(boolean hasMoreData) {
        // Passes the negation: load-more is enabled only when hasMoreData is false, and disabled
        // when it is true.
        refreshLayout.setEnableLoadMore(!hasMoreData);
    }
}
