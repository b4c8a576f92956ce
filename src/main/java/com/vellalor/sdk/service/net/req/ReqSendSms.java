package com.vellalor.sdk.service.net.req;

import com.vellalor.sdk.entity.BaseRequset;

public class ReqSendSms extends BaseRequset {

    /*#有效值
    public_reg    注册
            forget_password   找回密码
    modify_password   修改密码
    mobile_bind       绑定手机号（快速注册时调用）
    log_in 验证码登陆*/

    /**
     * action : public_reg
     * random : 1234
     * captcha : 4444
     */

    public String action;
    public String mobile;
    public String random;
    public String captcha;
}
