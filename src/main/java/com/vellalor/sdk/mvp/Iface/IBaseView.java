/*
 * Actions a presenter may ask of its view: close, loading indicator, toasts, error display and a
 * Context.
 */
package com.vellalor.sdk.mvp.Iface;

import android.content.Context;

public interface IBaseView {

    void close();

    void showLoading();

    void hideLoading();

    void showLoading(String test);

    void showToast(String text);

    void showErr();

    Context getContext();


}
