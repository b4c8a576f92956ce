/*
 * Role and server details added to BaseRequset, each with an explicit Gson key. All ten values are
 * strings, including the levels and the balance, and none is preset.
 */
package com.vellalor.sdk.service.net.req;

import com.google.gson.annotations.SerializedName;
import com.vellalor.sdk.entity.BaseRequset;

public class ReqRole extends BaseRequset {
    @SerializedName("username")
    public String username;
    @SerializedName("token")
    public String token;
    /**
     * Written as partyname, all lowercase like the other multiword keys here.
     */
    @SerializedName("partyname")
    public String partyName;
    @SerializedName("roleid")
    public String roleId;
    @SerializedName("rolename")
    public String roleName;
    @SerializedName("rolelevel")
    public String rolelevel;
    @SerializedName("viplevel")
    public String viplevel;
    @SerializedName("serverid")
    public String serverId;
    @SerializedName("servername")
    public String serverName;
    @SerializedName("rolebalance")
    public String roleBalance;

}
