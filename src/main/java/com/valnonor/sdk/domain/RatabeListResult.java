/*
 * Holds a response made of string a, string b and a list of CBean rows, each with ids, amounts,
 * states, times and game data. Values pass through the getters and setters unchanged. Money is
 * kept as double, most counters as int and times as String, so callers that compare or sum rows
 * must mind each field's type.
 */
package com.valnonor.sdk.domain;

import java.util.List;

public class RatabeListResult {

    /**
     * a is a String here, while MessageListResult and MyGiftResult keep a as an int, so a shared
     * check of a must handle both types.
     */
    private String a;
    private String b;
    /**
     * Stays null until setC is called, and getC returns that same list reference, with no copy.
     */
    private List<CBean> c;

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public List<CBean> getC() {
        return c;
    }

    public void setA(String a) {
        this.a = a;
    }

    public void setB(String b) {
        this.b = b;
    }

    public void setC(List<CBean> c) {
        this.c = c;
    }

    public static class CBean {

        private int id;
        private String username;
        /**
         * money and user_amount are binary doubles, so sums can pick up rounding error. For
         * example 0.1 + 0.2 gives 0.30000000000000004, not 0.3.
         */
        private double money;
        /**
         * state, isdisplay and addition are ints that default to 0, so an unset value reads the
         * same as a value of 0.
         */
        private int state;
        /**
         * date, uptime, time and acttime are all Strings, and nothing here parses them or checks
         * their format.
         */
        private String date;
        private String ext;
        private String ext_pt;
        private String image;
        private String uptime;
        private String time;
        private double user_amount;
        private int isdisplay;
        private int addition;
        /**
         * gid is an int here and a String in MyGiftResult rows.
         */
        private int gid;
        private String gamename;
        private String acttime;

        public int getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public double getMoney() {
            return money;
        }

        public int getState() {
            return state;
        }

        public String getDate() {
            return date;
        }

        public String getExt() {
            return ext;
        }

        public String getExt_pt() {
            return ext_pt;
        }

        public String getImage() {
            return image;
        }

        public String getUptime() {
            return uptime;
        }

        public String getTime() {
            return time;
        }

        public double getUser_amount() {
            return user_amount;
        }

        public int getIsdisplay() {
            return isdisplay;
        }

        public int getAddition() {
            return addition;
        }

        public int getGid() {
            return gid;
        }

        public String getGamename() {
            return gamename;
        }

        public String getActtime() {
            return acttime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setExt(String ext) {
            this.ext = ext;
        }

        public void setExt_pt(String ext_pt) {
            this.ext_pt = ext_pt;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setUptime(String uptime) {
            this.uptime = uptime;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setUser_amount(double user_amount) {
            this.user_amount = user_amount;
        }

        public void setIsdisplay(int isdisplay) {
            this.isdisplay = isdisplay;
        }

        public void setAddition(int addition) {
            this.addition = addition;
        }

        public void setGid(int gid) {
            this.gid = gid;
        }

        public void setGamename(String gamename) {
            this.gamename = gamename;
        }

        public void setActtime(String acttime) {
            this.acttime = acttime;
        }
    }
}
