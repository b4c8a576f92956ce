/*
 * Hashes a string's UTF-8 bytes with MD5 and returns 32 lower-case hex digits through
 * DesUtil.toHex.
 */
package com.vellalor.sdk.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

    /** lower-case hex MD5 of the UTF-8 bytes */
    public static String MD5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return DesUtil.toHex(digest);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this isn't expected to run. It is rethrown
            // unchecked so callers need no catch.
            throw new IllegalStateException(e);
        }
    }
}
