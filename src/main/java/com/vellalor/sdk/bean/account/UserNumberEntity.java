/*
 * Pairs a string id with a username, read from keys of the same names.
 */
package com.vellalor.sdk.bean.account;

public class UserNumberEntity {
    public String id;
    public String username;
}
