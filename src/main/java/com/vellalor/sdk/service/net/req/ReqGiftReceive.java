/*
 * Adds username, token and an id string to BaseRequset.
 */
package com.vellalor.sdk.service.net.req;

import com.vellalor.sdk.entity.BaseRequset;

public class ReqGiftReceive extends BaseRequset {
    public String username;
    public String token;
    public String id;
}
