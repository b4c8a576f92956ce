/*
 * Exit result callback; QILINSDK.exit calls success when the player confirms.
 */
package com.ql.sdk.listener;

public interface OnExitCallback {
    void success();

    void fail();
}
