/*
 * Order result read by Gson: a status, an order id, and one optional parameter object per payment
 * channel key. Channels absent from the JSON stay null, and payStatus stays 0 when pay_status is
 * missing.
 */
package com.vellalor.sdk.bean.pay;

import com.google.gson.annotations.SerializedName;

public class PayBean {

    @SerializedName("pay_status")
    public int payStatus = 0;
    @SerializedName("alipay_param")
    public AlipayEntity alipayParam;
    @SerializedName("kdh5_param")
    public KdH5Entity xdh5Param;
    @SerializedName("xzzfbzf_param")
    public XJZFBZFEntity xjZFParam;
    @SerializedName("wxpaysm_param")
    public WXZFEntity wxsmParam;
    @SerializedName("wxpayh5_param")
    public WxpayH5Entity wxpayh5;
    /**
     * kdsm_param reuses the WXZFEntity shape, like wxpaysm_param.
     */
    @SerializedName("kdsm_param")
    public WXZFEntity kdsmParam;


    @SerializedName("zfbsmzf_param")
    public ZfbSmEntity smParam;
    /**
     * ipay_param is read as a plain string, not an object.
     */
    @SerializedName("ipay_param")
    public String ipay;

    @SerializedName("swiftpay_param")
    public WXbean wft;

    @SerializedName("orderid")
    public String orderId;

}
