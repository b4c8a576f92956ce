/*
 * Holds one checkToken string, read from a key of the same name.
 */
package com.vellalor.sdk.bean.account;

public class CheckForgetPasswordEntity {

    public String checkToken;

}
