/*
 * Holds one code string, read from a key named code.
 */
package com.vellalor.sdk.bean.gift;

public class GiftReceiveBean {

    public String code;

}
