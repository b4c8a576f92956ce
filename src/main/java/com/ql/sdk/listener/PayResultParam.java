/*
 * A plain holder for a payment result's user name and order id, with a getter and setter for each.
 */
package com.ql.sdk.listener;

public class PayResultParam {

    private String username;
    private String orderId;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
