/*
 * Holds one page of ListsBean rows together with an int total page count and an int current page,
 * through plain getters and setters. Each row keeps all of its values as Strings. id and ID are
 * two separate fields that are set on their own.
 */
package com.valnonor.sdk.domain;

import java.util.List;

public class PayGiftResult {

    /**
     * Both paging values are ints here, unlike MyGiftResult.CBean where now_page is a String, so
     * they compare directly, for example 2 < 3.
     */
    private int total_page;
    private int now_page;
    /**
     * Stays null until setLists is called, so callers must guard against null before looping over
     * it.
     */
    private List<ListsBean> lists;

    public int getTotal_page() {
        return total_page;
    }

    public int getNow_page() {
        return now_page;
    }

    public List<ListsBean> getLists() {
        return lists;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public void setNow_page(int now_page) {
        this.now_page = now_page;
    }

    public void setLists(List<ListsBean> lists) {
        this.lists = lists;
    }

    public static class ListsBean {

        private String name;
        /**
         * id and ID are distinct fields, because Java names are case-sensitive. getId and getID
         * can return different values, and setting one leaves the other unchanged.
         */
        private String id;
        private String card_context;
        private String part_num;
        private String remain_num;
        private String charge;
        private String card_num;
        /**
         * percentage is a String, so using it as a number needs parsing, and the code does not say
         * whether a percent sign is included.
         */
        private String percentage;
        private String instructions;
        private String excerpt;
        private String ID;
        private String code;
        /**
         * The field getstatus gives accessor names getGetstatus and setGetstatus, and any string
         * is accepted.
         */
        private String getstatus;

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }

        public String getCard_context() {
            return card_context;
        }

        public String getPart_num() {
            return part_num;
        }

        public String getRemain_num() {
            return remain_num;
        }

        public String getCharge() {
            return charge;
        }

        public String getCard_num() {
            return card_num;
        }

        public String getPercentage() {
            return percentage;
        }

        public String getInstructions() {
            return instructions;
        }

        public String getExcerpt() {
            return excerpt;
        }

        public String getID() {
            return ID;
        }

        public String getCode() {
            return code;
        }

        public String getGetstatus() {
            return getstatus;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setCard_context(String card_context) {
            this.card_context = card_context;
        }

        public void setPart_num(String part_num) {
            this.part_num = part_num;
        }

        public void setRemain_num(String remain_num) {
            this.remain_num = remain_num;
        }

        public void setCharge(String charge) {
            this.charge = charge;
        }

        public void setCard_num(String card_num) {
            this.card_num = card_num;
        }

        public void setPercentage(String percentage) {
            this.percentage = percentage;
        }

        public void setInstructions(String instructions) {
            this.instructions = instructions;
        }

        public void setExcerpt(String excerpt) {
            this.excerpt = excerpt;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setGetstatus(String getstatus) {
            this.getstatus = getstatus;
        }
    }
}
