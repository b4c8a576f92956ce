/*
 * Logout callback; QILINSDK calls onSuccess after the channel confirms the logout.
 */
package com.ql.sdk.listener;

public interface OnLogoutCallback {
    void onSuccess();
}
