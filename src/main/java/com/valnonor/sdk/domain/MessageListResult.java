/*
 * Holds a paged list response: an int a, a string b, the current page, a total count and a list of
 * CBean entries. Each CBean is a message-like record with id, title, user, content, time, ip and
 * channel. All values are set and returned as given, with no checks.
 */
package com.valnonor.sdk.domain;

import java.util.List;

public class MessageListResult {

    /**
     * a is an int here, while RatabeListResult keeps its a as a String, so code handling both must
     * read them differently.
     */
    private int a;
    private String b;
    /**
     * nowpage and allnum both default to 0, and nothing checks that they match each other or the
     * size of c.
     */
    private int nowpage;
    private int allnum;
    private List<CBean> c;

    public int getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public int getNowpage() {
        return nowpage;
    }

    public int getAllnum() {
        return allnum;
    }

    public List<CBean> getC() {
        return c;
    }

    public void setA(int a) {
        this.a = a;
    }

    public void setB(String b) {
        this.b = b;
    }

    public void setNowpage(int nowpage) {
        this.nowpage = nowpage;
    }

    public void setAllnum(int allnum) {
        this.allnum = allnum;
    }

    public void setC(List<CBean> c) {
        this.c = c;
    }

    public static class CBean {

        private int id;
        private String title;
        private String username;
        private String content;
        /**
         * addtime is kept as a String, so sorting or comparing entries by time needs parsing
         * first.
         */
        private String addtime;
        private String ip;
        /**
         * An int that defaults to 0 when not set.
         */
        private int channel;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getUsername() {
            return username;
        }

        public String getContent() {
            return content;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getIp() {
            return ip;
        }

        public int getChannel() {
            return channel;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public void setChannel(int channel) {
            this.channel = channel;
        }
    }
}
