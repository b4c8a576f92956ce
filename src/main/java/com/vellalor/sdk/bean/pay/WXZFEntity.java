/*
 * Same four payment fields as AlipayEntity. Jackson ignores unknown keys and uses wxpaysm_param as
 * the root name when root wrapping is on.
 */
package com.vellalor.sdk.bean.pay;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonRootName;
import com.google.gson.annotations.SerializedName;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonRootName(value = "wxpaysm_param")
public class WXZFEntity {

    @SerializedName("prepay_id")
    public String prepayId;
    @SerializedName("referer")
    public String referer;
    @SerializedName("mweb_url")
    public String mwebUrl;
    @SerializedName("trade_type")
    public String tradeType;
}
