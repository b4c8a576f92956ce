/*
 * Exercises the SDK pay screen and role upload from the example game. Each test gets a new server,
 * a logged-out user and a reset click guard before the game starts. A test signs a user in with
 * login(), which seeds the same token on the server and in UserManager. It then calls game.pay or
 * game.uploadRole and waits on the results the game records in game.events. payScreen() waits for
 * the PayActivity, and payWithWeChat() taps the pay choice, builds the started web activity by
 * hand, downloads its page and follows the page's app link. Editing server maps mid-flow steers
 * the outcome, for example marking an order paid before the web activity resumes.
 */
package com.vellalor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.webkit.WebView;

import com.base.sdk.util.MResource;
import com.ql.sdk.bean.RoleInfo;
import com.vellalor.example.Example;
import com.vellalor.example.ExampleGameActivity;
import com.vellalor.example.ExampleGameApplication;
import com.vellalor.sdk.mvp.presenter.SDKManagerPresenter;
import com.vellalor.sdk.ui.FloatWebActivity;
import com.vellalor.sdk.ui.PayActivity;
import com.vellalor.stub.server.SdkServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.URL;
import java.util.Arrays;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Pay and role upload, from the example game after login. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleGameApplication.class)
public class PayJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private SdkServer server;
    private ExampleGameActivity game;

    @Before
    public void start() throws Exception {
        server = Example.startServer();
        // Clears any saved login, which payBeforeLoginIsRefused and
        // roleUploadWithoutASessionTellsTheGame rely on.
        UserManager.getInstance().logout(app);
        // showLogin, showPay and exit share a 2 s guard; the tests run closer than that
        ReflectionHelpers.setStaticField(SDKManagerPresenter.class, "lastClickTime", 0L);
        game = Example.startGame();
        Example.waitFor(() -> Example.follow() != null); // the start notice
    }

    @After
    public void stop() {
        server.stop();
    }

    private void login(String user) {
        // The server learns the token before UserManager saves it, so the first request the SDK
        // makes already resolves to the user.
        server.sessions.put("token-" + user, user);
        UserManager.getInstance().saveToken(app, true, "token-" + user, user, "secret", user, 0);
    }

    private PayActivity payScreen() {
        Activity[] shown = new Activity[1];
        // Keeps polling until follow() reports a PayActivity. The one-element array carries the
        // activity out of the lambda, which can only capture effectively final locals.
        assertTrue(Example.waitFor(() -> (shown[0] = Example.follow()) instanceof PayActivity));
        return (PayActivity) shown[0];
    }

    /** chooses WeChat pay, then plays the H5 page: fetches it from the stand-in and follows its link to the pay app */
    private ActivityController<FloatWebActivity> payWithWeChat(PayActivity screen) throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(weChat);
        assertTrue(Example.waitFor(() -> Example.tap(screen.getWindow().getDecorView(), "微信支付")));
        Intent[] started = new Intent[1];
        assertTrue(Example.waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null));
        ActivityController<FloatWebActivity> web = Robolectric.buildActivity(FloatWebActivity.class, started[0]).setup();
        WebView view = web.get().findViewById(MResource.getIdByName(app, "id", "vellalor_id_web_webview_content"));
        String page = new Scanner(new URL(shadowOf(view).getLastLoadedUrl()).openStream(), "UTF-8").useDelimiter("\\A").next();
        Matcher link = Pattern.compile("weixin://[^\"]+").matcher(page);
        assertTrue(link.find());
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link.group());
        // Following the link must start a new activity whose data is exactly the link found in the
        // page.
        assertEquals(link.group(), shadowOf(app).getNextStartedActivity().getDataString());
        return web;
    }

    @Test
    public void payShowsTheScreenReachesTheH5PageAndTheGameHearsUnpaid() throws Exception {
        login("player1");
        game.pay("6.00", "60钻石");
        PayActivity screen = payScreen();
        assertTrue(Example.waitFor(() -> Example.texts(screen).containsAll(
                Arrays.asList("60钻石", "¥6.00", "Hero（一区）", "首充代金券 满6减1", "支付宝", "微信支付"))));
        ActivityController<FloatWebActivity> web = payWithWeChat(screen);
        JSONObject order = server.pay.orders.values().iterator().next();
        // The fields are joined into one string so a single assertEquals reports them all. r1 and
        // s1 are the role and server ids the order carries.
        assertEquals("6.00 60钻石 r1 s1 player1", order.getString("amount") + " " + order.getString("productname")
                + " " + order.getString("roleid") + " " + order.getString("serverid") + " " + order.getString("user"));
        // With the order still at status 0, the game hears payError 999 and the web activity
        // finishes.
        web.pause().resume(); // back from the pay app: the order query
        assertTrue(Example.waitFor(() -> game.events.contains("payError 999 未支付")));
        assertTrue(web.get().isFinishing());
    }

    @Test
    public void anOrderPaidMeanwhileReachesTheGameAsSuccess() throws Exception {
        login("player2");
        game.pay("6.00", "60钻石");
        ActivityController<FloatWebActivity> web = payWithWeChat(payScreen());
        String orderId = server.pay.orders.keySet().iterator().next();
        // Marking the order paid before resume makes the game hear paySuccess 1 with that order
        // id.
        server.pay.orders.get(orderId).put("status", "1"); // only a test pays
        web.pause().resume();
        assertTrue(Example.waitFor(() -> game.events.contains("paySuccess 1 " + orderId)));
    }

    @Test
    public void coinsAndBonusCoinsTogetherPayTheAmountOnce() {
        login("player3");
        server.pay.coins.put("player3", 10.0);
        server.pay.bonusCoins.put("player3", 10.0);
        game.pay("6.00", "60钻石");
        PayActivity screen = payScreen();
        assertTrue(Example.waitFor(() -> Example.texts(screen).contains("微信支付")));
        screen.findViewById(MResource.getIdByName(app, "id", "vellalor_pay_coin")).performClick();
        screen.findViewById(MResource.getIdByName(app, "id", "vellalor_pay_lebi")).performClick();
        // Tapped once without polling, since the screen already shows the pay choices.
        assertTrue(Example.tap(screen.getWindow().getDecorView(), "微信支付"));
        assertTrue(Example.waitFor(() -> !server.pay.orders.isEmpty()));
        JSONObject order = server.pay.orders.values().iterator().next();
        assertEquals("6.00 0.00", order.optString("ptb_amt") + " " + order.optString("coin_amt"));
    }

    @Test
    public void payBeforeLoginIsRefused() {
        game.pay("6.00", "60钻石");
        // Runs the queued main-looper work so the toast exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // No screen follows and the game records no event.
        assertNull(Example.follow());
        assertTrue(game.events.isEmpty());
    }

    @Test
    public void anEndedSessionClosesThePayScreenAndTellsTheGame() {
        login("player3");
        // Clearing sessions makes the saved token unknown to the server, so the pay screen opens,
        // reports -999 to the game and finishes.
        server.sessions.clear();
        game.pay("6.00", "60钻石");
        PayActivity screen = payScreen();
        assertTrue(Example.waitFor(() -> game.events.contains("payError -999 登录已失效，请重新登录")));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theWeChatCancelBroadcastReachesTheGame() {
        login("player4");
        game.pay("6.00", "60钻石");
        payScreen();
        // Sends the broadcast the SDK listens for, limited to this package and carrying code -2;
        // the game must hear payError -1.
        app.sendBroadcast(new Intent("aoy.wx.BroadcastRecevier").setPackage(app.getPackageName()).putExtra("code", -2));
        assertTrue(Example.waitFor(() -> game.events.contains("payError -1 用户取消充值!")));
    }

    @Test
    public void roleUploadForACreatedRoleAndALevelChange() throws Exception {
        login("player5");
        game.uploadRole(RoleInfo.CREATE_ROLE, "1");
        assertTrue(Example.waitFor(() -> game.events.contains("uploaded 1")));
        // The role/add request's parameters are read back from the server, so all six fields are
        // compared in one string.
        JSONObject added = server.lastRequest.get("v1.role/add.html");
        assertEquals("player5 Hero 一区 1 100 Guild", added.getString("username") + " " + added.getString("rolename")
                + " " + added.getString("servername") + " " + added.getString("viplevel") + " "
                + added.getString("rolebalance") + " " + added.getString("partyname"));
        game.uploadRole(RoleInfo.ROLE_LEVEL, "2");
        assertTrue(Example.waitFor(() -> game.events.contains("uploaded 2")));
        // The level change updates the role stored under the user and then under "s1/r1".
        assertEquals("2", server.pay.roles.get("player5").get("s1/r1").getString("rolelevel"));
    }

    @Test
    public void roleUploadWithoutASessionTellsTheGame() {
        game.uploadRole(RoleInfo.CREATE_ROLE, "1");
        assertTrue(Example.waitFor(() -> game.events.contains("uploadFail -999 登录已失效，请重新登录")));
    }
}
