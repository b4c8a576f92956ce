/*
 * Exit callback with separate success and error paths, neither carrying data.
 */
package com.vellalor.sdk.listener;

public interface OnExitListener {

    void onSuccess();

    void onError();
}
