/*
 * Drives the account flows of the SDK end to end under Robolectric. Each test starts the local
 * SdkServer and the example game, opens the SDK login activity through game.login(), and fills its
 * fields by resource id. It then checks the game's recorded events, the latest toast, and the
 * server's passwords and phones maps. view waits until a field is on screen, and type, login and
 * sendSms all go through it, so input always lands on the page the flow has moved to. Some tests
 * change static switches on LoginEndpoints, and stop sets them back to 1.
 */
package com.vellalor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ql.sdk.QILINSDKManager;
import com.ql.sdk.listener.OnVerifiedInfoCallback;
import com.ql.sdk.listener.VerifiedInfoResult;
import com.vellalor.example.Example;
import com.vellalor.example.ExampleGameActivity;
import com.vellalor.example.ExampleGameApplication;
import com.vellalor.sdk.mvp.presenter.SDKManagerPresenter;
import com.vellalor.sdk.ui.AgreementActivity;
import com.vellalor.sdk.ui.SDKMainActivity;
import com.vellalor.stub.server.LoginEndpoints;
import com.vellalor.stub.server.SdkServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** Register, register by phone, forgot password, bind phone, real name, from the example game's login(). */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleGameApplication.class)
public class AccountJobsTest {
    /**
     * The one phone number every phone flow types. The server's phones map is checked against it,
     * and SMS is the code that goes with it.
     */
    private static final String PHONE = "13812345678";
    private static final String SMS = "876543"; // the stand-in's code for PHONE (README)
    private SdkServer server;
    private ExampleGameActivity game;

    /**
     * The server is started before the game so the game's start requests have somewhere to go. The
     * wait makes openLogin's own wait look for the activity that login() opens, not the one shown
     * at start.
     */
    @Before
    public void start() throws Exception {
        server = Example.startServer();
        game = Example.startGame();
        Example.waitFor(() -> Example.follow() != null); // the notice of the start
    }

    @After
    public void stop() {
        server.stop();
        LoginEndpoints.isMobile = 1;
        LoginEndpoints.isLoginPopup = 1;
    }

    private SDKMainActivity openLogin() {
        // Without this reset, a second openLogin within the guard's window would be dropped, as in
        // registerByNameSkipBindPhoneAndLogIn, which opens the form twice, or just after an
        // earlier test.
        ReflectionHelpers.setStaticField(SDKManagerPresenter.class, "lastClickTime", 0L); // showLogin's 2 s guard
        game.login();
        // A one-element array, because the lambda may only capture effectively final locals; it
        // keeps the activity it tested so it can be returned after the wait.
        Activity[] shown = new Activity[1];
        assertTrue(Example.waitFor(() -> (shown[0] = Example.follow()) instanceof SDKMainActivity));
        return (SDKMainActivity) shown[0];
    }

    /** the view once its fragment is shown */
    private static View view(Activity form, int id) {
        // findViewById can find a view whose fragment is not on screen yet. Requiring isShown as
        // well waits until the page that holds the id is actually displayed.
        assertTrue(Example.waitFor(() -> form.findViewById(id) != null && form.findViewById(id).isShown()));
        return form.findViewById(id);
    }

    /**
     * setText runs any TextWatcher on the field as typed input would, which is what changes the
     * enabled state of buttons such as the certification confirm.
     */
    private static void type(Activity form, int id, String text) {
        ((TextView) view(form, id)).setText(text);
    }

