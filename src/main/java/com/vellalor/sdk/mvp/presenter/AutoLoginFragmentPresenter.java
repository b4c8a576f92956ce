/*
 * Drives an auto-login screen. onCreateView stores the fragment and wires the views. A
 * switch-account tap opens the username login fragment, a loading image spins without end, and the
 * stored username is shown. It then creates a UserPresenter attached to this object as its view.
 * The spinner's listener counts repeats and calls autoLogin on the fifth, so login starts about
 * 3.3 seconds after the screen appears. Of the view callbacks, only close, getContext and
 * showToast do anything, and getContext and the animation listener need mFragment, so onCreateView
 * must run first.
 */
package com.vellalor.sdk.mvp.presenter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.vellalor.sdk.UserManager;
import com.vellalor.sdk.ViewManager;
import com.vellalor.sdk.mvp.IViewContract;
import com.vellalor.sdk.mvp.Iface.IAutoLoginFragmentPresenter;
import com.vellalor.sdk.mvp.presenter2.account.UserPresenter;
import com.base.sdk.util.MResource;

import java.util.Objects;

public class AutoLoginFragmentPresenter implements IAutoLoginFragmentPresenter, IViewContract.IUserView {
    private Fragment mFragment;
    private UserPresenter mPresenter;
    /**
     * Counts spinner repeats; autoLogin fires only when this equals exactly 5, and later repeats
     * keep incrementing past it, so login is requested once.
     */
    private int mCount = 0;

    private void initView(final Fragment fragment, View view) {
        view.findViewById(MResource.getIdByName(Objects.requireNonNull(fragment.getActivity()), "id", "vellalor_id_logindialog_tv_cut")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewManager.startFragment(fragment.getActivity(), "com.vellalor.sdk.ui.LoginUserNameFragment");
            }
        });
        // The spinner starts before initPresenter runs in onCreateView, but the first repeat only
        // comes after 666 ms, so mPresenter is set by then.
        view.findViewById(MResource.getIdByName(Objects.requireNonNull(fragment.getActivity()), "id", "vellalor_id_logindialog_iv_loadingtu")).startAnimation(rotaAnimation());
        TextView textView = view.findViewById(MResource.getIdByName(fragment.getActivity(), "id", "vellalor_id_logindialog_tv_username"));
        // The stored username is shown with a trailing comma.
        textView.setText(UserManager.getInstance().getUsername(fragment.getActivity(), false) + ",");
    }

    @Override
    public void close() {
        if (mFragment != null) {
            Objects.requireNonNull(mFragment.getActivity()).finish();
        }
    }

    @Override
    public Context getContext() {
        return mFragment.getActivity();
    }

    @Override
    public void hideLoading() {

    }

    public void initPresenter() {
        mPresenter = new UserPresenter();
        mPresenter.attachView(this);
    }

    @Override
    public void onCreateView(Fragment fragment, View view, Bundle savedInstanceState) {
        this.mFragment = fragment;
        this.initView(fragment, view);
        this.initPresenter();
    }

    public void onDestroy() {

    }

    public Animation rotaAnimation() {
        // Rotates from 0 to 355 degrees about the view's own centre: pivot type 1 is relative to
        // self, at 0.5 on each axis.
        RotateAnimation localRotateAnimation = new RotateAnimation(0.0F, 355.0F, 1, 0.5F, 1, 0.5F);
        LinearInterpolator localLinearInterpolator = new LinearInterpolator();
        localRotateAnimation.setInterpolator(localLinearInterpolator);
        localRotateAnimation.setDuration(666L);
        // -1 is Animation.INFINITE, so onAnimationRepeat keeps firing every 666 ms.
        localRotateAnimation.setRepeatCount(-1);
        localRotateAnimation.setStartOffset(0L);
        localRotateAnimation.setRepeatMode(Animation.RESTART);
        localRotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {

            }

            public void onAnimationRepeat(Animation animation) {
                mCount++;
                // The fifth repeat comes at 5 × 666 ms, about 3.3 s after the animation starts.
                if (mCount == 5) {
                    mPresenter.autoLogin(mFragment.getActivity());
                }
            }

            public void onAnimationStart(Animation animation) {

            }
        });
        return localRotateAnimation;
    }

    @Override
    public void showErr() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void showToast(String msg) {
        if (mFragment != null) {
            Toast.makeText(mFragment.getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
