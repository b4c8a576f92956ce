/*
 * Adds username, token, phone, code and checkToken strings, none preset.
 */
package com.vellalor.sdk.service.net.req;

import com.vellalor.sdk.entity.BaseRequset;

public class ReqUnbindPhone extends BaseRequset {

    public String username;
    public String token;
    public String phone;
    public String code;
    public String checkToken;
}
