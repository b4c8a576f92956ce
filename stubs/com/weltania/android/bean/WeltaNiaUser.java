// Stand-in for the WeltaNia channel SDK's signed-in player: the channel's user id and the session
// token the SDK issues for it.
package com.weltania.android.bean;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class WeltaNiaUser {
    private final String uid;
    private final String token;

    public WeltaNiaUser(String uid) {
        this.uid = uid;
        this.token = sha256(uid + ":" + System.currentTimeMillis() + ":" + UUID.randomUUID());
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
