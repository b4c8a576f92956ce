/*
 * Adds phone, random and captcha strings to BaseRequset.
 */
package com.vellalor.sdk.service.net.req;

import com.vellalor.sdk.entity.BaseRequset;

public class ReqSendForgetPasswordSms extends BaseRequset {
    public String phone;
    public String random;
    public String captcha;
}
