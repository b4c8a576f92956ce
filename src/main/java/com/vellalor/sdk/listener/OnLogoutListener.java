/*
 * Logout callback with a success notice only and no error path.
 */
package com.vellalor.sdk.listener;

public interface OnLogoutListener {
    void onSuccess();
}
