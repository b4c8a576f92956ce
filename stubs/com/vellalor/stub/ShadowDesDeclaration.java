// Stand-in for the SDK's absent native key library (DesDeclaration's native methods), as a Robolectric
// shadow named in robolectric.properties: every key is made at random once per run, so no key is
// written anywhere. The server stand-in reads its keys through DesDeclaration too.
package com.vellalor.stub;

import com.vellalor.sdk.domain.DesDeclaration;

import java.security.SecureRandom;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(DesDeclaration.class)
public class ShadowDesDeclaration {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final byte[] IV = bytes(8);
    private static final byte[] KEY_VALUE = bytes(8);
    private static final char[] AES_KEY = chars(16);
    private static final char[] K = chars(16);

    private static byte[] bytes(int n) {
        byte[] b = new byte[n];
        RANDOM.nextBytes(b);
        return b;
    }

    private static char[] chars(int n) {
        char[] c = new char[n];
        for (int i = 0; i < n; i++) {
            c[i] = (char) ('!' + RANDOM.nextInt(94));
        }
        return c;
    }

    @Implementation
    protected byte[] getIv() {
        return IV.clone();
    }

    @Implementation
    protected byte[] getKeyValue() {
        return KEY_VALUE.clone();
    }

    @Implementation
    protected char[] getAESKEY() {
        return AES_KEY.clone();
    }

    @Implementation
    protected char[] getK() {
        return K.clone();
    }
}
