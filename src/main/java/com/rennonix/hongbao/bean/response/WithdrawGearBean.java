/*
 * Response holding one amount kept as a string, not parsed as a number.
 */
package com.rennonix.hongbao.bean.response;

public class WithdrawGearBean {

    public String amount ;
}
