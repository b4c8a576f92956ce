/*
 * Tests username login, its refusals, auto login with a saved account, switching account, QQ
 * login, logout and exit, all started from the example game. Each test starts the server with
 * account player01/secret123, then the game, and opens the login activity through game.login()
 * after clearing the click guard and the game's last login result. Results are read from
 * game.loginResult and game.events, the server's sessions and calls, the float ball, and toasts.
 * exitConfirm catches the System.exit that the exit dialog ends in with a SecurityManager, and
 * restores the previous manager afterwards.
 */
package com.vellalor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.EditText;

import com.ql.sdk.QILINSDKManager;
import com.ql.sdk.listener.OnExitCallback;
import com.vellalor.example.Example;
import com.vellalor.example.ExampleGameActivity;
import com.vellalor.example.ExampleGameApplication;
import com.vellalor.sdk.mvp.presenter.SDKManagerPresenter;
import com.vellalor.sdk.mvp.view.ExitGameDialog;
import com.vellalor.sdk.ui.SDKMainActivity;
import com.vellalor.stub.server.SdkServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** Login, auto login and switch account, QQ login, logout and exit, from the example game. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleGameApplication.class)
public class LoginJobsTest {
    private SdkServer server;
    private ExampleGameActivity game;

    @Before
    public void start() throws Exception {
        server = Example.startServer();
        // Seeded before the game starts; every password login here uses this account.
        server.passwords.put("player01", "secret123");
        game = Example.startGame();
        Example.waitFor(() -> Example.follow() != null); // the notice of the start
    }

    @After
    public void stop() {
        server.stop();
        // lastClickTime is static and would carry its value into the next test in the same JVM.
        resetClickGuard();
    }

    /** SDKManagerPresenter ignores login/pay/exit within 2 s (wall clock) of the last one, also across tests */
    private static void resetClickGuard() {
        ReflectionHelpers.setStaticField(SDKManagerPresenter.class, "lastClickTime", 0L);
    }

    private SDKMainActivity openLogin() throws Exception {
        resetClickGuard();
        // Cleared so the waits on loginResult see only this login; autoLoginWithSavedAccount and
        // switchAccount log in once before.
        game.loginResult = null;
        game.login();
        Activity[] shown = new Activity[1];
        assertTrue(Example.waitFor(() -> (shown[0] = Example.follow()) instanceof SDKMainActivity));
        return (SDKMainActivity) shown[0];
    }

    /**
     * Unlike the view helper in AccountJobsTest, fill does not wait for fields to show, so it is
     * only used on the first page of a freshly opened form.
     */
    private void fill(Activity form, String user, String password, boolean agree) {
        ((EditText) form.findViewById(R.id.vellalor_id_usernamelogin_et_username)).setText(user);
        ((EditText) form.findViewById(R.id.vellalor_id_usernamelogin_et_password)).setText(password);
        if (agree) {
            form.findViewById(R.id.vellalor_id_usernamelogin_iv_autologin).performClick();
        }
        form.findViewById(R.id.vellalor_id_btn_usernamelogin_login).performClick();
    }

    private void loginAsPlayer() throws Exception {
        SDKMainActivity form = openLogin();
        fill(form, "player01", "secret123", true);
        // Waits for the form to finish as well, so a following openLogin does not run into the
        // closing activity.
        assertTrue(Example.waitFor(() -> game.loginResult != null && form.isFinishing()));
    }

    @Test
    public void loginWithUserName() throws Exception {
        loginAsPlayer();
        assertEquals("player01", game.loginResult.getUsername());
        // sessions maps each issued token to its user, so this proves the token handed to the game
        // is one the server issued for player01.
        assertEquals("player01", server.sessions.get(game.loginResult.getToken()));
        assertTrue(Example.floatBallShown(game));
    }

    @Test
    public void loginNeedsAgreementAndBothFields() throws Exception {
        SDKMainActivity form = openLogin();
        // With agree false the tap is refused before any request, and the toast is read at once.
        fill(form, "player01", "secret123", false);
        assertEquals("请先阅读协议,同意并勾选协议", ShadowToast.getTextOfLatestToast());
        form.findViewById(R.id.vellalor_id_usernamelogin_iv_autologin).performClick();
        ((EditText) form.findViewById(R.id.vellalor_id_usernamelogin_et_password)).setText("");
        // With the agreement now ticked, emptying only the password disables the button, so it
        // needs both fields filled.
        assertFalse(form.findViewById(R.id.vellalor_id_btn_usernamelogin_login).isEnabled());
    }

