/*
 * Fragment presenter contract that also takes forwarded activity results, with onCreateView for
 * setup and onDestroy for teardown.
 */
package com.vellalor.sdk.mvp.Iface;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

public interface IBindPhoneFragmentPresenter {

    void onCreateView(Fragment fragment, View contentView, Bundle savedInstanceState);

    /**
     * Same three arguments as Activity.onActivityResult.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onDestroy();
}
