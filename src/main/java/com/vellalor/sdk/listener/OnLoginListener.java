/*
 * Login callback: a LoginResult on success, or an error code and message.
 */
package com.vellalor.sdk.listener;

public interface OnLoginListener {

    void onSuccess(LoginResult result);

    void onError(int code, String msg);

}
