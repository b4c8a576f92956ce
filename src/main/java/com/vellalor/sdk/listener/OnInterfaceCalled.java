/*
 * Single-method callback that reports only whether a call succeeded.
 */
package com.vellalor.sdk.listener;

public interface OnInterfaceCalled {
    void onCall(boolean isSuccess);
}
