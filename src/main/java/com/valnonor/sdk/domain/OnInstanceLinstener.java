/*
 * Callback interface with one method, InstanceSuccess, which takes no arguments and returns
 * nothing.
 */
package com.valnonor.sdk.domain;

public interface OnInstanceLinstener {
    void InstanceSuccess();
}
