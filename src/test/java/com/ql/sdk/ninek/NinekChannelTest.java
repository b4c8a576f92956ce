/*
 * Drives the ninek channel through QILINSDK on Robolectric: the agreement dialog, the channel init
 * toast, the sign-in dialog, role upload, payment, logout and exit. The game's callbacks write
 * into one shared array. Dialogs are answered by clicking their buttons and idling the main
 * looper, so posted work runs before the next check.
 */
package com.ql.sdk.ninek;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Process;

import com.ql.sdk.bean.RoleInfo;
import com.ql.sdk.listener.LoginResultParam;
import com.ql.sdk.listener.OnExitCallback;
import com.ql.sdk.listener.OnLoginCallback;
import com.ql.sdk.listener.OnPayCallback;
import com.ql.sdk.listener.PayParam;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** The ninek channel, QILINSDK(ninek) -> WeltaNia stand-in -> BaiXiaoHYChannel -> kyzh stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = NinekApplication.class)
public class NinekChannelTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final QILINSDK sdk = new QILINSDK();
    /**
     * Slot 0 gets the login result or error text, slot 1 the payment outcome and slot 2 the logout
     * marker. A null slot means that callback never ran.
     */
    private final Object[] got = new Object[3];
    private final OnLoginCallback login = new OnLoginCallback() {
        @Override
        public void onLoginSuccess(LoginResultParam result) {
            got[0] = result;
        }

        @Override
        public void onLoginFailure(int type, String error) {
            got[0] = error;
        }
    };

    /**
     * Reads the latest alert's message before clicking, since the click dismisses it. It then
     * idles the main looper so the button's work runs.
     */
    private static String click(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = String.valueOf(shadowOf(dialog).getMessage());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return message;
    }

    /** onCreate shows the agreement; agreeing starts the channel, then the waiting login runs. */
    private String startAndAgree() {
        sdk.setUserLogoutCallback(() -> got[2] = "logged out");
        sdk.onCreate(activity);
        // The login is requested before the agreement is accepted, so it must wait for the channel
        // to start.
        sdk.login(activity, false, login);
        // Accepts the agreement and returns its message.
        return click(DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void initLoginRolePayLogoutExit() {
        startAndAgree();
        assertEquals("初始化成功", ShadowToast.getTextOfLatestToast());
        // The next alert is the channel's sign-in dialog; confirming it signs the user in.
        String kyzhDialog = click(DialogInterface.BUTTON_POSITIVE);
        LoginResultParam user = (LoginResultParam) got[0];
        // The login reports code 1, the sign-in dialog named the user, and the token is 64
        // characters long.
        assertEquals(1, user.getCode());
        assertTrue(kyzhDialog.contains(user.getUsername()));
        assertEquals(64, user.getToken().length());

        RoleInfo role = new RoleInfo();
        role.roleId = "r7";
        role.serverId = "s1";
        role.roleEvent = RoleInfo.ENTER_SERVER;
        sdk.updateGameRoleData(activity, role, null);
        // The channel logs the entered role's id under the KyzhLib tag.
        assertTrue(ShadowLog.getLogsForTag("KyzhLib").stream().anyMatch(l -> l.msg.contains("role r7")));

        PayParam pay = new PayParam();
        pay.money = "6";
        sdk.pay(activity, pay, new OnPayCallback() {
            @Override
            public void paySuccess(int type, String msg) {
                got[1] = "paid";
            }

            @Override
            public void payError(int type, String msg) {
                got[1] = msg;
            }
        });
        // This payment ends in payError with the failure text; paySuccess never runs.
        assertEquals("支付失败", got[1]);

        sdk.logout(activity);
        // Logout reaches the game through the callback set in startAndAgree.
        assertEquals("logged out", got[2]);
        role.roleId = "r8"; // after the logout no role reaches the channel
        sdk.updateGameRoleData(activity, role, null);
        assertTrue(ShadowLog.getLogs().stream().noneMatch(l -> l.msg.contains("r8")));

        // An array, so the anonymous callback can set it.
        boolean[] exited = new boolean[1];
        sdk.exit(activity, new OnExitCallback() {
            @Override
            public void success() {
                exited[0] = true;
            }

            @Override
            public void fail() {
            }
        });
        // Confirms the exit dialog: exit succeeds, the activity finishes and the process is
        // killed.
        click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(exited[0] && activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void channelInitFailsWithoutALiveActivityAndTheLoginWaits() {
        // Finished before start, so the channel has no live activity to initialise with.
        activity.finish();
        startAndAgree();
        assertEquals("渠道初始化失败", ShadowToast.getTextOfLatestToast());
        // The waiting login never completes: neither login callback runs.
        assertNull(got[0]);
    }

    @Test
    public void cancelledSignInGivesTheGameNoLogin() {
        startAndAgree();
        // Declines the sign-in dialog.
        click(DialogInterface.BUTTON_NEGATIVE);
        assertNull(got[0]);
        // With nobody signed in, logout doesn't call the logout callback.
        sdk.logout(activity);
        assertNull(got[2]);
    }
}
