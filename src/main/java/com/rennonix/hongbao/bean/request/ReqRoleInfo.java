/*
 * Request reporting a role's id, name, level, server and creation time, each as a string under a
 * snake_case JSON key; it has the same fields as HBRoleInfo but adds key mappings and extends
 * BaseRequest.
 */
package com.rennonix.hongbao.bean.request;

import com.google.gson.annotations.SerializedName;
import com.rennonix.hongbao.base.BaseRequest;

public class ReqRoleInfo extends BaseRequest {
    @SerializedName("role_id")
    public String roleId;

    @SerializedName("role_name")
    public String roleName;

    @SerializedName("role_level")
    public String roleLevel;

    @SerializedName("server_id")
    public String serverId;

    @SerializedName("server_name")
    public String serverName;

    @SerializedName("create_role_time")
    public String createRoleTime;

}
