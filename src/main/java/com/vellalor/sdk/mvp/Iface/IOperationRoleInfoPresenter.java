/*
 * Declares one call that uploads a role's server, identity, balance, VIP, level, party and
 * creation time together with an int flag, answering through OnUploadCallback.
 */
package com.vellalor.sdk.mvp.Iface;

import android.content.Context;

import com.ql.sdk.listener.OnUploadCallback;

public interface IOperationRoleInfoPresenter {

    void operationRole(Context context, String serverId, String serverName, String roleName, String roleId,
                       String roleBalance, String roleVip, String roleLevel, String partyName, String createTime,
                       int flag, OnUploadCallback callback);
}
