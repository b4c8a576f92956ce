/*
 * Holds a numeric error code and its message text.
 */
package com.vellalor.sdk.bean;

public class LogResponse {

    public int errcode;
    public String errmsg;

}
