/*
 * Passed to OnLoginListener.onSuccess: username, token and offlinetime as a long.
 */
package com.vellalor.sdk.listener;

public class LoginResult {

    public String username;
    public String token;
    public long offlinetime;

}
