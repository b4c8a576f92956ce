/*
 * Holds one login result as plain fields with getters and setters, plus a static nested bean that
 * repeats a subset of them. QILINSDK.onLoginFinished fills username, token, msg and code on a
 * successful channel login and hands the object to OnLoginCallback.onLoginSuccess. Fields that are
 * never set keep Java defaults: null for strings and data, 0 for numbers, false for isVerify.
 */
package com.ql.sdk.listener;

public class LoginResultParam {

    private int code;
    private String msg;
    private String username;
    private String token;
    /**
     * This is a long here but an int in LoginResultParamDataBean, so copying it into the bean
     * needs a narrowing cast.
     */
    private long logintime;
    private String sign;
    private String cchid;
    private String extparam;
    /**
     * The getter is isVerify() and the setter is setVerify(), so JavaBeans-style tools see this as
     * a property named verify.
     */
    private boolean isVerify;
    private String expired_time;
    /**
     * QILINSDK never calls setData, so this stays null for logins that come through it.
     */
    private LoginResultParamDataBean data;

    public String getCchid() {
        return cchid;
    }

    public int getCode() {
        return code;
    }

    public LoginResultParamDataBean getData() {
        return data;
    }

    public String getExpired_time() {
        return expired_time;
    }

    public String getExtparam() {
        return extparam;
    }

    public long getLogintime() {
        return logintime;
    }

    public String getMsg() {
        return msg;
    }

    public String getSign() {
        return sign;
    }

    public String getToken() {
        return token;
    }

    public String getUsername() {
        return username;
    }

    public boolean isVerify() {
        return isVerify;
    }

    public void setCchid(String cchid) {
        this.cchid = cchid;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(LoginResultParamDataBean data) {
        this.data = data;
    }

    public void setExpired_time(String expired_time) {
        this.expired_time = expired_time;
    }

    public void setExtparam(String extparam) {
        this.extparam = extparam;
    }

    public void setLogintime(long logintime) {
        this.logintime = logintime;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVerify(boolean verify) {
        isVerify = verify;
    }

    /**
     * It is a static nested class, so it can be built without an outer LoginResultParam instance.
     */
    public static class LoginResultParamDataBean {

        private String username;
        private String token;
        private int logintime;
        private String sign;
        private String extparam;

        public String getExtparam() {
            return extparam;
        }

        public int getLogintime() {
            return logintime;
        }

        public String getSign() {
            return sign;
        }

        public String getToken() {
            return token;
        }

        public String getUsername() {
            return username;
        }

        public void setExtparam(String extparam) {
            this.extparam = extparam;
        }

        public void setLogintime(int logintime) {
            this.logintime = logintime;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
