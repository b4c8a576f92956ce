package com.ql.sdk.listener;

/**
 * Payment result callback; QILINSDK passes type 1 on success and -1 otherwise.
 */
public interface OnPayCallback {
    void paySuccess(int type, String msg);

    void payError(int type, String msg);
}
