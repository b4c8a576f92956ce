/*
 * Shows the forgot-password screen: it inflates the layout and hands the view to the presenter
 * registered as "ForgetPasswordFragmentPresenter", which does the work. The root view consumes
 * every touch, so touches do not reach views behind the fragment.
 */
package com.vellalor.sdk.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.vellalor.sdk.PresenterManager;
import com.vellalor.sdk.mvp.Iface.IForgetPasswordFragmentPresenter;
import com.base.sdk.util.MResource;
import com.vellalor.sdk.util.MgLog;

public class ForgetPasswordFragment extends Fragment implements View.OnTouchListener {
    private IForgetPasswordFragmentPresenter mForgetPasswordPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(MResource.getIdByName(getActivity(), "layout", "vellalor_layout_fragment_forget_password"), container, false);
        mForgetPasswordPresenter = (IForgetPasswordFragmentPresenter) PresenterManager.getInstance(getContext()).getPresenter("ForgetPasswordFragmentPresenter");
        mForgetPasswordPresenter.onCreateView(this, view, savedInstanceState);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is told after the fragment's own onDestroy has run.
        mForgetPasswordPresenter.onDestroy();
        MgLog.msg("ForgetPasswordFragment onDestroy");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
