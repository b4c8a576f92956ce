/*
 * An entry with a numeric id, a title and an answer text, mapped by Gson.
 */
package com.vellalor.sdk.bean.my;

import com.google.gson.annotations.SerializedName;

public class IssueItem {
    @SerializedName("id")
    public int id;
    @SerializedName("title")
    public String title;
    @SerializedName("answer")
    public String answer;
}
