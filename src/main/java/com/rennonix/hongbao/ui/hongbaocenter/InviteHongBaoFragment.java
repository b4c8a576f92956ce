/*
 * Shows the invite-reward tasks (task type "3") in a pull-to-refresh list, together with the
 * invite link, the invite rule and the invite count. Those three come from a BaseInfoBean that the
 * parent pushes in through setData. HomePresenter returns the list through data() and reports a
 * successful claim through empty(). Tapping a task stores that item and requests its reward;
 * empty() then reloads the list and shows a toast or a dialog based on the stored item. Because
 * setData may arrive before or after initView, setInvite is called from both places and does
 * nothing until both the views and the bean exist.
 */
package com.rennonix.hongbao.ui.hongbaocenter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.sdk.base.BaseFirstFragment;
import com.rennonix.hongbao.HongBaoActivity;
import com.rennonix.hongbao.IViewContract;
import com.rennonix.hongbao.bean.response.BaseInfoBean;
import com.rennonix.hongbao.bean.response.TaskItem;
import com.rennonix.hongbao.dialog.InviteDialog;
import com.rennonix.hongbao.dialog.ReceiveHongBaoDialog;
import com.rennonix.hongbao.presenter.HomePresenter;
import com.rennonix.hongbao.ui.inviteuserdetail.InviteRuleFragment;
import com.rennonix.hongbao.ui.inviteuserdetail.InviteUserDetailFragment;
import com.rennonix.hongbao.utils.ActivityUtil;
import com.rennonix.hongbao.utils.DisplayUtil;
import com.rennonix.hongbao.utils.ResourceUtil;
import com.rennonix.hongbao.widget.OnClick;
import com.vellalor.sdk.widget.recyclerview.itemDecoration.decorations.GridLayoutDivider;
import com.rennonix.hongbao.widget.scwangrefresh.refresh.header.HongBaoClassicsHeader;
import com.rennonix.hongbao.widget.scwangrefresh.refresh.layout.HongBaoSmartRefreshLayout;
import com.vellalor.sdk.weiget.scwang.refresh.layout.api.RefreshLayout;
import com.vellalor.sdk.weiget.scwang.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

//   邀请红包
public class InviteHongBaoFragment extends BaseFirstFragment implements IViewContract.IDataView<ArrayList<TaskItem>>, IViewContract.IEmptyView {
    /**
     * Shared with the adapter; data() replaces its contents in place so the adapter keeps the same
     * list instance.
     */
    public List<TaskItem> list = new ArrayList<>();
    private HongBaoSmartRefreshLayout refreshLayout;
    private TextView inviteRuleView;
    private TextView inviteNumView;
    private ImageView inviteView;
    private TaskHongBaoAdapter adapter;
    private HomePresenter presenter;
    /**
     * Null until the parent calls setData.
     */
    private BaseInfoBean baseInfoBean;
    /**
     * The task whose reward was last requested; empty() reads it to choose the toast or the
     * dialog.
     */
    private TaskItem item;

    @Override
    public void firstLoadData() {

    }

    @Override
    public View getContentView() {
        mContentView = LayoutInflater.from(getActivity()).inflate(ResourceUtil.getLayout(getActivity(), "hongbao_fragment_invite_hongbao"), null);
        return mContentView;
    }

    @Override
    public void initFragment() {
        initView();
        initListener();
        initData();
    }

    private void initData() {
        presenter = new HomePresenter();
        presenter.attachView(this);
        // "3" selects the invite task list; the refresh listener and empty() use the same value.
        presenter.getTaskList("3");
    }

