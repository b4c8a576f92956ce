/*
 * Request body naming one role on one server, serialized as role_id and server_id alongside
 * whatever BaseRequest carries.
 */
package com.rennonix.hongbao.bean.request;

import com.google.gson.annotations.SerializedName;
import com.rennonix.hongbao.base.BaseRequest;

public class ReqBaseInfo extends BaseRequest {
    @SerializedName("role_id")
    public String roleId;

    @SerializedName("server_id")
    public String serverId;


}
