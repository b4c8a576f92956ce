/*
 * Adds phone, random, type, captcha and token strings to BaseRequset, none preset.
 */
package com.vellalor.sdk.service.net.req;

import com.vellalor.sdk.entity.BaseRequset;

public class ReqSendBindOrChangeBindSms extends BaseRequset {
    public String phone;
    public String random;
    public String type;
    public String captcha;
    public String token;
}
