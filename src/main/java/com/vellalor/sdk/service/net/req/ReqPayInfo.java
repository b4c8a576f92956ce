/*
 * Adds token, roleId, serveId and money, whose Gson keys match their names, plus a preset version
 * string.
 */
package com.vellalor.sdk.service.net.req;

import com.google.gson.annotations.SerializedName;
import com.vellalor.sdk.entity.BaseRequset;

public class ReqPayInfo extends BaseRequset {
    /**
     * token : 123456
     * roleId : 1111
     * serveId : 2222
     */

    @SerializedName("token")
    public String token;
    @SerializedName("roleId")
    public String roleId;
    /**
     * The key is spelled serveId, not serverid as in ReqPay and ReqRole.
     */
    @SerializedName("serveId")
    public String serveId;
    @SerializedName("money")
    public String money;
    @SerializedName("version")
    public String version
            = "v3.2.1";
}
