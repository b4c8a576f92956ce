/*
 * Response model for the page's base data: rule texts, a countdown, carousel titles, a bonus
 * amount, the invite link and count, and WeChat binding status, mapped from snake_case JSON keys
 * by Gson.
 */
package com.rennonix.hongbao.bean.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BaseInfoBean {

    /**
     * 活动规则
     */
    @SerializedName("activity_rule")
    public String activityRule ;

    /**
     * 倒计时
     */
    @SerializedName("countdown")
    public long countdown;

    /**
     * 轮播
     */
    @SerializedName("carousel")
    public ArrayList<CarouselBean> carousel;

    /**
     * 红包
     */
    @SerializedName("bonus")
    public double bonus;

    /**
     * 邀请链接
     */
    @SerializedName("invite_url")
    public String inviteUrl;

    /**
     * 邀请人数
     */
    @SerializedName("invite_total")
    public int inviteTotal;

    /**
     * 邀请规则
     */
    @SerializedName("invite_rule")
    public String inviteRule;

    /**
     * 是否绑定微信
     */
    @SerializedName("is_bind_wx")
    private String isBindWx;

    /**
     * 绑定提醒
     */
    @SerializedName("bind_code")
    public String bindCode;

    /**
     * 绑定微信规则
     */
    @SerializedName("bind_wx_rule")
    public String bindWxRule;

    /**
     * 培养攻略
     */
    @SerializedName("created_angle")
    public String createdAngle;

    /**
     * Exposes the private raw is_bind_wx string as a flag that is true only for exactly "1", so
     * "0", "true" or any other value reads as false.
     */
    public Boolean isBindWx(){
        return isBindWx.contentEquals("1");
    }

    @Override
    public String toString() {
        // Covers only the first seven fields; the binding status, bind code, binding rule and
        // createdAngle are left out of the text.
        return "BaseInfoBean{" +
                "activityRule='" + activityRule + '\'' +
                ", countdown=" + countdown +
                ", carousel=" + carousel +
                ", bonus=" + bonus +
                ", inviteUrl='" + inviteUrl + '\'' +
                ", inviteTotal='" + inviteTotal + '\'' +
                ", inviteRule='" + inviteRule + '\'' +
                '}';
    }

    /**
     * Carousel entry holding only a title; the carousel list is built from these.
     */
    public static class CarouselBean {
        public String title ;

        @Override
        public String toString() {
            return "CarouselBean{" +
                    "title='" + title + '\'' +
                    '}';
        }
    }
}
