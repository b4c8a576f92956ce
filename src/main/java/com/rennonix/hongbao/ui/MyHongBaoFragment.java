/*
 * Screen showing the two hongbao balances, normal and lightning, with buttons to go back, open the
 * detail list, or withdraw either balance. Views and the layout are looked up by resource name
 * through ResourceUtil. A MyHongBaoPresenter is attached in initFragment, or earlier in
 * setUserVisibleHint if that runs first. Each time the fragment becomes visible, it calls
 * getMyHongBao. Results arrive in data(), which fills both amounts and keeps the bean for the
 * withdraw buttons. Navigation goes through the host HongBaoActivity when the context is one, and
 * through ActivityUtil otherwise.
 */
package com.rennonix.hongbao.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.sdk.base.BaseFirstFragment;
import com.bumptech.glide.Glide;
import com.rennonix.hongbao.HongBaoActivity;
import com.rennonix.hongbao.IViewContract;
import com.rennonix.hongbao.bean.response.MyHongBaoBean;
import com.rennonix.hongbao.presenter.MyHongBaoPresenter;
import com.rennonix.hongbao.ui.hongbaodetail.HongBaoDetailFragment;
import com.rennonix.hongbao.ui.withdraw.WithdrawFragment;
import com.rennonix.hongbao.utils.ActivityUtil;
import com.rennonix.hongbao.utils.ResourceUtil;
import com.rennonix.hongbao.widget.OnClick;

public class MyHongBaoFragment extends BaseFirstFragment implements IViewContract.IMyHongBao {

    private MyHongBaoPresenter presenter;
    private TextView normalHongBaoMoneyView, lightningHongBaoMoneyView;
    /**
     * Null until the first data() call; both withdraw buttons ignore clicks until then.
     */
    private MyHongBaoBean myHongBaoBean;

    @Override
    public View getContentView() {
        // Inflated without a parent view; the base class uses mContentView for later lookups in
        // initView.
        mContentView = LayoutInflater.from(getActivity()).inflate(ResourceUtil.getLayout(getActivity(), "hongbao_fragment_my_hongbao"), null);
        return mContentView;
    }


    @Override
    public void firstLoadData() {

    }

    @Override
    public void initFragment() {
        // Views are bound before the presenter is attached, so the fields data() writes to are set
        // by the time results can arrive.
        initView();
        initData();
    }

    @Override
    public void closePageFragment() {

    }

    private void initData() {
        presenter = new MyHongBaoPresenter();
        presenter.attachView(this);

    }

    private void initView() {
        ImageView backView = mContentView.findViewById(ResourceUtil.getViewId(mContentView.getContext(), "backView"));
        TextView hongBaoDetailView = mContentView.findViewById(ResourceUtil.getViewId(mContentView.getContext(), "hongBaoDetailView"));
        normalHongBaoMoneyView = mContentView.findViewById(ResourceUtil.getViewId(mContentView.getContext(), "normalHongBaoMoneyView"));
        lightningHongBaoMoneyView = mContentView.findViewById(ResourceUtil.getViewId(mContentView.getContext(), "lightningHongBaoMoneyView"));
        TextView normalHongBaoWithdrawView = mContentView.findViewById(ResourceUtil.getViewId(mContentView.getContext(), "normalHongBaoWithdrawView"));
        TextView lightningHongBaoWithdrawView = mContentView.findViewById(ResourceUtil.getViewId(mContentView.getContext(), "lightningHongBaoWithdrawView"));
        ImageView lightningHongBaoImage = mContentView.findViewById(ResourceUtil.getViewId(mContentView.getContext(), "lightningHongBaoImage"));

        // Loads the lightning image as an animated GIF through Glide.
        Glide.with(mContext).asGif().load(ResourceUtil.getDrawable(mContext, "ic_hongbao_lightning_hongbao")).into(lightningHongBaoImage);


        backView.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host activity handles back navigation itself; any other host uses
                // ActivityUtil's shared fragment stack.
                if (mContext instanceof HongBaoActivity) {
                    ((HongBaoActivity) mContext).goChildFragmentBack();
                } else {
                    ActivityUtil.goChildFragmentBack();
                }
            }
        }));

        hongBaoDetailView.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HongBaoDetailFragment hongBaoDetailFragment = new HongBaoDetailFragment();
                if (mContext instanceof HongBaoActivity) {
                    ((HongBaoActivity) mContext).goChildFragmentForWord(hongBaoDetailFragment);
                } else {
                    ActivityUtil.goChildFragmentForWord(hongBaoDetailFragment);
                }
            }
        }));

        normalHongBaoWithdrawView.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myHongBaoBean == null) {
                    return;
                }
                // The first argument is the type code "1" paired with ordinaryRed; the lightning
                // button passes "2" with lightningRed.
                WithdrawFragment withdrawFragment = new WithdrawFragment("1", myHongBaoBean.ordinaryRed);
                if (mContext instanceof HongBaoActivity) {
                    ((HongBaoActivity) mContext).goChildFragmentForWord(withdrawFragment);
                } else {
                    ActivityUtil.goChildFragmentForWord(withdrawFragment);
                }
            }
        }));

        lightningHongBaoWithdrawView.setOnClickListener(OnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myHongBaoBean == null) {
                    return;
                }
                WithdrawFragment withdrawFragment = new WithdrawFragment("2", myHongBaoBean.lightningRed);
                if (mContext instanceof HongBaoActivity) {
                    ((HongBaoActivity) mContext).goChildFragmentForWord(withdrawFragment);
                } else {
                    ActivityUtil.goChildFragmentForWord(withdrawFragment);
                }
            }
        }));

    }

    @Override
    public void data(MyHongBaoBean result) {
        myHongBaoBean = result;
        // "%s" prints the value's string form, so an ordinaryRed of 12.5 shows as "12.5元".
        normalHongBaoMoneyView.setText(String.format("%s元", result.ordinaryRed));
        lightningHongBaoMoneyView.setText(String.format("%s元", result.lightningRed));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards the case where the fragment is destroyed before any presenter was created.
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This callback can run before initFragment, so the presenter is created here when absent.
        // getMyHongBao is called every time the fragment is shown, which re-fetches both balances.
        if (isVisibleToUser) {//显示
            if (presenter == null) {
                presenter = new MyHongBaoPresenter();
                presenter.attachView(this);
            }
            presenter.getMyHongBao();
        }
    }
}
