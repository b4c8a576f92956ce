/*
 * Title, content and an int creation time, mapped by Jackson property names.
 */
package com.vellalor.sdk.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

public class NotifyBean {

    @JsonProperty("title")
    public String title;
    @JsonProperty("content")
    public String content;
    @JsonProperty("create_time")
    public int createTime;
}
