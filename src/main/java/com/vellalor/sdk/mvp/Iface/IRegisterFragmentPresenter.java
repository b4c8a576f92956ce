/*
 * Fragment presenter contract: onCreateView takes the fragment, its content view and saved state,
 * and onDestroy ends its use.
 */
package com.vellalor.sdk.mvp.Iface;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

public interface IRegisterFragmentPresenter {

    void onCreateView(Fragment fragment, View contentView, Bundle savedInstanceState);

    void onDestroy();
}
