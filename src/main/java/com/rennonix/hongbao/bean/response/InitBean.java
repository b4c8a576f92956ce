/*
 * Init response holding the red token, user name and red channel id, read from red_token,
 * user_name and red_channel_id.
 */
package com.rennonix.hongbao.bean.response;

import com.google.gson.annotations.SerializedName;

public class InitBean {
    @SerializedName("red_token")
    public String redToken ;

    @SerializedName("user_name")
    public String userName ;

    /**
     * 红包渠道ID
     */
    @SerializedName("red_channel_id")
    public String redChannelId;
    @Override
    public String toString() {
        return "InitBean{" +
                "redChannelId='" + redChannelId + '\'' +
                ", redToken='" + redToken + '\'' +
                ", userName='" + userName + '\'' +
                '}';
    }
}
