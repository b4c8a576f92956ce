/*
 * One page of T items, with the final page number read from last_page.
 */
package com.vellalor.sdk.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PageBean<T> {

    @SerializedName("last_page")
    public int lastPage;
    public List<T> data;

}
