/*
 * Builds random strings from 36 lower-case letters and digits, using one shared SecureRandom.
 */
package com.vellalor.sdk.util;

import java.security.SecureRandom;

public class RandomUnit {
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** length random lower-case letters and digits */
    public static String getRandomString(int length) {
        // Each character is drawn uniformly from the 36 on its own. A length of 0 gives an empty
        // string, and a negative one makes this constructor throw.
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
