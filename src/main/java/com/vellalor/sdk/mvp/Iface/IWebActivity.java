/*
 * Web activity delegate whose methods mirror Activity lifecycle callbacks; onPKeyDown returns a
 * boolean, as onKeyDown does, telling whether the key was handled.
 */
package com.vellalor.sdk.mvp.Iface;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

public interface IWebActivity {
    void onPCreate(Activity activity, Bundle savedInstanceState);

    boolean onPKeyDown(int keyCode, KeyEvent event);

    void onPResume();

    void onPRestart();

    void onPBackPressed();

    void onPDestroy();
}
