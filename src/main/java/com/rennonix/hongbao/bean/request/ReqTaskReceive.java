/*
 * Request naming one task, role, server and type id, each sent as a string.
 */
package com.rennonix.hongbao.bean.request;

import com.google.gson.annotations.SerializedName;
import com.rennonix.hongbao.base.BaseRequest;

public class ReqTaskReceive extends BaseRequest {
    /**
     * The field name and JSON key differ: taskId goes out as red_packet_config_id.
     */
    @SerializedName("red_packet_config_id")
    public String taskId;

    @SerializedName("role_id")
    public String roleId;

    @SerializedName("server_id")
    public String serverId;

    @SerializedName("type_id")
    public String typeId;
}
