/*
 * Hosts the SDK's login pages. On first creation it picks a fragment name, from the intent extra
 * or else by whether an account can log in automatically, and hands it to ViewManager; activity
 * results go on to the listener SDKManagerPresenter holds, if any.
 */
package com.vellalor.sdk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.vellalor.sdk.UserManager;
import com.vellalor.sdk.ViewManager;
import com.vellalor.sdk.mvp.presenter.SDKManagerPresenter;

/**
 * 登录界面的容器：在 android.R.id.content 中显示 ViewManager 指定的 fragment，
 * 否则有自动登录账号时显示自动登录，没有时显示账号登录。
 */
public class SDKMainActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On a re-creation, the state passed to super.onCreate is relied on for the page, so no
        // fragment is started again.
        if (savedInstanceState != null) {
            return;
        }
        String fragment = getIntent().getStringExtra(ViewManager.KEY_FRAGMENT);
        if (TextUtils.isEmpty(fragment)) {
            fragment = UserManager.getInstance().isAutoLogin(this)
                    ? "com.vellalor.sdk.ui.AutoLoginFragment" : "com.vellalor.sdk.ui.LoginUserNameFragment";
        }
        ViewManager.startFragment(this, fragment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The listener is static and may be unset, in which case the result is dropped.
        if (SDKManagerPresenter.activityResultListener != null) {
            SDKManagerPresenter.activityResultListener.onActivityResult(requestCode, resultCode, data);
        }
    }
}
