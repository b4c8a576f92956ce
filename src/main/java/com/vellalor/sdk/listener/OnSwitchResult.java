/*
 * Callback that reports only whether a switch operation succeeded.
 */
package com.vellalor.sdk.listener;

public interface OnSwitchResult {
    void onResult(boolean isSuccess);
}
