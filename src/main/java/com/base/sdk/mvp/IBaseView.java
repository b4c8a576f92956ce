/*
 * Screen operations: loading indicator, toast, error display, closing, and access to its Context.
 */
package com.base.sdk.mvp;

import android.content.Context;

public interface IBaseView {
    void showLoading();

    void showLoading(String msg);

    void hideLoading();

    void showToast(String msg);

    void close();

    Context getContext();

    void showErr();
}
