/*
 * Inflates the new-password layout and gives it to the presenter registered as
 * SettingNewPasswordFragmentPresenter, which handles the input and submission. The fragment
 * swallows touches and notifies the presenter when destroyed.
 */
package com.vellalor.sdk.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.vellalor.sdk.PresenterManager;
import com.vellalor.sdk.mvp.Iface.ISettingNewPasswordFragmentPresenter;
import com.base.sdk.util.MResource;
import com.vellalor.sdk.util.MgLog;

public class SettingNewPasswordFragment extends Fragment implements View.OnTouchListener {
    private ISettingNewPasswordFragmentPresenter mSettingNewPasswordPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(MResource.getIdByName(getActivity(), "layout", "vellalor_layout_fragment_setting_new_password"), container, false);
        // The presenter is resolved by name and cast, so the registry entry must implement
        // ISettingNewPasswordFragmentPresenter.
        mSettingNewPasswordPresenter = (ISettingNewPasswordFragmentPresenter) PresenterManager.getInstance(getContext()).getPresenter("SettingNewPasswordFragmentPresenter");
        mSettingNewPasswordPresenter.onCreateView(this, view, savedInstanceState);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Called after the base teardown completes, followed by a log line.
        mSettingNewPasswordPresenter.onDestroy();
        MgLog.msg("SettingNewPasswordFragment onDestroy");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The root view takes all touches, so they do not fall through to views underneath.
        view.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Each event is reported as handled.
        return true;
    }
}
