/*
 * Generic response envelope: status code, message, time string and a payload of type T.
 */
package com.vellalor.sdk.bean;

public class BaseResponse<T> {
    public int code;
    public String msg;
    public String time;
    public T data;

}
