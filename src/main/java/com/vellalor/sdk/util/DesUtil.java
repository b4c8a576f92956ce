/*
 * Reads key material once, at class load, from a DesDeclaration. It offers DES-CBC encryption of
 * strings to Base64 and a hex helper that MD5Util also uses.
 */
package com.vellalor.sdk.util;

import android.util.Base64;

import com.vellalor.sdk.domain.DesDeclaration;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/** DES for the saved passwords; every key comes from DesDeclaration's natives */
public class DesUtil {
    /**
     * Declared first because the three fields below read from it, and static initializers run in
     * text order.
     */
    private static final DesDeclaration DECLARATION = new DesDeclaration();
    public static byte[] keyValue = DECLARATION.getKeyValue();
    private static final byte[] IV = DECLARATION.getIv();
    /**
     * new String(byte[]) decodes with the platform default charset. AESUtil uses this when no key
     * was set.
     */
    public static final String AES_KEY = new String(DECLARATION.getAESKEY());

    /**
     * Gives two lower-case hex digits per byte. Masking with 0xff turns byte -1 into 255, which
     * prints as ff.
     */
    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /** DES/CBC of data with the first 8 bytes of key, as Base64 */
    public static String encode(String key, String data) throws Exception {
        // DESKeySpec needs at least 8 key bytes or it throws. The IV is the same for every call,
        // so equal key and data always give equal output.
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE,
                SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))),
                new IvParameterSpec(IV));
        // NO_WRAP keeps the Base64 text on one line with no trailing newline.
        return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
