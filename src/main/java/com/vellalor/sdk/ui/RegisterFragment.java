/*
 * Inflates the user-name registration layout and hands it to the presenter registered as
 * RegisterFragmentPresenter, which runs the screen. The fragment itself only swallows touches and
 * notifies the presenter on destruction.
 */
package com.vellalor.sdk.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.vellalor.sdk.PresenterManager;
import com.vellalor.sdk.mvp.Iface.IRegisterFragmentPresenter;
import com.base.sdk.util.MResource;
import com.vellalor.sdk.util.MgLog;

public class RegisterFragment extends Fragment implements View.OnTouchListener {
    private IRegisterFragmentPresenter mRegisterPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(MResource.getIdByName(getActivity(), "layout", "vellalor_layout_fragment_username_register"), container, false);
        // Fetched by name and cast to IRegisterFragmentPresenter. It is fetched again on each view
        // creation.
        mRegisterPresenter = (IRegisterFragmentPresenter) PresenterManager.getInstance(getContext()).getPresenter("RegisterFragmentPresenter");
        mRegisterPresenter.onCreateView(this, view, savedInstanceState);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter learns of destruction after the base fragment has finished its own
        // teardown.
        mRegisterPresenter.onDestroy();
        MgLog.msg("RegisterFragment onDestroy");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The root consumes every touch, so taps do not reach views lying behind it.
        view.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true marks each touch event as handled.
        return true;
    }
}
