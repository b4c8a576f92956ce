/*
 * Forwards byte-array AES encryption and decryption to the SDK's AESUtil, passing its exceptions
 * through unchanged.
 */
package com.rennonix.hongbao.utils;

/** the SDK's AES */
public class AESUtil {

    public static byte[] encrypt(byte[] data) throws Exception {
        return com.vellalor.sdk.util.AESUtil.encrypt(data);
    }

    public static byte[] decrypt(byte[] data) throws Exception {
        return com.vellalor.sdk.util.AESUtil.decrypt(data);
    }
}
