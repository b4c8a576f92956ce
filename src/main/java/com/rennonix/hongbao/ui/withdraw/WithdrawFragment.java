/*
 * Shows one balance above a three-column grid of withdrawal amounts, and asks WithdrawPresenter
 * for the amounts on start and for a withdrawal when the button is tapped. The type and balance
 * travel in the fragment's arguments, which initFragment reads. The presenter answers through the
 * two data callbacks: one fills the grid and starts money at the first amount, the other replaces
 * the balance. The adapter's callback keeps the tapped amount in money, which the withdraw button
 * sends. Back and history buttons go through HongBaoActivity when it hosts the page, else through
 * ActivityUtil.
 */
package com.rennonix.hongbao.ui.withdraw;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.sdk.base.BaseFirstFragment;
import com.rennonix.hongbao.HongBaoActivity;
import com.rennonix.hongbao.IViewContract;
import com.rennonix.hongbao.bean.response.WithdrawBean;
import com.rennonix.hongbao.bean.response.WithdrawGearBean;
import com.rennonix.hongbao.presenter.WithdrawPresenter;
import com.rennonix.hongbao.utils.ActivityUtil;
import com.rennonix.hongbao.utils.ResourceUtil;
import com.rennonix.hongbao.widget.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现: the balance of one kind of red envelope (type "1" normal, "2" lightning), its amounts to choose from
 */
public class WithdrawFragment extends BaseFirstFragment implements IViewContract.IDataView<ArrayList<WithdrawGearBean>>,
        IViewContract.IWithdrawView {

    private String type;
    private double amount;
    private final List<WithdrawGearBean> list = new ArrayList<>();
    private WithdrawAdapter adapter;
    private WithdrawPresenter presenter;
    private TextView balanceView;
    private String money;

    public WithdrawFragment() {
    }

    /**
     * Type and amount go into the arguments rather than the fields, so they survive recreation
     * through the empty constructor; initFragment reads them back.
     */
    public WithdrawFragment(String type, double amount) {
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putDouble("amount", amount);
        setArguments(args);
    }

    @Override
    public View getContentView() {
        // The layout is found by its resource name through ResourceUtil and inflated without a
        // parent.
        mContentView = LayoutInflater.from(getActivity()).inflate(ResourceUtil.getLayout(getActivity(), "hongbao_fragment_withdraw"), null);
        return mContentView;
    }

    @Override
    public void initFragment() {
        // Needs arguments set by the two-argument constructor; with the empty constructor alone,
        // getArguments() returns null here.
        type = getArguments().getString("type");
        amount = getArguments().getDouble("amount");
        // initView runs before the presenter's request because both data callbacks use adapter and
        // balanceView.
        initView();
        presenter = new WithdrawPresenter();
        presenter.attachView(this);
        presenter.getWithdrawGear(type);
    }

    private void initView() {
        ImageView backView = mContentView.findViewById(ResourceUtil.getViewId(mContentView.getContext(), "backView"));
        TextView myWithdrawView = mContentView.findViewById(ResourceUtil.getViewId(mContentView.getContext(), "myWithdrawView"));
        TextView withdrawView = mContentView.findViewById(ResourceUtil.getViewId(mContentView.getContext(), "withdrawView"));
        balanceView = mContentView.findViewById(ResourceUtil.getViewId(mContentView.getContext(), "balanceView"));
        RecyclerView recyclerView = mContentView.findViewById(ResourceUtil.getViewId(mContentView.getContext(), "recyclerView"));
        // %s prints the double through Double.toString, so 12.5 shows as 12.5元 and 10 as 10.0元.
        balanceView.setText(String.format("%s元", amount));

        adapter = new WithdrawAdapter(list, new WithdrawAdapter.Callback() {
            @Override
            public void callback(String m) {
                money = m;
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setAdapter(adapter);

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
        myWithdrawView.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContext instanceof HongBaoActivity) {
                    ((HongBaoActivity) mContext).goChildFragmentForWord(new MyWithdrawFragment(type));
                } else {
                    ActivityUtil.goChildFragmentForWord(new MyWithdrawFragment(type));
                }
            }
        }));
        withdrawView.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // money is null while no amounts have arrived or when the list came back empty,
                // and it is passed on as is.
                presenter.getWithdraw(type, money);
            }
        }));
    }

    /** the amounts; the adapter shows the first one chosen */
    @Override
    public void data(ArrayList<WithdrawGearBean> gears) {
        // The list is the one the adapter was built on, so filling it in place lets
        // notifyDataSetChanged redraw the grid.
        list.clear();
        list.addAll(gears);
        money = gears.isEmpty() ? null : gears.get(0).amount;
        adapter.notifyDataSetChanged();
    }

    /** the balance left after the withdrawal */
    @Override
    public void data(WithdrawBean withdrawBean) {
        amount = withdrawBean.amount;
        // Writing the new balance back into the arguments keeps it when the fragment is recreated
        // and initFragment reads it again.
        getArguments().putDouble("amount", amount);
        balanceView.setText(String.format("%s元", amount));
    }

    @Override
    public void firstLoadData() {
    }

    @Override
    public void closePageFragment() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // presenter is still null if the fragment is destroyed before initFragment has run.
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
