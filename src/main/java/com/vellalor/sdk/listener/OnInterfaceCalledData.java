/*
 * Callback with a success flag plus an untyped result object the receiver must cast.
 */
package com.vellalor.sdk.listener;

public interface OnInterfaceCalledData {
    void onCall(boolean isSuccess, Object data);
}
