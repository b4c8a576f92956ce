/*
 * Inflates the phone registration layout and passes it to the presenter registered as
 * RegisterPhoneFragmentPresenter, which drives the screen. The fragment blocks touches from
 * passing through and reports its destruction to that presenter.
 */
package com.vellalor.sdk.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.vellalor.sdk.PresenterManager;
import com.vellalor.sdk.mvp.Iface.IRegisterPhoneFragmentPresenter;
import com.base.sdk.util.MResource;
import com.vellalor.sdk.util.MgLog;

public class RegisterPhoneFragment extends Fragment implements View.OnTouchListener {
    private IRegisterPhoneFragmentPresenter mRegisterPhonePresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(MResource.getIdByName(getActivity(), "layout", "vellalor_layout_fragment_phone_register"), container, false);
        // The name lookup must resolve to an IRegisterPhoneFragmentPresenter, or the cast fails
        // when the view is created.
        mRegisterPhonePresenter = (IRegisterPhoneFragmentPresenter) PresenterManager.getInstance(getContext()).getPresenter("RegisterPhoneFragmentPresenter");
        mRegisterPhonePresenter.onCreateView(this, view, savedInstanceState);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base onDestroy, so the presenter is told last.
        mRegisterPhonePresenter.onDestroy();
        MgLog.msg("RegisterPhoneFragment onDestroy");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Every touch on the root is consumed, so nothing behind it receives taps.
        view.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Consumes the event unconditionally.
        return true;
    }
}
