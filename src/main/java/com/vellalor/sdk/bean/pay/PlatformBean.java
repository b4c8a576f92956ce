/*
 * Pairs an int id with an amount held as a string.
 */
package com.vellalor.sdk.bean.pay;

public class PlatformBean {

    public int id;
    public String amount;

}
