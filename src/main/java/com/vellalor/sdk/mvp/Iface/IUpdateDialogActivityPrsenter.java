/*
 * Update dialog presenter: onPCreate gets the Activity and saved state, and onPDestroy ends it.
 */
package com.vellalor.sdk.mvp.Iface;

import android.app.Activity;
import android.os.Bundle;

public interface IUpdateDialogActivityPrsenter {

    void onPCreate(Activity baseView, Bundle savedInstanceState);

    void onPDestroy();
}
