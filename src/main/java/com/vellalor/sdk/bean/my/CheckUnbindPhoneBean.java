/*
 * Holds one checkToken string, read from a key of the same name.
 */
package com.vellalor.sdk.bean.my;

public class CheckUnbindPhoneBean {

    public String checkToken;

}
