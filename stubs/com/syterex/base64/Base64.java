// Stand-in for the Base64 helper shipped (relocated) inside the WeltaNia channel SDK: UTF-8 text
// to and from standard Base64.
package com.syterex.base64;

import java.nio.charset.StandardCharsets;

public class Base64 {

    public static String encode(String text) {
        return java.util.Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String decode(String text) {
        return new String(java.util.Base64.getDecoder().decode(text), StandardCharsets.UTF_8);
    }
}
