/*
 * Pairs a display name with a payment type string, both given to the constructor.
 */
package com.vellalor.sdk.entity;

public class PayTypeItem {

    public String name;
    public String type;

    public PayTypeItem(String name, String type) {
        this.name = name;
        this.type = type;
    }

}
