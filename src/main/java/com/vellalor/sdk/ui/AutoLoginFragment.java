/*
 * Auto-login screen that inflates its layout by resource name and hands all behaviour to a
 * presenter that PresenterManager looks up by name. The presenter receives this fragment, the root
 * view and the saved state in onCreateView. It is told of destruction before the fragment's own
 * onDestroy runs.
 */
package com.vellalor.sdk.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.vellalor.sdk.PresenterManager;
import com.vellalor.sdk.mvp.Iface.IAutoLoginFragmentPresenter;
import com.base.sdk.util.MResource;

/**
 * 自动登录界面
 */

public class AutoLoginFragment extends Fragment {

    /**
     * 父控件
     */
    private View mParentView;

    private IAutoLoginFragmentPresenter mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mParentView = inflater.inflate(MResource.getIdByName(getActivity(), "layout", "vellalor_layout_fragment_login_dialog"), container, false);
        mPresenter = (IAutoLoginFragmentPresenter) PresenterManager.getInstance(getActivity()).getPresenter("AutoLoginFragmentPresenter");
        mPresenter.onCreateView(this,mParentView,savedInstanceState);
        return mParentView;
    }

    @Override
    public void onDestroy() {
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
