/*
 * Payment callback; success and error both carry an integer code and message text.
 */
package com.vellalor.sdk.listener;

public interface OnPayResultListenter {
    void onSuccess(int code, String message);

    void onError(int code, String message);

}
