/*
 * Shows a pull-to-refresh vertical list of task items that HomePresenter loads with the argument
 * "1", and lets the user receive one from a row's button. initFragment builds the views and
 * adapter first; initData then creates the presenter and sends the first request, so data() finds
 * the adapter already in place. data() refills the list that the adapter shares. A row tap stores
 * the item and asks the presenter to receive it, and empty() then reloads the list and reacts to
 * that stored item.
 */
package com.rennonix.hongbao.ui.hongbaocenter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.base.sdk.base.BaseFirstFragment;
import com.rennonix.hongbao.IViewContract;
import com.rennonix.hongbao.bean.response.TaskItem;
import com.rennonix.hongbao.dialog.ReceiveHongBaoDialog;
import com.rennonix.hongbao.presenter.HomePresenter;
import com.rennonix.hongbao.utils.DisplayUtil;
import com.rennonix.hongbao.utils.ResourceUtil;
import com.vellalor.sdk.widget.recyclerview.itemDecoration.decorations.GridLayoutDivider;
import com.rennonix.hongbao.widget.scwangrefresh.refresh.header.HongBaoClassicsHeader;
import com.rennonix.hongbao.widget.scwangrefresh.refresh.layout.HongBaoSmartRefreshLayout;
import com.vellalor.sdk.weiget.scwang.refresh.layout.api.RefreshLayout;
import com.vellalor.sdk.weiget.scwang.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class LevelHongBaoFragment extends BaseFirstFragment implements IViewContract.IDataView<ArrayList<TaskItem>>, IViewContract.IEmptyView {

    private HongBaoSmartRefreshLayout refreshLayout;
    private HomePresenter presenter;
    private TaskHongBaoAdapter adapter;
    /**
     * The adapter holds this same object by reference, so data() refills it in place rather than
     * assigning a new list.
     */
    public List<TaskItem> list = new ArrayList<>();
    /**
     * The item whose receive request was sent last. empty() reads it to choose between the toast
     * and the dialog.
     */
    private TaskItem item;

    /**
     * Runs after initView because responses arrive in data(), which uses refreshLayout and
     * adapter.
     */
    private void initData() {
        presenter = new HomePresenter();
        presenter.attachView(this);
        presenter.getTaskList("1");
    }

    private void initView() {
        // View ids are looked up by resource name through ResourceUtil, both here and for the
        // recycler view below.
        refreshLayout = mContentView.findViewById(ResourceUtil.getViewId(mContentView.getContext(), "refreshLayout"));

        RecyclerView recyclerView = mContentView.findViewById(ResourceUtil.getViewId(mContentView.getContext(), "recyclerView"));

        // Transparent 12dp gaps on the top, bottom and side edges of each row. They act only as
        // spacing between the cards.
        GridLayoutDivider divider = new GridLayoutDivider.Builder()
                .setOrientation(OrientationHelper.VERTICAL)
                .drawTopEdgeDivider(true)
                .drawBottomEdgeDivider(true)
                .drawLREdgesDivider(true)
                .setDividerColor(Color.TRANSPARENT)
                .setSideDividerColor(Color.TRANSPARENT)
                .setDividerThickness(DisplayUtil.dp2px(mContext, 12))
                .build();

        adapter = new TaskHongBaoAdapter(list, new TaskHongBaoAdapter.Callback() {
            @Override
            public void callback(TaskItem item1) {
                if (presenter != null) {
                    // Set before the request so that empty() can later read which row was tapped.
                    item = item1;
                    presenter.getTaskReceive(item1.typeId, item1.taskId);
                }
            }
        });

        recyclerView.setAdapter(adapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(divider);

        refreshLayout.setRefreshHeader(new HongBaoClassicsHeader(mContext));
        // A pull sends the same "1" request. Its result comes back through data(), which ends the
        // refresh animation.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.getTaskList("1");
            }
        });
    }

    @Override
    public void showLoading() {
        // The base loading indicator is skipped while the refresh header or load-more footer is
        // animating, so two indicators never show together.
        if (!refreshLayout.isRefreshing() && !refreshLayout.isLoading()) {
            super.showLoading();
        }
    }

    @Override
    public void data(ArrayList<TaskItem> list) {
        // finishRefresh runs on every response, whether a pull or the first load triggered it.
        refreshLayout.finishRefresh();
        // Clear and addAll keep the adapter's list reference valid. Assigning a new list to the
        // field would leave the adapter showing the old rows.
        this.list.clear();
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public View getContentView() {
        // With a null parent, the layout params on the XML root are not applied. initView later
        // searches this same mContentView.
        mContentView = LayoutInflater.from(getActivity()).inflate(ResourceUtil.getLayout(getActivity(), "hongbao_fragment_level_hongbao"), null);

        return mContentView;
    }

    @Override
    public void closePageFragment() {
    }

    @Override
    public void firstLoadData() {
    }

    @Override
    public void initFragment() {
        // Views and adapter must exist before initData starts loading.
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // presenter stays null if initFragment never ran, hence the check.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void empty() {
        // Reloads the list so the received row's new state shows. For the stored item, isTimely 3
        // (the rows the adapter labels for withdrawal) shows a pending-review toast; any other
        // value opens the receive dialog for that item.
        if (presenter != null) {
            presenter.getTaskList("1");
        }
        if (item.isTimely == 3) {
            showToast("申请提现成功,等待审核");
        } else {
            new ReceiveHongBaoDialog(getContext(), item).show();
        }
    }

    @Override
    public void enableNoMore(boolean enable) {
        // The flag is inverted: true means there is no more data, so load-more is turned off.
        refreshLayout.setEnableLoadMore(!enable);
    }
}
