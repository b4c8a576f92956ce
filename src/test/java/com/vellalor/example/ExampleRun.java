/*
 * One scripted test drives the example game through the SDK's screens against a local SdkServer
 * and prints the visible texts at each step instead of asserting. Each step starts an action in
 * the game, then polls with Example.waitFor and Example.follow until the expected activity or text
 * appears. When an expected screen never shows, its if block is skipped and the run goes on. Steps
 * depend on earlier ones: the server keeps the accounts, roles and orders, game.events grows
 * across the run, and the red-envelope step reads game.loginResult from the first login.
 * SDKManagerPresenter.lastClickTime is reset to 0 before repeated login, pay and exit calls so a
 * two-second guard does not drop them.
 */
package com.vellalor.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.ql.sdk.QILINSDKManager;
import com.rennonix.hongbao.ConfigInfoManager;
import com.rennonix.hongbao.HongBaoSDKManager;
import com.rennonix.hongbao.bean.request.HBRoleInfo;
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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * The README's start command: the example game under Robolectric against the server stand-in,
 * printing what the SDK shows. Run with: mvn -B -q test -Dtest=ExampleRun
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleGameApplication.class)
public class ExampleRun {
    /**
     * One server per test: it is started before run and stopped after it.
     */
    private SdkServer server;

    @Before
    public void startServer() throws Exception {
        server = Example.startServer();
    }

    @After
    public void stopServer() {
        // JUnit runs this even when run throws, so the server is not left running.
        server.stop();
    }

    @Test
    public void run() {
        ExampleGameActivity game = Example.startGame();
        Example.print("start: the game, with the agreement popup", game);
        // A one-element array lets the lambdas below store the activity they find, since lambdas
        // cannot assign to a local variable.
        Activity[] shown = new Activity[1];
        // The first started activity is launched as soon as follow finds any intent; here that is
        // the notice shown at game start.
        Example.waitFor(() -> (shown[0] = Example.follow()) != null);
        Example.print("the notice from the server", shown[0]);

        // the player agrees, the game logs in (registering makes accounts; here one is put on the server)
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.vellalor_id_popup_agree).performClick();
        // The account is put on the server before login so the credentials typed below are
        // accepted.
        server.passwords.put("player01", "secret123");
        game.login();
        // follow launches every started activity in turn; the wait holds until the last one
        // launched is the SDK's login screen.
        if (Example.waitFor(() -> (shown[0] = Example.follow()) instanceof SDKMainActivity)) {
            Example.print("login: the login form", shown[0]);
            ((EditText) shown[0].findViewById(R.id.vellalor_id_usernamelogin_et_username)).setText("player01");
            ((EditText) shown[0].findViewById(R.id.vellalor_id_usernamelogin_et_password)).setText("secret123");
            // The same view is clicked as "the agreement" before the QQ login further down; it is
            // clicked here before the login button.
            shown[0].findViewById(R.id.vellalor_id_usernamelogin_iv_autologin).performClick();
            shown[0].findViewById(R.id.vellalor_id_btn_usernamelogin_login).performClick();
            // Both conditions must hold: the game got its login callback and the login screen has
            // closed.
            Example.waitFor(() -> game.loginResult != null && shown[0].isFinishing());
            // events at this point reads, for example, "[login player01]".
            Example.print("logged in: the game got " + game.events + ", float ball shown: " + Example.floatBallShown(game), game);
        }
        // register by user name from the login form (the saved account's screen: "switch account" first);
        // the bind-phone screen after registering, skipped; the game asks for the real-name info
        ReflectionHelpers.setStaticField(SDKManagerPresenter.class, "lastClickTime", 0L); // showLogin's 2 s guard
        // This second login opens on the saved account's screen, so the flow below switches
        // account before it can register.
        game.login();
        if (Example.waitFor(() -> (shown[0] = Example.follow()) instanceof SDKMainActivity)) {
            // Kept in a local variable so the lambdas below keep referring to this activity even
            // when shown[0] changes.
            Activity form = shown[0];
            // The login screen swaps its content asynchronously, so each view is waited for before
            // it is clicked.
            Example.waitFor(() -> form.findViewById(R.id.vellalor_id_logindialog_tv_cut) != null);
            form.findViewById(R.id.vellalor_id_logindialog_tv_cut).performClick();
            Example.waitFor(() -> form.findViewById(R.id.vellalor_id_login_tv_toregister) != null);
            form.findViewById(R.id.vellalor_id_login_tv_toregister).performClick();
            Example.waitFor(() -> form.findViewById(R.id.vellalor_id_register_btn) != null);
            ((EditText) form.findViewById(R.id.vellalor_id_register_et_username)).setText("player02");
            ((EditText) form.findViewById(R.id.vellalor_id_register_et_password)).setText("secret12");
            Example.print("register: the form", form);
            form.findViewById(R.id.vellalor_id_register_btn).performClick();
            // After registration succeeds, the same activity shows the bind-phone screen, whose
            // skip button closes it.
            Example.waitFor(() -> form.findViewById(R.id.vellalor_id_bind_phone_skip) != null);
            Example.print("registered (the game got " + game.events + "): bind a phone", form);
            form.findViewById(R.id.vellalor_id_bind_phone_skip).performClick();
            Example.waitFor(form::isFinishing);
            // Called straight on the SDK, with the game as context; both callbacks add an entry
            // starting with "verified".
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
            // Checks only the last entry, which covers both "verified …" and "verified info failed
            // …"; earlier logins have already put entries in events.
            Example.waitFor(() -> game.events.get(game.events.size() - 1).startsWith("verified"));
            System.out.println("== the game got " + game.events);
        }

