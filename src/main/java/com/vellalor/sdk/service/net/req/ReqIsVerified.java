/*
 * Adds only a token string to BaseRequset, left null until set.
 */
package com.vellalor.sdk.service.net.req;

import com.vellalor.sdk.entity.BaseRequset;

public class ReqIsVerified extends BaseRequset {

    public String token;
}
