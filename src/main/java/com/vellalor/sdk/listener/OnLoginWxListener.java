/*
 * Login callback whose success carries a code string, not a LoginResult.
 */
package com.vellalor.sdk.listener;

public interface OnLoginWxListener {

    void onSuccess(String code);

    void onError(int code,String msg);

}