    @Test
    public void wrongPassword() throws Exception {
        SDKMainActivity form = openLogin();
        fill(form, "player01", "wrong999", true);
        // The event carries the server's code -999 and its message, and the form stays open for
        // another try.
        assertTrue(Example.waitFor(() -> game.events.contains("login failed -999 密码错误")));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void autoLoginWithSavedAccount() throws Exception {
        loginAsPlayer();
        SDKMainActivity auto = openLogin();
        // The second open shows the saved account instead of the form.
        assertTrue(Example.texts(auto).contains("player01,"));
        // the spinner turns five times (~3.3 s) before logging in: play its frames on the looper clock
        View spinner = auto.findViewById(R.id.vellalor_id_logindialog_iv_loadingtu);
        // Up to 220 frames of 16 ms, 3520 ms in all, covers the ~3.3 s, and the loop stops early
        // once a result arrives. getTransformation at the advanced uptime is what moves the
        // animation on, including its repeat and end handling.
        for (int frame = 0; frame < 220 && game.loginResult == null; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            spinner.getAnimation().getTransformation(SystemClock.uptimeMillis(), new Transformation());
        }
        assertTrue(Example.waitFor(() -> game.loginResult != null && auto.isFinishing()));
        assertEquals("player01", game.loginResult.getUsername());
        // checktoken among the calls shows the saved token was used, not a password login.
        assertTrue(server.calls.contains("v1.login/checktoken.html"));
    }

    @Test
    public void switchAccount() throws Exception {
        loginAsPlayer();
        SDKMainActivity auto = openLogin();
        auto.findViewById(R.id.vellalor_id_logindialog_tv_cut).performClick();
        // Runs the posted page change before checking that the name form is on screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(auto.findViewById(R.id.vellalor_id_usernamelogin_et_username).isShown());
    }

    @Test
    public void qqLogin() throws Exception {
        SDKMainActivity form = openLogin();
        View qq = form.findViewById(R.id.vellalor_login_qq);
        assertTrue(qq.isShown());
        // The agreement must be ticked before the QQ button is tapped.
        form.findViewById(R.id.vellalor_id_usernamelogin_iv_autologin).performClick();
        qq.performClick();
        assertTrue(Example.waitFor(() -> game.loginResult != null && form.isFinishing()));
        // A third-party login gets a UID_ username, and the server logs the call to its
        // third-party endpoint.
        assertTrue(game.loginResult.getUsername().startsWith("UID_"));
        assertTrue(server.calls.contains("v1.login/third"));
        assertTrue(Example.floatBallShown(game));
    }

    @Test
    public void logout() throws Exception {
        loginAsPlayer();
        QILINSDKManager.getInstance().logout(game);
        assertTrue(Example.waitFor(() -> game.events.contains("logout")));
        // Logout ends every session on the server and hides the float ball.
        assertTrue(server.sessions.isEmpty());
        assertFalse(Example.floatBallShown(game));
    }

    @Test
    public void exitConfirm() throws Exception {
        // exit is behind the same 2 s click guard as login.
        resetClickGuard();
        String[] got = new String[1];
        QILINSDKManager.getInstance().exit(game, new OnExitCallback() {
            @Override
            public void success() {
                got[0] = "success";
            }

            @Override
            public void fail() {
                got[0] = "fail";
            }
        });
        ExitGameDialog dialog = (ExitGameDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        SecurityManager before = System.getSecurityManager(); // the confirm ends in System.exit(0)
        // Allows every permission except exit, which throws with the status, so the test process
        // survives the confirm.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        Throwable exit = null;
        try {
            dialog.findViewById(R.id.vellalor_exit_confirm).performClick();
        } catch (RuntimeException e) {
            // The exit exception may arrive wrapped in others, so this walks down to the innermost
            // cause.
            for (exit = e; exit.getCause() != null; exit = exit.getCause()) ;
        } finally {
            // Restored even when the click throws, so later tests run under the previous manager.
            System.setSecurityManager(before);
        }
        assertEquals("exit 0", exit.getMessage());
        // The dialog is dismissed and the success callback has run before the exit is reached.
        assertFalse(dialog.isShowing());
        assertEquals("success", got[0]);
    }
}
