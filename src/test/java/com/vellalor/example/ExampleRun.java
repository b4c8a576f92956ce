package com.vellalor.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.webkit.WebView;
import android.widget.EditText;

import com.ql.sdk.QILINSDKManager;
import com.ql.sdk.bean.RoleInfo;
import com.ql.sdk.listener.OnVerifiedInfoCallback;
import com.ql.sdk.listener.VerifiedInfoResult;
import com.vellalor.sdk.R;
import com.vellalor.sdk.mvp.presenter.SDKManagerPresenter;
import com.vellalor.sdk.ui.FloatWebActivity;
import com.vellalor.sdk.ui.PayActivity;
import com.vellalor.sdk.ui.SDKMainActivity;
import com.vellalor.stub.server.SdkServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The README's start command: the example game under Robolectric against the server stand-in,
 * printing what the SDK shows. Run with: mvn -B -q test -Dtest=ExampleRun
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleGameApplication.class)
public class ExampleRun {
    private SdkServer server;

    @Before
    public void startServer() throws Exception {
        server = Example.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void run() {
        ExampleGameActivity game = Example.startGame();
        Example.print("start: the game, with the agreement popup", game);
        Activity[] shown = new Activity[1];
        Example.waitFor(() -> (shown[0] = Example.follow()) != null);
        Example.print("the notice from the server", shown[0]);

        // J2: the player agrees, the game logs in (J4 registers accounts; here one is put on the server)
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.vellalor_id_popup_agree).performClick();
        server.passwords.put("player01", "secret123");
        game.login();
        if (Example.waitFor(() -> (shown[0] = Example.follow()) instanceof SDKMainActivity)) {
            Example.print("login: the login form", shown[0]);
            ((EditText) shown[0].findViewById(R.id.vellalor_id_usernamelogin_et_username)).setText("player01");
            ((EditText) shown[0].findViewById(R.id.vellalor_id_usernamelogin_et_password)).setText("secret123");
            shown[0].findViewById(R.id.vellalor_id_usernamelogin_iv_autologin).performClick();
            shown[0].findViewById(R.id.vellalor_id_btn_usernamelogin_login).performClick();
            Example.waitFor(() -> game.loginResult != null && shown[0].isFinishing());
            Example.print("logged in: the game got " + game.events + ", float ball shown: " + Example.floatBallShown(game), game);
        }
        // J4: register by user name from the login form (the saved account's screen: "switch account" first);
        // J7: the bind-phone screen after registering, skipped; J8: the game asks for the real-name info
        ReflectionHelpers.setStaticField(SDKManagerPresenter.class, "lastClickTime", 0L); // showLogin's 2 s guard
        game.login();
        if (Example.waitFor(() -> (shown[0] = Example.follow()) instanceof SDKMainActivity)) {
            Activity form = shown[0];
            Example.waitFor(() -> form.findViewById(R.id.vellalor_id_logindialog_tv_cut) != null);
            form.findViewById(R.id.vellalor_id_logindialog_tv_cut).performClick();
            Example.waitFor(() -> form.findViewById(R.id.vellalor_id_login_tv_toregister) != null);
            form.findViewById(R.id.vellalor_id_login_tv_toregister).performClick();
            Example.waitFor(() -> form.findViewById(R.id.vellalor_id_register_btn) != null);
            ((EditText) form.findViewById(R.id.vellalor_id_register_et_username)).setText("player02");
            ((EditText) form.findViewById(R.id.vellalor_id_register_et_password)).setText("secret12");
            Example.print("register: the form", form);
            form.findViewById(R.id.vellalor_id_register_btn).performClick();
            Example.waitFor(() -> form.findViewById(R.id.vellalor_id_bind_phone_skip) != null);
            Example.print("registered (the game got " + game.events + "): bind a phone", form);
            form.findViewById(R.id.vellalor_id_bind_phone_skip).performClick();
            Example.waitFor(form::isFinishing);
            QILINSDKManager.getInstance().getVerifiedInfo(game, new OnVerifiedInfoCallback() {
                @Override
                public void requestSucc(VerifiedInfoResult info) {
                    game.events.add("verified " + info.getData().isIs_verified());
                }

                @Override
                public void requestFail(int code, String msg) {
                    game.events.add("verified info failed " + msg);
                }
            });
            Example.waitFor(() -> game.events.get(game.events.size() - 1).startsWith("verified"));
            System.out.println("== the game got " + game.events);
        }

        // J11: role upload for a new role and a level change; J10: pay, WeChat H5, the order query (unpaid)
        game.uploadRole(RoleInfo.CREATE_ROLE, "1");
        Example.waitFor(() -> game.events.contains("role uploaded 1"));
        game.uploadRole(RoleInfo.ROLE_LEVEL, "2");
        Example.waitFor(() -> game.events.contains("role uploaded 2"));
        System.out.println("== roles on the server: " + server.pay.roles);
        ReflectionHelpers.setStaticField(SDKManagerPresenter.class, "lastClickTime", 0L);
        game.pay("6.00", "60钻石");
        if (Example.waitFor(() -> (shown[0] = Example.follow()) instanceof PayActivity)) {
            Activity pay = shown[0];
            Example.waitFor(() -> Example.texts(pay).contains("微信支付"));
            Example.print("pay: the pay screen", pay);
            PackageInfo weChat = new PackageInfo();
            weChat.packageName = "com.tencent.mm";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
            Example.click(pay.getWindow().getDecorView(), "微信支付");
            Intent[] web = new Intent[1];
            Example.waitFor(() -> (web[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
            ActivityController<FloatWebActivity> page = Robolectric.buildActivity(FloatWebActivity.class, web[0]).setup();
            Example.print("pay: the H5 page " + web[0].getStringExtra("url"), page.get());
            WebView view = page.get().findViewById(R.id.vellalor_id_web_webview_content);
            Matcher link = Pattern.compile("weixin://[^\"]+").matcher(read(shadowOf(view).getLastLoadedUrl()));
            if (link.find()) {
                shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link.group()); // to the pay app
            }
            page.pause().resume(); // back from the pay app: the order query
            Example.waitFor(() -> game.events.get(game.events.size() - 1).startsWith("pay"));
            System.out.println("== the game got " + game.events);
        }
        System.out.println("server calls: " + server.calls);
    }

    private static String read(String url) {
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        } catch (IOException e) {
            return "";
        }
    }
}
