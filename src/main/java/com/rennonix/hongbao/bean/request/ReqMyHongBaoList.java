/*
 * Paged list request whose type field is sent under the key is_timely, with page and pageSize
 * under their own names.
 */
package com.rennonix.hongbao.bean.request;

import com.google.gson.annotations.SerializedName;
import com.rennonix.hongbao.base.BaseRequest;

public class ReqMyHongBaoList extends BaseRequest {
    @SerializedName("is_timely")
    public String type;

    public String page;

    public String pageSize;
}
