package com.rennonix.hongbao.base;

import com.google.gson.annotations.SerializedName;
import com.rennonix.hongbao.ConfigInfoManager;

/** every request after init carries the module's session */
public class BaseRequest {
    @SerializedName("red_token")
    public String redToken = ConfigInfoManager.redToken;
}
