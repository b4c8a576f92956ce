/*
 * Phone-binding screen that hands its view logic to a presenter fetched by name from
 * PresenterManager. It gives its root view focus so the key listener receives back presses. It
 * also registers itself as that view's touch listener, which consumes every touch.
 */
package com.vellalor.sdk.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.vellalor.sdk.PresenterManager;
import com.vellalor.sdk.mvp.Iface.IBindPhoneFragmentPresenter;
import com.base.sdk.util.MResource;
import com.vellalor.sdk.util.MgLog;

public class BindPhoneFragment extends Fragment  implements android.view.View.OnTouchListener{

    private IBindPhoneFragmentPresenter mBindPhonePresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutRes = MResource.getIdByName(getActivity(),"layout","vellalor_layout_fragment_bind_phone");
        View rootView = inflater.inflate(layoutRes,container,false);
        mBindPhonePresenter = (IBindPhoneFragmentPresenter) PresenterManager.getInstance(getContext()).getPresenter("BindPhoneFragmentPresenter");
        mBindPhonePresenter.onCreateView(this,rootView,savedInstanceState);
        // The root view must be focusable in touch mode and hold focus for its OnKeyListener to
        // receive key events.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the release of the back key is consumed; its press and every other key
                // return false and pass on.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                  return keyCode == KeyEvent.KEYCODE_BACK;
                }
                return false;
            }
        });

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.setOnTouchListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBindPhonePresenter.onDestroy();
        MgLog.msg("BindPhoneFragment onDestroy");
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning true consumes every touch on the root view, so touches are not passed on to
        // views behind the fragment.
        return true;
    }
}
