/*
 * Adds username and token, plus a version string preset at construction.
 */
package com.vellalor.sdk.service.net.req;

import com.vellalor.sdk.entity.BaseRequset;

public class ReqPlatformPayType extends BaseRequset {
    public String username;
    public String token;
    public String version = "v3.2.1";
}
