/*
 * Generic page wrapper: lastPage gives the final page number and data holds this page's items of
 * type T.
 */
package com.rennonix.hongbao.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PageBean<T> {

    @SerializedName("last_page")
    public int lastPage;

    @SerializedName("data")
    public List<T> data;

}
