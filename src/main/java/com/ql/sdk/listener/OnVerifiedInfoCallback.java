/*
 * Callback for a verified-info request, giving a VerifiedInfoResult or an error.
 */
package com.ql.sdk.listener;

public interface OnVerifiedInfoCallback {
    void requestSucc(VerifiedInfoResult info);
    void requestFail(int i,String s);
}
