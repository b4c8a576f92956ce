/*
 * Connects the platform's channel hooks to the KyzhLib SDK. Each on* method logs, calls the
 * matching SDK function, and inside the SDK listener reports the outcome through the superclass's
 * success or failure method. The role stored by onUpRole in mRole supplies the role id for later
 * payments, so uploading a role before paying lets that id be used. The class registers itself as
 * a lifecycle listener at construction, but its lifecycle callbacks only log.
 */
package com.weltania.android.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.event.BRLifecycleListener;
import com.weltania.android.utils.BRJson;
import com.weltania.android.utils.BRLogger;
import com.weltania.android.utils.BRUtils;
import com.kyzh.sdk2.init.KyzhLib;
import com.kyzh.sdk2.listener.AccountListener;
import com.kyzh.sdk2.listener.GuestLoginListener;
import com.kyzh.sdk2.listener.InitListener;
import com.kyzh.sdk2.listener.LogoutListener;
import com.kyzh.sdk2.listener.PayListener;

import java.util.Arrays;

public class BaiXiaoHYChannel extends WeltaNiaChannel implements BRLifecycleListener {

    /**
     * TAG appears only in the constructor log; FLAG is the code that setSdkCode always passes up.
     */
    final static String TAG = "示例渠道";
    final static String FLAG = "bxhy";

    public BaiXiaoHYChannel() {
        // Registering here means the logging lifecycle methods below receive events from the
        // moment the channel is created.
        addOnLifecycleListener(this);

        BRLogger.d("WELTANIA.CHANNEL: %s", TAG);
    }

    /**
     * Role from the latest onUpRole call; it is null until then and is read by onPayment.
     */
    private WeltaNiaRole mRole;

    /**
     * Ignores both arguments and always sets FLAG with a fixed key, so whatever values the caller
     * passes are replaced.
     */
    @Override
    protected void setSdkCode(String sdkCode, String secret) {
        super.setSdkCode(FLAG, "bxhy_sdk");
    }

    @Override
    public void onInit(final WeltaNiaState state) {

        BRLogger.d("onInit...start...");
        // Init uses the AppId, LoginKey and PayKey channel params, each defaulting to an empty
        // string when absent; the outcome is delivered to the InitListener rather than returned.
        KyzhLib.init(
                getActivity(),
                getParams("AppId", ""),
                getParams("LoginKey", ""),
                getParams("PayKey", ""), true, true, new InitListener() {
                    @Override
                    public void success() {
                        Toast.makeText(getActivity(), "初始化成功", Toast.LENGTH_SHORT).show();
                        // The qualified super call reaches the superclass's onInitSuccess from
                        // inside the anonymous listener, bypassing any override in this class; the
                        // other listeners below use the same form.
                        BaiXiaoHYChannel.super.onInitSuccess();
                    }

                    @Override
                    public void error() {
                        // Failure is reported with an empty message.
                        BaiXiaoHYChannel.super.onInitFailure("");
                    }
                }

        );
        BRLogger.d("onInit....end....");
    }

    @Override
    public void onLogin(boolean isAlways) {
        BRLogger.d("onLogin...start...%s", String.valueOf(isAlways));
        // isAlways is only logged, because the SDK login call takes no such flag.
        KyzhLib.startLogin(new AccountListener() {
            @Override
            public void success(String token, String userName) {
                Log.e("success: ", userName );
                // The user name, not the token, is what gets passed to onLoginSuccess.
                BaiXiaoHYChannel.super.onLoginSuccess(userName);
            }

            @Override
            public void error(String errorInfo) {
                Log.e("success: ", errorInfo );
                BaiXiaoHYChannel.super.onLoginFailure(errorInfo);
            }
        });
        BRLogger.d("onLogin....end....");
    }

    @Override
    public void onUpRole(final WeltaNiaState state, final WeltaNiaRole role) {
        BRLogger.d("onUpRole...start...%s", BRJson.toJson(role));
        // Stored before the SDK call, so onPayment can use it even if the upload then fails.
        mRole = role;
        // Each role field passes through fmtNull before reaching the SDK, and both listener
        // outcomes report the same role object.
        KyzhLib.pushRoleInfo(
                BRUtils.fmtNull(role.getRoleName()),
                BRUtils.fmtNull(role.getRoleId()),
                BRUtils.fmtNull(role.getRoleLevel()),
                BRUtils.fmtNull(role.getRolePower()),
                BRUtils.fmtNull(role.getServerId()),
                BRUtils.fmtNull(role.getServerName()),
                new GuestLoginListener() {
                    @Override
                    public void success() {
                        BaiXiaoHYChannel.super.onUpRoleSuccess(role);

                    }

                    @Override
                    public void error(String s) {
                        BaiXiaoHYChannel.super.onUpRoleFailure(role);

                    }
                });
        BRLogger.d("onUpRole....end....");
    }

