package com.vellalor.sdk.bean.pay;

/** the swiftpay_param of a pay reply; the SDK reads none of its fields */
public class WXbean {
}
