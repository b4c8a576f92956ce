/*
 * Holds one response made of a code, a message, a total page count, three untyped fields and a
 * list of DataBean rows. Every field is read and written only through its matching getter and
 * setter, and no value is checked or converted on the way in or out.
 */
package com.valnonor.sdk.domain;

import java.util.List;

public class ChargeRecordResult {

    private String code;
    private String msg;
    private int total_page;
    /**
     * discount, djq and ttb are typed Object, so they keep whatever runtime type the caller
     * stored, and a reader must check that type before casting.
     */
    private Object discount;
    private Object djq;
    private Object ttb;
    /**
     * Stays null until setData is called, and getData hands back the same list reference, so
     * changes made through it change this object's data.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getTotal_page() {
        return total_page;
    }

    public Object getDiscount() {
        return discount;
    }

    public Object getDjq() {
        return djq;
    }

    public Object getTtb() {
        return ttb;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public void setDiscount(Object discount) {
        this.discount = discount;
    }

    public void setDjq(Object djq) {
        this.djq = djq;
    }

    public void setTtb(Object ttb) {
        this.ttb = ttb;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String c;
        private String d;
        /**
         * An int that defaults to 0 until set, so 0 cannot be told apart from a value that was
         * never supplied.
         */
        private int create_time;
        private String paytype;
        private String z;
        /**
         * b is a boxed Double unlike the other numeric fields, so it may be null, and unboxing an
         * unset getB() into a double throws NullPointerException.
         */
        private Double b;

        public Double getB() {
            return b;
        }

        public void setB(Double b) {
            this.b = b;
        }

        public String getC() {
            return c;
        }

        public String getD() {
            return d;
        }

        public int getCreate_time() {
            return create_time;
        }

        public String getPaytype() {
            return paytype;
        }

        public String getZ() {
            return z;
        }

        public void setC(String c) {
            this.c = c;
        }

        public void setD(String d) {
            this.d = d;
        }

        public void setCreate_time(int create_time) {
            this.create_time = create_time;
        }

        public void setPaytype(String paytype) {
            this.paytype = paytype;
        }

        public void setZ(String z) {
            this.z = z;
        }
    }
}
