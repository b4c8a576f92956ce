/*
 * A plain holder for a response with a code, a message, a time string and a nested data record.
 * The record holds age, birthday, id card, sex, a verified flag and real name. Every field has a
 * getter and setter, and no value is checked.
 */
package com.ql.sdk.listener;

public class VerifiedInfoResult {

    private int code;
    private String msg;
    private String time;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * In the nested record, age is a String rather than a number. is_verified keeps its underscore
     * name, so its accessors are isIs_verified and setIs_verified.
     */
    public static class DataBean {
        private String age;
        private String birthday;
        private String idcard;
        private String sex;
        /**
         * False until it is set.
         */
        private boolean is_verified;
        private String realname;

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getIdcard() {
            return idcard;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public boolean isIs_verified() {
            return is_verified;
        }

        public void setIs_verified(boolean is_verified) {
            this.is_verified = is_verified;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }
    }
}
