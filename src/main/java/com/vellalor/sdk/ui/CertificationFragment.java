/*
 * Shows a certification screen whose layout and views are resolved from resource names at runtime,
 * and hands the inflated view to a presenter fetched by name from PresenterManager. Tapping one
 * text view opens AgreementActivity for a result, and an OK result coming back through
 * onActivityResult ticks the check box. The fragment consumes the key-up of the back key and every
 * touch on its root view, so back does not dismiss it and touches do not reach views behind it.
 * The same presenter is told when the fragment is destroyed.
 */
package com.vellalor.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vellalor.sdk.PresenterManager;
import com.vellalor.sdk.mvp.Iface.ICertificationFragmentPresenter;
import com.base.sdk.util.MResource;
import com.vellalor.sdk.util.MgLog;

public class CertificationFragment extends Fragment implements View.OnTouchListener {
    private ICertificationFragmentPresenter mCertificationPresenter;
    private CheckBox mCheckBox;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted, though only request 1001 is started here; results other
        // than RESULT_OK leave the box unchanged. mCheckBox is assigned in onCreateView, so this
        // relies on the view having been created.
        switch (resultCode) {
            case Activity.RESULT_OK: {
                mCheckBox.setChecked(true);
                break;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View mView = inflater.inflate(MResource.getIdByName(getActivity(), "layout", "vellalor_layout_fragment_certifcation"), container, false);
        // The presenter is looked up by string key and cast to the interface; onDestroy calls the
        // same instance.
        mCertificationPresenter = (ICertificationFragmentPresenter) PresenterManager.getInstance(getContext()).getPresenter("CertificationFragmentPresenter");
        mCertificationPresenter.onCreateView(this,mView,savedInstanceState);
        TextView tv1 = mView.findViewById(MResource.getIdByName(mView.getContext(), "id", "vellalor_id_certification_tv1"));
        mCheckBox = mView.findViewById(MResource.getIdByName(getActivity(), "id", "vellalor_id_certification_cb"));
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("title", "云帆科技防沉迷相关规则");
                intent.putExtra("content", "anti_addiction_agreement");
                intent.setClass(getContext(), AgreementActivity.class);
                startActivityForResult(intent, 1001);
            }
        });
        // The root view must be focusable and focused for the key listener below to receive key
        // events.
        mView.setFocusableInTouchMode(true);
        mView.requestFocus();
        mView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of back is consumed; its key-down and every other key return
                // false and pass on.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        });
        return mView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mCertificationPresenter.onDestroy();
        MgLog.msg("CertificationFragment onDestroy");
    }

    /**
     * Returning true consumes every touch sent to the root view, which onViewCreated registers, so
     * touches stop here.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        view.setOnTouchListener(this);
    }
}
