/*
 * Holds a code, a message and a nested list of DataBean entries, through plain getters and setters
 * with no validation. Each DataBean carries ids, times, money amounts and a select flag. select is
 * the only field with a starting value; every other field keeps the Java default until its setter
 * runs.
 */
package com.valnonor.sdk.domain;

import java.util.List;

public class DeductionInfoResult {

    private String code;
    private String msg;
    /**
     * A list of lists: each inner list is its own group of DataBean entries, and nothing here
     * enforces how entries are grouped or that an inner list is non-empty.
     */
    private List<List<DataBean>> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<List<DataBean>> getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<List<DataBean>> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Starts as the string "0" rather than null, so getSelect returns "0" before setSelect is
         * called. setSelect accepts any string, including null, without a check.
         */
        private String select = "0";
        private int id;
        private int gid;
        private String gamename;
        private int status;
        /**
         * end_time and start_time are ints that default to 0, and nothing checks that start_time
         * is not later than end_time.
         */
        private int end_time;
        private String agent;
        private String av;
        private int start_time;
        /**
         * av_time is kept as a String while the other times are ints, so comparing it with
         * start_time or end_time needs a parse first.
         */
        private String av_time;
        private int cid;
        /**
         * coupon_money is a double and pay_money is an int, so comparing the two, for example 5.0
         * against 10, promotes pay_money to double.
         */
        private double coupon_money;
        private int pay_money;
        private String coupon_name;

        public String getSelect() {
            return select;
        }

        public void setSelect(String select) {
            this.select = select;
        }

        public int getId() {
            return id;
        }

        public int getGid() {
            return gid;
        }

        public String getGamename() {
            return gamename;
        }

        public int getStatus() {
            return status;
        }

        public int getEnd_time() {
            return end_time;
        }

        public String getAgent() {
            return agent;
        }

        public String getAv() {
            return av;
        }

        public int getStart_time() {
            return start_time;
        }

        public String getAv_time() {
            return av_time;
        }

        public int getCid() {
            return cid;
        }

        public double getCoupon_money() {
            return coupon_money;
        }

        public int getPay_money() {
            return pay_money;
        }

        public String getCoupon_name() {
            return coupon_name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setGid(int gid) {
            this.gid = gid;
        }

        public void setGamename(String gamename) {
            this.gamename = gamename;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setEnd_time(int end_time) {
            this.end_time = end_time;
        }

        public void setAgent(String agent) {
            this.agent = agent;
        }

        public void setAv(String av) {
            this.av = av;
        }

        public void setStart_time(int start_time) {
            this.start_time = start_time;
        }

        public void setAv_time(String av_time) {
            this.av_time = av_time;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public void setCoupon_money(double coupon_money) {
            this.coupon_money = coupon_money;
        }

        public void setPay_money(int pay_money) {
            this.pay_money = pay_money;
        }

        public void setCoupon_name(String coupon_name) {
            this.coupon_name = coupon_name;
        }
    }
}
