/*
 * Plain holder for one customer service entry and its contact fields.
 */
package com.vellalor.sdk.entity;

public class CustomerService {
    public int id;
    public String qq;
    public String nickname;
    public String time;
}
