/*
 * Hashes a string through the SDK's MD5Util and returns that result.
 */
package com.rennonix.hongbao.utils;

/** the SDK's MD5 */
public class MD5Util {

    public static String MD5(String s) {
        return com.vellalor.sdk.util.MD5Util.MD5(s);
    }
}