    @Override
    public void onPayment(WeltaNiaPay pay) {
        BRLogger.d("onPayment...start...%s", BRJson.toJson(pay));
        String roleId = BRUtils.fmtNull(pay.getRoleId());
        // The saved role's id wins over the payment's own role id whenever it is non-empty.
        if (mRole != null && BRUtils.isNotEmpty(mRole.getRoleId()))
            roleId = mRole.getRoleId();
        // The price is divided by 100: a price field yielding 600 becomes 6.0 and is sent as the
        // string "6.0".
        float price = BRUtils.fmtFloat(pay.getProductPrice()) / 100.00f;
        // The order number goes to the SDK twice, as the second and the sixth argument.
        KyzhLib.startPay(getActivity(), BRUtils.fmtNull(pay.getOrderNum()), BRUtils.fmtNull(pay.getServerId()), String.valueOf(price), roleId, BRUtils.fmtNull(pay.getOrderNum()),
                new PayListener() {
                    @Override
                    public void success(String s) {
                        Toast.makeText(getActivity(), "支付成功,订单号为" + s, Toast.LENGTH_SHORT).show();

                        BaiXiaoHYChannel.super.onPaymentSuccess(pay);
                    }

                    @Override
                    public void error(String s) {
                        Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();

                        BaiXiaoHYChannel.super.onPaymentFailure(pay);
                    }
                }
        );
        BRLogger.d("onPayment....end....");
    }

    @Override
    public void onLogout(WeltaNiaState state) {
        BRLogger.d("onLogout...start...");
        // SDK logout success and failure map to the superclass's logout success and failure.
        KyzhLib.logOut(new LogoutListener() {
            @Override
            public void success() {
                Log.e("TAG", "success: " );
                BaiXiaoHYChannel.super.onLogoutSuccess();

            }

            @Override
            public void error(String s) {

                BaiXiaoHYChannel.super.onLogoutFailure();
            }
        });
        BRLogger.d("onLogout....end....");
    }

    @Override
    public void onExit() {
        BRLogger.d("onExit...start...");
        // Exit also calls the SDK logout; success is reported as exit success and an error as exit
        // cancel.
        KyzhLib.logOut(new LogoutListener() {
            @Override
            public void success() {
                Log.e("TAG", "success: " );
                BaiXiaoHYChannel.super.onExitSuccess();
            }

            @Override
            public void error(String s) {
                BaiXiaoHYChannel.super.onExitCancel();
            }
        });
        BRLogger.d("onExit....end....");
    }

    @Override
    public void onFloating(boolean isShow) {
        BRLogger.d("onFloating...start...%s", String.valueOf(isShow));
        // Shows or hides the SDK floating view on the current activity.
        if (isShow) {
            KyzhLib.openFloatingView(getActivity());
        } else {
            KyzhLib.closeFloatingView(getActivity());
        }
    }

    /**
     * This and the lifecycle and result callbacks that follow only log their arguments.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        BRLogger.d("onActivityCreated...start...%s...%s", activity, savedInstanceState);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        BRLogger.d("onActivityStarted...start...%s", activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        BRLogger.d("onActivityResumed...start...%s", activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        BRLogger.d("onActivityPaused...start...%s", activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        BRLogger.d("onActivityStopped...start...%s", activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        BRLogger.d("onActivitySaveInstanceState...start...%s...%s", activity, outState);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        BRLogger.d("onActivityDestroyed...start...%s", activity);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        BRLogger.d("onRequestPermissionsResult...start...%d...%s...%s", requestCode, Arrays.toString(permissions), Arrays.toString(grantResults));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        BRLogger.d("onActivityResult...start...%d...%d...%s", requestCode, resultCode, data);
    }

    @Override
    public void onConfiguration(Configuration newConfig) {
        BRLogger.d("onConfiguration...start...%s", newConfig);
    }
}
