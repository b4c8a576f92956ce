/*
 * Passes the device id request straight to com.vellalor.sdk.util.Util.
 */
package com.ql.sdk.utils;

public class Util {

    public static String getUniquePsuedoID() {
        return com.vellalor.sdk.util.Util.getUniquePsuedoID();
    }
}
