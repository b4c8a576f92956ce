/*
 * Encrypts and decrypts whole byte arrays with AES in ECB mode with PKCS5 padding, using a key
 * string kept in one static field that setKey replaces.
 */
package com.vellalor.sdk.util;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** AES of the requests and replies; the key comes from DesUtil.AES_KEY through setKey */
public class AESUtil {
    private static String sKey;

    public static void setKey(String key) {
        sKey = key;
    }

    public static byte[] encrypt(byte[] data) throws Exception {
        return cipher(Cipher.ENCRYPT_MODE).doFinal(data);
    }

    public static byte[] decrypt(byte[] data) throws Exception {
        return cipher(Cipher.DECRYPT_MODE).doFinal(data);
    }

    /**
     * Builds a new Cipher on each call, so a key set later takes effect at once. A key never set
     * falls back to DesUtil.AES_KEY. Its UTF-8 bytes must be 16, 24 or 32 long, or init throws.
     */
    private static Cipher cipher(int mode) throws Exception {
        if (sKey == null) {
            sKey = DesUtil.AES_KEY;
        }
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(sKey.getBytes(StandardCharsets.UTF_8), "AES"));
        return cipher;
    }
}
