/*
 * Withdrawal request with an amount string and a type sent as is_timely.
 */
package com.rennonix.hongbao.bean.request;

import com.google.gson.annotations.SerializedName;
import com.rennonix.hongbao.base.BaseRequest;

public class ReqWithdraw extends BaseRequest {

    public String amount;

    @SerializedName("is_timely")
    public String type;
}
