/*
 * Top-level SDK operations a game calls: init and recycle, login, logout, payment, the floating
 * view, role info upload, verification query and exit. Results come back through the listener or
 * callback passed into each call. logout, recycle and the float-view methods take no callback.
 */
package com.vellalor.sdk.mvp.Iface;

import android.content.Context;

import com.vellalor.sdk.listener.OnExitListener;
import com.vellalor.sdk.listener.OnLoginListener;
import com.vellalor.sdk.listener.OnLogoutListener;
import com.vellalor.sdk.listener.OnPayResultListenter;
import com.ql.sdk.listener.OnUploadCallback;
import com.ql.sdk.listener.OnVerifiedInfoCallback;

public interface ISDKManagerPresenter {

    void init(Context context);
    void recycle(Context context);

    void logout(Context context);

    void showLogin(Context context, OnLoginListener listener);

    /**
     * amount is a double, and the order number, server, role and extral values are all passed as
     * strings alongside subject and body.
     */
    void showPay(Context context, double amount, String cp_orderNo, String subject, String body, String serverId, String roleId, String roleName, String extral, OnPayResultListenter onPayResultListenter);


    void showFloatView(Context context);

    /**
     * Of the four float-view methods, only init and show take a Context.
     */
    void initFloatView(Context context);

    void hideFloatView();

    void removeFloatView();

    void setUserLogoutListener(OnLogoutListener onLogoutListener);

    /**
     * createTime is an int, while the ids, names and levels are all strings.
     */
    void setGameRoleInfo(Context context, String serverId, String serverName, String roleId, String roleName, String roleLevel, String uId, String partyName, String partyRoleName, String vipLevel, int createTime, OnUploadCallback callback);


    void queryVerifiedInfo(Context context, OnVerifiedInfoCallback callback);

    void exit(Context context, OnExitListener onExitListener);
}
