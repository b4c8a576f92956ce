/*
 * Logout contract that reports the outcome through an OnInterfaceCalled success flag.
 */
package com.vellalor.sdk.mvp.Iface;

import android.content.Context;

import com.vellalor.sdk.listener.OnInterfaceCalled;

public interface ILogoutPresenter {
    void logout(Context context, OnInterfaceCalled linstenr);
}