        // role upload for a new role and a level change; pay, WeChat H5, the order query (unpaid)
        game.uploadRole(RoleInfo.CREATE_ROLE, "1");
        // Each upload is waited for on its own, so the second call starts only after the first one
        // is acknowledged.
        Example.waitFor(() -> game.events.contains("uploaded 1"));
        game.uploadRole(RoleInfo.ROLE_LEVEL, "2");
        Example.waitFor(() -> game.events.contains("uploaded 2"));
        // Prints the roles as the server stored them from the two uploads.
        System.out.println("== roles on the server: " + server.pay.roles);
        // pay shares the presenter's click guard with login, so it is reset here as well.
        ReflectionHelpers.setStaticField(SDKManagerPresenter.class, "lastClickTime", 0L);
        game.pay("6.00", "60钻石");
        if (Example.waitFor(() -> (shown[0] = Example.follow()) instanceof PayActivity)) {
            Activity pay = shown[0];
            // The pay screen fills its pay types after a server reply, so the run waits for the
            // label before tapping it.
            Example.waitFor(() -> Example.texts(pay).contains("微信支付"));
            Example.print("pay: the pay screen", pay);
            PackageInfo weChat = new PackageInfo();
            weChat.packageName = "com.tencent.mm";
            // Registering a package under this name makes the package manager report it as
            // installed.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
            Example.tap(pay.getWindow().getDecorView(), "微信支付");
            Intent[] web = new Intent[1];
            // The web page is not launched through follow, so the run keeps the controller and can
            // pause and resume it below.
            Example.waitFor(() -> (web[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
            ActivityController<FloatWebActivity> page = Robolectric.buildActivity(FloatWebActivity.class, web[0]).setup();
            Example.print("pay: the H5 page " + web[0].getStringExtra("url"), page.get());
            WebView view = page.get().findViewById(R.id.vellalor_id_web_webview_content);
            // Fetches the content of the page the WebView last loaded and finds the first link
            // with that scheme, stopping at a double quote; when the fetch fails, read returns ""
            // and nothing matches.
            Matcher link = Pattern.compile("weixin://[^\"]+").matcher(read(shadowOf(view).getLastLoadedUrl()));
            if (link.find()) {
                // Hands the link to the page's WebViewClient as if the page had navigated to it.
                shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link.group()); // to the pay app
            }
            // A pause and resume imitates coming back from the pay app; according to the comment,
            // that triggers the order query.
            page.pause().resume(); // back from the pay app: the order query
            // Any entry starting with "pay" ends the wait, whether it is paySuccess or payError.
            Example.waitFor(() -> game.events.get(game.events.size() - 1).startsWith("pay"));
            System.out.println("== the game got " + game.events);
        }
        // a tap on the float ball opens the menu with the user name and the balance;
        // the gifts tab, receiving a gift shows its code; the vouchers tab
        ShadowWindowManagerImpl windows = Shadow.extract(game.getSystemService(Context.WINDOW_SERVICE));
        // Clicks the ball in every visible window that contains it; with no such window nothing is
        // clicked and follow below returns null.
        for (View window : windows.getViews()) {
            View ball = window.findViewById(R.id.vellalor_id_float_iv_float);
            if (ball != null && window.getVisibility() == View.VISIBLE) {
                ball.performClick();
            }
        }
        // The click starts the menu activity, and follow launches it; null means no ball was
        // shown.
        Activity menu = Example.follow();
        if (menu != null) {
            // The balance line arrives from the server, so the run waits for the text before
            // printing.
            Example.waitFor(() -> Example.texts(menu).stream().anyMatch(t -> t.startsWith("余额：")));
            Example.print("the float menu: user name and balance", menu);
            Example.tap(menu.getWindow().getDecorView(), "礼包");
            // Each tap is followed by a wait for text from the server's data, because the tab
            // loads its content asynchronously.
            Example.waitFor(() -> Example.texts(menu).contains("新手礼包1"));
            Example.tap(menu.getWindow().getDecorView(), "领取");
            Example.waitFor(() -> Example.texts(menu).contains("礼包领取成功"));
            Example.print("gifts: the first gift received, its code to copy", menu);
            Example.tap(menu.getWindow().getDecorView(), "代金劵");
            Example.waitFor(() -> Example.texts(menu).contains("新人代金券"));
            Example.print("vouchers: the voucher center", menu);
            // the My tab: user info and entries, the messages; the Orders tab: the order above, its details;
            // the Pay tab: balance and amounts, a coin recharge reaches the H5 pay page (Alipay, unpaid)
            Example.tap(menu.getWindow().getDecorView(), "我的");
            // The count in the label depends on the messages the server returns, so the tap below
            // uses the same text.
            Example.waitFor(() -> Example.texts(menu).contains("系统消息（2）"));
            Example.print("my: user info and entries", menu);
            Example.tap(menu.getWindow().getDecorView(), "系统消息（2）");
            Example.waitFor(() -> Example.texts(menu).contains("订单提醒"));
            Example.print("my: messages", menu);
            Example.tap(menu.getWindow().getDecorView(), "订单");
            Example.waitFor(() -> Example.texts(menu).contains("6.00元"));
            // Taps the order created by the pay step above, matched by its amount.
            Example.tap(menu.getWindow().getDecorView(), "6.00元");
            Example.waitFor(() -> Example.texts(menu).contains("未发货"));
            Example.print("orders: an order's details", menu);
            Example.tap(menu.getWindow().getDecorView(), "充值");
            Example.waitFor(() -> Example.texts(menu).stream().anyMatch(t -> t.startsWith("平台币余额")));
            Example.print("pay tab: balance, amounts, pay types", menu);
            PackageInfo aliPay = new PackageInfo();
            aliPay.packageName = "com.eg.android.AlipayGphone";
            // As in the pay step, the package is registered so the SDK finds this pay app
            // installed.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(aliPay);
            Example.tap(menu.getWindow().getDecorView(), "立即充值");
            Activity[] payPage = new Activity[1];
            // The coin recharge starts the web pay page, and follow launches it.
            Example.waitFor(() -> (payPage[0] = Example.follow()) instanceof FloatWebActivity);
            // Lists only the server's orders whose kind is "coin", as amount and status.
            Example.print("pay tab: the H5 pay page, coin orders " + server.pay.orders.values().stream()
                    .filter(o -> "coin".equals(o.optString("kind"))).map(o -> o.optString("amount") + " status " + o.optString("status"))
                    .collect(Collectors.toList()), payPage[0]);
        }

        // the red envelopes, as QILINSDK drives them after login when the config's isHongBao is true
        HongBaoSDKManager.getInstance().init(game, game.loginResult.getUsername(), game.loginResult.getToken());
        // The role needs game.loginResult from the first login, used in the init call just above.
        HBRoleInfo role = new HBRoleInfo();
        role.roleId = "r1";
        role.roleName = "勇者";
        role.roleLevel = "25";
        role.serverId = "s1";
        role.serverName = "一区";
        role.createRoleTime = String.valueOf(System.currentTimeMillis() / 1000 - 86400);
        HongBaoSDKManager.getInstance().uploadRoleInfo(game, role);
        // The wait ends once ConfigInfoManager.roleInfo is set, which the shown code waits for
        // before opening the red envelopes.
        Example.waitFor(() -> ConfigInfoManager.roleInfo != null);
        HongBaoSDKManager.getInstance().openHongBao(game);
        Activity hongBao = Example.follow();
        if (hongBao != null) {
            Example.waitFor(() -> Example.texts(hongBao).contains("角色等级达到20级"));
            Example.print("the red-envelope center", hongBao);
        }

        // logout reaches the game's callback; exit asks first (its confirm ends the process)
        game.logout();
        // The logout is seen only through the callback registered in onCreate.
        Example.waitFor(() -> game.events.contains("logout"));
        ReflectionHelpers.setStaticField(SDKManagerPresenter.class, "lastClickTime", 0L);
        game.exit();
        Example.print("exit: the dialog (the game got " + game.events + ")", game);
        // Tapping cancel keeps the process alive, so the steps below can still run.
        Example.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消");

        // auto login with the saved account is the screen "switch account" left above; QQ login
        ReflectionHelpers.setStaticField(SDKManagerPresenter.class, "lastClickTime", 0L);
        // According to the comment above, the saved account logs in by itself here; the cut view
        // then leaves that screen for the QQ option.
        game.login();
        if (Example.waitFor(() -> (shown[0] = Example.follow()) instanceof SDKMainActivity)) {
            Activity form = shown[0];
            Example.print("login again: the saved account logs in by itself", form);
            form.findViewById(R.id.vellalor_id_logindialog_tv_cut).performClick();
            Example.waitFor(() -> form.findViewById(R.id.vellalor_login_qq) != null && form.findViewById(R.id.vellalor_login_qq).isShown());
            // The agreement has to be accepted before the QQ button logs in.
            form.findViewById(R.id.vellalor_id_usernamelogin_iv_autologin).performClick(); // the agreement
            form.findViewById(R.id.vellalor_login_qq).performClick();
            // Waits for a new login entry, success or failure, and for the screen to close.
            Example.waitFor(() -> game.events.get(game.events.size() - 1).startsWith("login") && form.isFinishing());
            System.out.println("== QQ login: the game got " + game.events);
        }
        // Prints the calls the server recorded over the whole run.
        System.out.println("server calls: " + server.calls);
    }

    /**
     * Reads the whole response as one string, using the start-of-input delimiter; an IOException
     * gives "", which makes the regex above match nothing.
     */
    private static String read(String url) {
        try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        } catch (IOException e) {
            return "";
        }
    }
}
