/*
 * Holds a response with three levels: an int a and string b at the top, one CBean with paging
 * data, and inside it a list of ListsBean rows. To reach a row, call getC().getLists().get(i), and
 * either getC() or getLists() may return null if it was never set. Every ListsBean field is a
 * String, so any number or time taken from a row has to be parsed by the caller. Nothing in these
 * classes validates or converts a value.
 */
package com.valnonor.sdk.domain;

import java.util.List;

public class MyGiftResult {

    private int a;
    private String b;
    /**
     * c is one CBean object, not a list as in MessageListResult, so the row list sits one level
     * deeper.
     */
    private CBean c;

    public int getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public CBean getC() {
        return c;
    }

    public void setA(int a) {
        this.a = a;
    }

    public void setB(String b) {
        this.b = b;
    }

    public void setC(CBean c) {
        this.c = c;
    }

    public static class CBean {

        /**
         * total_page is an int and now_page is a String, so checking whether more pages remain
         * means parsing now_page first. For example, now_page "2" parsed to 2 is less than
         * total_page 3. Integer.parseInt throws NumberFormatException if now_page is null or not
         * numeric.
         */
        private int total_page;
        private String now_page;
        /**
         * Stays null until setLists is called, and getLists returns that same reference, so
         * callers must check for null before iterating.
         */
        private List<ListsBean> lists;

        public int getTotal_page() {
            return total_page;
        }

        public String getNow_page() {
            return now_page;
        }

        public List<ListsBean> getLists() {
            return lists;
        }

        public void setTotal_page(int total_page) {
            this.total_page = total_page;
        }

        public void setNow_page(String now_page) {
            this.now_page = now_page;
        }

        public void setLists(List<ListsBean> lists) {
            this.lists = lists;
        }

        public static class ListsBean {

            /**
             * Every field in ListsBean is a String, including ids, counts and times. Numeric use
             * needs parsing, for example Integer.parseInt("5") gives 5, and that call fails on
             * null or text.
             */
            private String id;
            private String name;
            private String sid;
            private String get_time;
            private String time;
            private String status;
            private String end_time;
            private String sort;
            private String uid;
            /**
             * gid is a String here, while RatabeListResult.CBean keeps gid as an int, so matching
             * rows across the two needs a conversion.
             */
            private String gid;
            private String excerpt;
            private String card_id;
            private String card_context;
            private String card_info;
            /**
             * card_num, part_num and remain_num are separate strings, and nothing here keeps them
             * consistent with one another.
             */
            private String card_num;
            private String charge;
            private String vip;
            private String part_num;
            private String remain_num;
            private String gamename;
            private String start_time;
            private String is_cps;
            private String cps_uid;
            private String cps_status;
            private String card_type_id;
            private String card_image;
            private String card_image2;
            private String card_general;
            private String is_jk;

            /**
             * The card_context accessors sit apart from the rest, but accessor order has no effect
             * on behaviour.
             */
            public String getCard_context() {
                return card_context;
            }

            public void setCard_context(String card_context) {
                this.card_context = card_context;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getSid() {
                return sid;
            }

            public String getGet_time() {
                return get_time;
            }

            public String getTime() {
                return time;
            }

            public String getStatus() {
                return status;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getSort() {
                return sort;
            }

            public String getUid() {
                return uid;
            }

            public String getGid() {
                return gid;
            }

            public String getExcerpt() {
                return excerpt;
            }

            public String getCard_id() {
                return card_id;
            }

            public String getCard_info() {
                return card_info;
            }

            public String getCard_num() {
                return card_num;
            }

            public String getCharge() {
                return charge;
            }

            public String getVip() {
                return vip;
            }

            public String getPart_num() {
                return part_num;
            }

            public String getRemain_num() {
                return remain_num;
            }

            public String getGamename() {
                return gamename;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getIs_cps() {
                return is_cps;
            }

            public String getCps_uid() {
                return cps_uid;
            }

            public String getCps_status() {
                return cps_status;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSid(String sid) {
                this.sid = sid;
            }

            public void setGet_time(String get_time) {
                this.get_time = get_time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public void setGid(String gid) {
                this.gid = gid;
            }

            public void setExcerpt(String excerpt) {
                this.excerpt = excerpt;
            }

            public void setCard_id(String card_id) {
                this.card_id = card_id;
            }

            public void setCard_info(String card_info) {
                this.card_info = card_info;
            }

            public void setCard_num(String card_num) {
                this.card_num = card_num;
            }

            public void setCharge(String charge) {
                this.charge = charge;
            }

            public void setVip(String vip) {
                this.vip = vip;
            }

            public void setPart_num(String part_num) {
                this.part_num = part_num;
            }

            public void setRemain_num(String remain_num) {
                this.remain_num = remain_num;
            }

            public void setGamename(String gamename) {
                this.gamename = gamename;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public void setIs_cps(String is_cps) {
                this.is_cps = is_cps;
            }

            public void setCps_uid(String cps_uid) {
                this.cps_uid = cps_uid;
            }

            public void setCps_status(String cps_status) {
                this.cps_status = cps_status;
            }

            /**
             * The accessors for card_type_id through is_jk follow the cps setters, and like the
             * others they store and return the value with no checks.
             */
            public String getCard_type_id() {
                return card_type_id;
            }

            public void setCard_type_id(String card_type_id) {
                this.card_type_id = card_type_id;
            }

            public String getCard_image() {
                return card_image;
            }

            public void setCard_image(String card_image) {
                this.card_image = card_image;
            }

            public String getCard_image2() {
                return card_image2;
            }

            public void setCard_image2(String card_image2) {
                this.card_image2 = card_image2;
            }

            public String getCard_general() {
                return card_general;
            }

            public void setCard_general(String card_general) {
                this.card_general = card_general;
            }

            public String getIs_jk() {
                return is_jk;
            }

            public void setIs_jk(String is_jk) {
                this.is_jk = is_jk;
            }
        }
    }
}
