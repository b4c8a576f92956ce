/*
 * Adds username, token and paging values to BaseRequset. The paging values are held as strings,
 * not numbers.
 */
package com.vellalor.sdk.service.net.req;

import com.vellalor.sdk.entity.BaseRequset;

public class ReqListBase extends BaseRequset {
    /**
     * pageSize : 15
     * page : 1
     */

    public String username;
    public String token;
    public String pageSize;
    public String page;
}