    private void initView() {
        refreshLayout = mContentView.findViewById(ResourceUtil.getViewId(mContentView.getContext(), "refreshLayout"));
        inviteRuleView = mContentView.findViewById(ResourceUtil.getViewId(mContentView.getContext(), "inviteRuleView"));
        inviteView = mContentView.findViewById(ResourceUtil.getViewId(mContentView.getContext(), "inviteView"));
        inviteNumView = mContentView.findViewById(ResourceUtil.getViewId(mContentView.getContext(), "inviteNumView"));
        RelativeLayout inviteNumLayout = mContentView.findViewById(ResourceUtil.getViewId(mContentView.getContext(), "inviteNumLayout"));
        RecyclerView recyclerView = mContentView.findViewById(ResourceUtil.getViewId(mContentView.getContext(), "recyclerView"));

        // Opens the invited-user detail, through HongBaoActivity when hosted there, otherwise
        // through ActivityUtil.
        inviteNumLayout.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InviteUserDetailFragment inviteUserDetailFragment = new InviteUserDetailFragment();
                if (mContext instanceof HongBaoActivity) {
                    ((HongBaoActivity) mContext).goChildFragmentForWord(inviteUserDetailFragment);
                } else {
                    ActivityUtil.goChildFragmentForWord(inviteUserDetailFragment);
                }
            }
        }));

        // Covers the case where setData ran before the views existed; otherwise it returns early.
        setInvite();
        // Transparent 12 dp dividers on every edge act only as spacing around each task card.
        GridLayoutDivider divider = new GridLayoutDivider.Builder()
                .setOrientation(LinearLayoutManager.VERTICAL)
                .drawTopEdgeDivider(true)
                .drawBottomEdgeDivider(true)
                .drawLREdgesDivider(true)
                .setDividerColor(Color.TRANSPARENT)
                .setSideDividerColor(Color.TRANSPARENT)
                .setDividerThickness(DisplayUtil.dp2px(mContext, 12))
                .build();

        adapter = new TaskHongBaoAdapter(list, new TaskHongBaoAdapter.Callback() {
            @Override
            public void callback(TaskItem item) {
                // The claim request is sent only while a presenter exists.
                if (presenter != null) {
                    presenter.getTaskReceive(item.typeId, item.taskId);
                    InviteHongBaoFragment.this.item = item;
                }
            }
        });

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(divider);
        refreshLayout.setRefreshHeader(new HongBaoClassicsHeader(mContext));
        // Pulling down reloads the same task type; data() ends the refresh animation.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.getTaskList("3");
            }
        });
    }

    private void initListener() {

    }

    private void setInvite() {
        // No bean yet; setData calls this again once data arrives and inviteView exists.
        if (baseInfoBean == null) {
            return;
        }
        inviteView.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the invite URL in a dialog; confirming shows a "copied" toast.
                new InviteDialog(mContext, baseInfoBean.inviteUrl, new InviteDialog.Callback() {
                    @Override
                    public void confirm() {
                        showToast("复制成功");
                    }
                }).show();
            }
        }));

        inviteRuleView.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InviteRuleFragment inviteRuleFragment = new InviteRuleFragment("邀请规则", baseInfoBean.inviteRule);
                if (mContext instanceof HongBaoActivity) {
                    ((HongBaoActivity) mContext).goChildFragmentForWord(inviteRuleFragment);
                } else {
                    ActivityUtil.goChildFragmentForWord(inviteRuleFragment);
                }
            }
        }));

        inviteNumView.setText(String.format("%s", baseInfoBean.inviteTotal));
    }

    @Override
    public void showLoading() {
        // During a pull refresh or load-more, the header already shows progress, so the base
        // loading view is skipped.
        if (!refreshLayout.isRefreshing() && !refreshLayout.isLoading()) {
            super.showLoading();
        }
    }


    @Override
    public void data(ArrayList<TaskItem> tasks) {
        // Ends the pull animation before the list is replaced.
        refreshLayout.finishRefresh();
        list.clear();
        list.addAll(tasks);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void enableNoMore(boolean enable) {
        // true means there is no more data, so load-more is disabled.
        refreshLayout.setEnableLoadMore(!enable);
    }

    /**
     * Treated as a successful claim: the list is reloaded, then feedback is chosen from the stored
     * item. isTimely 3 shows a withdrawal-pending-review toast; any other value opens the reward
     * dialog.
     */
    @Override
    public void empty() {
        if (presenter != null) {
            presenter.getTaskList("3");
        }

        if (item.isTimely == 3) {
            showToast("申请提现成功,等待审核");
        } else {
            new ReceiveHongBaoDialog(getContext(), item).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void closePageFragment() {

    }

    /**
     * Called from HongBaoCenterFragment.baseInfo; a non-null inviteView means initView has already
     * run, so the invite links can be wired now.
     */
    public void setData(BaseInfoBean baseInfoBean) {
        this.baseInfoBean = baseInfoBean;
        if (inviteView != null) {
            setInvite();
        }
    }
}
