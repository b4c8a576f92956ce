/*
 * Passes decrypt straight to com.vellalor.sdk.util.AESUtil.
 */
package com.ql.sdk.utils;

public class AESUtil {

    public static byte[] decrypt(byte[] data) throws Exception {
        return com.vellalor.sdk.util.AESUtil.decrypt(data);
    }
}
