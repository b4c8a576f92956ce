/*
 * Holds the payment request fields that the game fills before QILINSDK.pay. Every field starts as
 * an empty string, never null.
 */
package com.ql.sdk.listener;

/**
 * money must parse as a number, because QILINSDK.pay turns it into fen with Double.parseDouble;
 * the empty default throws NumberFormatException.
 */
public class PayParam {
    /**
     * 角色ID
     */
    public String roleId = "";
    /**
     * 角色名称
     */
    public String roleName = "";
    /**
     * 角色等级
     */
    public String roleLevel = "";
    /**
     * 本次购买金额，单位：元。
     */
    public String money = "";
    /**
     * 服务器ID
     */
    public String serverid = "";
    /**
     * 商品名称
     */
    public String productName = "";
    /**
     * 商品描述
     */
    public String productDesc = "";
    /**
     * 游戏自定义扩展字段
     */
    public String attach = "";
    public String serverName = "";


}
