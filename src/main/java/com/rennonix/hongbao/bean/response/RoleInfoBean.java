/*
 * Response model for a stored role record: ids for the row, channel, game, server and role, plus
 * name, level, first creation and update times and createdAngle.
 */
package com.rennonix.hongbao.bean.response;

import com.google.gson.annotations.SerializedName;

/**
 * redChannelId and roleLevel are parsed as int here, while ReqInit sends the channel id and
 * ReqRoleInfo sends the level as strings, so a non-numeric value in the response fails to parse.
 */
public class RoleInfoBean {

    /**
     * ID
     */
    @SerializedName("id")
    public int id;

    /**
     * 红包渠道
     *
     */
    @SerializedName("red_channel_id")
    public int redChannelId;

    /**
     * 游戏ID
     */
    @SerializedName("game_id")
    public String gameId;

    /**
     * 服务器ID
     */
    @SerializedName("server_id")
    public String serverId;

    /**
     * 角色ID
     */
    @SerializedName("role_id")
    public String roleId;

    /**
     * 角色名称
     */
    @SerializedName("role_name")
    public String roleName;

    /**
     * 角色等级
     */
    @SerializedName("role_level")
    public int roleLevel;

    /**
     * 首次建立时间
     */
    @SerializedName("first_create_role_time")
    public String firstCreateRoleTime;

    /**
     * 角色修改时间
     */
    @SerializedName("update_time")
    public String updateTime;

    /**
     * 培养角度
     */
    @SerializedName("created_angle")
    public String createdAngle;

    @Override
    public String toString() {
        // Builds a one-line dump of every field in declaration order.
        return "RoleInfoBean{" +
                "id=" + id +
                ", redChannelId=" + redChannelId +
                ", gameId='" + gameId + '\'' +
                ", serverId='" + serverId + '\'' +
                ", roleId='" + roleId + '\'' +
                ", roleName='" + roleName + '\'' +
                ", roleLevel='" + roleLevel + '\'' +
                ", firstCreateRoleTime='" + firstCreateRoleTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", createdAngle='" + createdAngle + '\'' +
                '}';
    }
}
