/*
 * Adds username, token, random and captcha strings to BaseRequset.
 */
package com.vellalor.sdk.service.net.req;

import com.vellalor.sdk.entity.BaseRequset;

public class ReqUnbindPhoneCode extends BaseRequset {

    public String username;
    public String token;
    public String random;
    public String captcha;
}
