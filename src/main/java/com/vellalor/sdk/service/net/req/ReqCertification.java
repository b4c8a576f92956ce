package com.vellalor.sdk.service.net.req;

import com.vellalor.sdk.entity.BaseRequset;

public class ReqCertification extends BaseRequset {
    /**
     * username 用户名
     * token 登录后获取的token
     * realname 真实姓名
     * idcard 身份证号
     */
    public String username;
    public String token;
    public String realname;
    public String idcard;
}