    private static void toast(String text) {
        // The expected text is also the assertion message, so a timeout names the toast that never
        // came; only the latest toast is compared.
        assertTrue(text, Example.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast())));
    }

    private void login(Activity form, String user, String password) {
        type(form, R.id.vellalor_id_usernamelogin_et_username, user);
        type(form, R.id.vellalor_id_usernamelogin_et_password, password);
        // This tick is the agreement that loginNeedsAgreementAndBothFields shows the login button
        // needs; login expects it to be unticked when called.
        view(form, R.id.vellalor_id_usernamelogin_iv_autologin).performClick();
        view(form, R.id.vellalor_id_btn_usernamelogin_login).performClick();
    }

    /** types the phone, taps "send code" and types the captcha's code back */
    private void sendSms(Activity form, int phone, int send) {
        type(form, phone, PHONE);
        // The captcha dialog is taken as the latest dialog straight after the click, so the send
        // tap must open it at once. Its shown code is copied into its input rather than computed.
        view(form, send).performClick();
        Dialog captcha = ShadowDialog.getLatestDialog();
        TextView code = captcha.findViewById(R.id.vellalor_id_captcha_code);
        ((TextView) captcha.findViewById(R.id.vellalor_id_captcha_et)).setText(code.getText());
        captcha.findViewById(R.id.vellalor_id_captcha_confirm).performClick();
        // Waiting for the sent toast keeps the caller from typing the SMS code before the send has
        // finished.
        toast("短信已发送");
    }

    @Test
    public void registerByNameSkipBindPhoneAndLogIn() {
        SDKMainActivity form = openLogin();
        view(form, R.id.vellalor_id_login_tv_toregister).performClick();
        type(form, R.id.vellalor_id_register_et_username, "player02");
        type(form, R.id.vellalor_id_register_et_password, "secret12");
        view(form, R.id.vellalor_id_register_btn).performClick();
        assertTrue(Example.waitFor(() -> game.events.contains("login player02")));
        // This runs after the event wait, so the register request has reached the server by then.
        assertEquals("secret12", server.passwords.get("player02"));
        view(form, R.id.vellalor_id_bind_phone_skip).performClick(); // skip
        assertTrue(Example.waitFor(form::isFinishing));

        // The second form opens on the saved-account view; tv_cut switches it to the name form
        // that login fills.
        SDKMainActivity again = openLogin(); // the saved account: switch to the form and log in as it
        view(again, R.id.vellalor_id_logindialog_tv_cut).performClick();
        login(again, "player02", "secret12");
        // contains would already hold from the first login; counting two equal entries proves the
        // second login happened.
        assertTrue(Example.waitFor(() -> game.events.stream().filter("login player02"::equals).count() == 2));
    }

    @Test
    public void registerByPhone() {
        SDKMainActivity form = openLogin();
        view(form, R.id.vellalor_id_usernamelogin_layout_phone).performClick();
        sendSms(form, R.id.vellalor_id_phone_register_et_phone, R.id.vellalor_id_tv_phone_register_sendsms);
        type(form, R.id.vellalor_id_phone_register_et_code, SMS);
        type(form, R.id.vellalor_id_phone_register_et_password, "secret12");
        view(form, R.id.vellalor_id_phone_register_btn).performClick();
        assertTrue(Example.waitFor(() -> game.events.contains("login " + PHONE) && form.isFinishing()));
        assertEquals("secret12", server.passwords.get(PHONE));
        assertEquals(PHONE, server.phones.get(PHONE));
    }

    @Test
    public void registerByPhoneRefusesEmptyFieldsAndWrongCode() {
        SDKMainActivity form = openLogin();
        view(form, R.id.vellalor_id_usernamelogin_layout_phone).performClick();
        // All three fields are empty here, so the tap is refused with the empty-field toast.
        view(form, R.id.vellalor_id_phone_register_btn).performClick();
        toast("手机号、验证码或密码不能为空");
        sendSms(form, R.id.vellalor_id_phone_register_et_phone, R.id.vellalor_id_tv_phone_register_sendsms);
        // "123456" differs from SMS, the code that goes with PHONE, so the register request must
        // be refused.
        type(form, R.id.vellalor_id_phone_register_et_code, "123456");
        type(form, R.id.vellalor_id_phone_register_et_password, "secret12");
        long ready = System.currentTimeMillis() + 1100; // OnClick drops a second tap within 1 s
        // Spins on the wall clock until 1.1 s have passed since the first register tap, so the
        // second tap is not dropped.
        Example.waitFor(() -> System.currentTimeMillis() > ready);
        view(form, R.id.vellalor_id_phone_register_btn).performClick();
        toast("短信验证码错误");
        // The refused code left no account behind for PHONE.
        assertNull(server.passwords.get(PHONE));
    }

    @Test
    public void forgotPasswordPickAccountAndLogIn() {
        server.passwords.put("alpha01", "oldpass1");
        server.passwords.put("beta02", "oldpass2");
        server.phones.put("alpha01", PHONE);
        server.phones.put("beta02", PHONE);
        SDKMainActivity form = openLogin();
        view(form, R.id.vellalor_id_login_tv_forgetpwd).performClick();
        sendSms(form, R.id.vellalor_id_forget_password_et_phone, R.id.vellalor_id_tv_forget_password_sendsms);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the account list opens
        // The account list is a PopupWindow, so it is found through the application's shadow
        // rather than as a dialog.
        PopupWindow accounts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) accounts.getContentView().findViewById(R.id.vellalor_id_popup_name_list)).getChildAt(1).performClick();
        assertEquals("beta02", ((TextView) view(form, R.id.vellalor_id_setting_new_password_account)).getText().toString());
        type(form, R.id.vellalor_id_forget_password_et_vaildcode, SMS);
        view(form, R.id.vellalor_id_forget_password_btn_login).performClick();
        type(form, R.id.vellalor_id_setting_new_password_et, "knightNewPass202"); // 16 characters: the login form takes 6 to 15
        type(form, R.id.vellalor_id_setting_new_password_et_resetting, "knightNewPass202");
        // Both fields match, but at 16 characters the password is too long, so the button stays
        // disabled.
        assertFalse(view(form, R.id.vellalor_id_setting_new_password_btn).isEnabled());
        type(form, R.id.vellalor_id_setting_new_password_et, "newpass9");
        type(form, R.id.vellalor_id_setting_new_password_et_resetting, "newpass9");
        view(form, R.id.vellalor_id_setting_new_password_btn).performClick();
        // After the new password is saved, the name login form is shown, and the test logs in with
        // it.
        login(form, "beta02", "newpass9");
        assertTrue(Example.waitFor(() -> game.events.contains("login beta02")));
        // Only the picked account's password changed; alpha01, which has the same phone, keeps its
        // old one.
        assertEquals("oldpass1", server.passwords.get("alpha01"));
    }

    @Test
    public void forgotPasswordNextBeforeAskingForACode() {
        // Phone and code are typed, but "send code" was never tapped, so the next step is refused.
        // The toast is read immediately, so it must appear synchronously.
        SDKMainActivity form = openLogin();
        view(form, R.id.vellalor_id_login_tv_forgetpwd).performClick();
        type(form, R.id.vellalor_id_forget_password_et_phone, PHONE);
        type(form, R.id.vellalor_id_forget_password_et_vaildcode, SMS);
        view(form, R.id.vellalor_id_forget_password_btn_login).performClick();
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bindPhoneAfterLogin() {
        // With isMobile set to 2, the bind-phone page follows the login; sendSms waits for its
        // fields to show.
        LoginEndpoints.isMobile = 2;
        server.passwords.put("player01", "secret123");
        SDKMainActivity form = openLogin();
        login(form, "player01", "secret123");
        sendSms(form, R.id.vellalor_id_bind_phone_et_phone, R.id.vellalor_id_tv_bind_phone_sendsms);
        type(form, R.id.vellalor_id_bind_phone_et_verifyCode, SMS);
        view(form, R.id.vellalor_id_bind_phone_btn).performClick();
        assertTrue(Example.waitFor(form::isFinishing));
        // The binding is stored on the server against the logged-in name.
        assertEquals(PHONE, server.phones.get("player01"));
    }

    @Test
    public void realNameAgreementAndVerifiedInfo() {
        // With isLoginPopup set to 2, the real-name page follows the login, and its confirm starts
        // disabled.
        LoginEndpoints.isLoginPopup = 2;
        server.passwords.put("player01", "secret123");
        SDKMainActivity form = openLogin();
        login(form, "player01", "secret123");
        View confirm = view(form, R.id.vellalor_id_certification_btn_confirm);
        assertFalse(confirm.isEnabled());
        type(form, R.id.vellalor_id_certification_et_realName, "张三");
        // Under the 18-digit ID's mod-11 rule, the weighted sum of the first 17 digits is 190, and
        // 190 mod 11 = 3, which maps to check digit 9, so a final 0 fails.
        type(form, R.id.vellalor_id_certification_et_id_number, "110105199003071230"); // wrong check digit
        assertFalse(confirm.isEnabled());

        // tv1 opens the agreement in AgreementActivity, whose text arrives later, hence the wait
        // on its content.
        view(form, R.id.vellalor_id_certification_tv1).performClick();
        Activity agreement = Example.follow();
        assertTrue(agreement instanceof AgreementActivity);
        TextView rules = agreement.findViewById(R.id.vellalor_id_agreement_content);
        assertTrue(Example.waitFor(() -> rules.getText().toString().contains("防沉迷规则")));

        // The same ID with check digit 9; with a name already typed, this enables confirm.
        type(form, R.id.vellalor_id_certification_et_id_number, "110105199003071239");
        confirm.performClick();
        assertTrue(Example.waitFor(form::isFinishing));
        VerifiedInfoResult[] info = new VerifiedInfoResult[1];
        // requestFail is empty, so a failed request shows up as the wait below timing out.
        QILINSDKManager.getInstance().getVerifiedInfo(game, new OnVerifiedInfoCallback() {
            @Override
            public void requestSucc(VerifiedInfoResult result) {
                info[0] = result;
            }

            @Override
            public void requestFail(int code, String msg) {
            }
        });
        assertTrue(Example.waitFor(() -> info[0] != null));
        assertTrue(info[0].getData().isIs_verified());
        assertEquals("张三", info[0].getData().getRealname());
        // The birthday comes from digits 7 to 14 of the ID, 19900307.
        assertEquals("1990-03-07", info[0].getData().getBirthday());
    }
}
