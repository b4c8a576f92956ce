/*
 * Withdrawal response with a boxed Double amount, left null when the key is absent.
 */
package com.rennonix.hongbao.bean.response;

public class WithdrawBean {

    public Double amount ;
}
