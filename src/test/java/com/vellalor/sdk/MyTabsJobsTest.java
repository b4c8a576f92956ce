/*
 * Drives the SDK's float menu under Robolectric against the SdkServer from Example.startServer(),
 * a new one for each test. start() launches the example game, waits for its first activity, and
 * seeds the server and UserManager with user lin. Every test therefore begins signed in as lin,
 * with phone 13800001234, password secret1 and 12.5 coins. Tests reach the menu through openMenu()
 * and then act through helpers: page() picks the newest fragment of the shown tab, find() and
 * click() locate views by visible text, type() fills fields by resource name, and sendCode() and
 * pick() work the dialogs found by dialog(). order() writes orders straight into the server's pay
 * state so the SDK reads them back, and assertions check both the screen and the server maps.
 */
package com.vellalor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.base.sdk.base.BaseHViewPagerFragment;
import com.base.sdk.util.MResource;
import com.rennonix.hongbao.widget.OnClick;
import com.vellalor.example.Example;
import com.vellalor.example.ExampleGameActivity;
import com.vellalor.example.ExampleGameApplication;
import com.vellalor.sdk.constants.ConstantAgreement;
import com.vellalor.sdk.ui.FloatActivity;
import com.vellalor.sdk.ui.FloatView;
import com.vellalor.sdk.ui.FloatWebActivity;
import com.vellalor.sdk.ui.my.AgreementDetailsFragment;
import com.vellalor.sdk.ui.my.message.MessageDetailsFragment;
import com.vellalor.sdk.ui.water.WaterDetailsFragment;
import com.vellalor.stub.server.AccountEndpoints;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The My tab, the Orders tab, the Pay tab of the float menu, from the example game after login. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleGameApplication.class)
public class MyTabsJobsTest {
    /**
     * The Robolectric application; it supplies resource ids, the context for UserManager and the
     * package manager shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private SdkServer server;
    private ExampleGameActivity game;
    /**
     * Set only by openMenu(). page() reads this menu's fragment list and shown index, so any
     * helper built on page() needs openMenu() first.
     */
    private FloatActivity menu;

    @Before
    public void start() throws Exception {
        server = Example.startServer();
        game = Example.startGame();
        Example.waitFor(() -> Example.follow() != null); // the start notice
        // The server learns the token, password, phone and balance before saveToken, so any
        // request the SDK makes with token-lin resolves to lin. The tests later compare these
        // entries: secret1 becomes secret2, 13800001234 becomes 13900005678.
        server.sessions.put("token-lin", "lin");
        server.passwords.put("lin", "secret1");
        server.phones.put("lin", "13800001234");
        server.pay.coins.put("lin", 12.5);
        // Saves the login on the client with the same token seeded on the server, so both sides
        // agree on the user.
        UserManager.getInstance().saveToken(app, true, "token-lin", "lin", "secret1", "lin", 0);
    }

    @After
    public void stop() {
        // Each test gets its own server from start(), so each one is stopped here.
        server.stop();
    }

    /** the float ball tapped: the menu, on the My tab */
    private void openMenu() {
        SDkManager.getInstance().showFloatView(game);
        // The ball view and its hide flag are read from the FloatView singleton by reflection,
        // because the test must click the view itself.
        View ball = ReflectionHelpers.getField(FloatView.getInstance(), "mFloatView");
        // When the ball sits half hidden, the first click only brings it out. The test waits for
        // hide to clear and pauses past the click guard before the click that opens the menu.
        if (ReflectionHelpers.<Boolean>getField(FloatView.getInstance(), "hide")) {
            ball.performClick(); // pulls the half-hidden ball out
            Example.waitFor(() -> !ReflectionHelpers.<Boolean>getField(FloatView.getInstance(), "hide"));
            pause();
        }
        ball.performClick();
        // The cast throws ClassCastException if the activity that follows the click is not the
        // menu.
        menu = (FloatActivity) Example.follow();
    }

    /** past the SDK's double-click guard */
    private static void pause() {
        try {
            // Sleeps OnClick.LIMIT_DURATION milliseconds. An interrupt becomes an AssertionError,
            // so the test fails instead of clicking too soon.
            Thread.sleep(OnClick.LIMIT_DURATION);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** the page on top of the shown tab */
    private View page() {
        // Each tab is a BaseHViewPagerFragment whose mFragments holds its pages in order, and the
        // last one is on top. Its view is null until that fragment has created it, which is why
        // shows() checks for null and callers poll.
        List<Fragment> tabs = ReflectionHelpers.getField(menu, "mFragments");
        List<Fragment> pages = ((BaseHViewPagerFragment) tabs.get(ReflectionHelpers.<Integer>getField(menu, "mIndex"))).mFragments;
        return pages.get(pages.size() - 1).getView();
    }

    /** the shown view whose text is text, or (prefix) starts with it */
    private static View find(View view, String text, boolean prefix) {
        // Depth-first search in child order; the first match wins. A TextView matches when its
        // text equals text, or starts with it when prefix is true, and only if isShown(), so views
        // in hidden pages are skipped. Null means no shown match.
        String shown = view instanceof TextView ? ((TextView) view).getText().toString() : null;
        if (shown != null && (prefix ? shown.startsWith(text) : shown.equals(text)) && view.isShown()) {
            return view;
        }
        // The instanceof test sits in the loop condition, so leaf views skip the loop. A ViewGroup
        // that is also a TextView is tested itself before its children.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text, prefix);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** waits for text on the shown page (or dialog root), then clicks it or its nearest clickable parent */
    private void click(View root, String text) {
        // Retries Example.tap until it succeeds or waitFor gives up. With a null root, page() is
        // resolved again on every try, since the top page can change while a new fragment loads.
        // The text serves as the failure message.
        assertTrue(text, Example.waitFor(() -> Example.tap(root == null ? page() : root, text)));
    }

    private boolean shows(String text) {
        // Always matches by prefix. For example, "游戏 " passes on any shown text that starts with
        // it.
        return Example.waitFor(() -> page() != null && find(page(), text, true) != null);
    }

    /**
     * The id is looked up by name at run time and the text is set directly, without key events. If
     * the page has no view with that id, findViewById returns null and setText throws.
     */
    private void type(String id, String text) {
        ((TextView) page().findViewById(MResource.getIdByName(app, "id", id))).setText(text);
    }

    private static View dialog() {
        // Returns the newest dialog Robolectric recorded, so it must be called after the click
        // that opens the wanted dialog.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** taps "send code" and types the captcha's code back */
    private void sendCode() {
        // The captcha dialog shows its own code, so the test copies that text into the input and
        // confirms. It then waits for the sent toast. The SMS code itself is typed later by the
        // caller.
        click(null, "发送验证码");
        View captcha = dialog();
        TextView code = captcha.findViewById(R.id.vellalor_id_captcha_code);
        ((TextView) captcha.findViewById(R.id.vellalor_id_captcha_et)).setText(code.getText());
        captcha.findViewById(R.id.vellalor_id_captcha_confirm).performClick();
        assertTrue(Example.waitFor(() -> "短信已发送".equals(ShadowToast.getTextOfLatestToast())));
    }

    /** chooses in the picker dialog the wheels' values, then confirms */
    private void pick(String filter, int... values) {
        // The filter argument is the picker's current label, for example 全部月份 before a month is
        // chosen and the chosen yyyy-MM after.
        click(null, filter);
        View picker = dialog();
        // Values go to the wheels by position in layout order. For the month picker, values[0]
        // goes to the year wheel and values[1] to the month wheel, as 1 to 12.
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(picker, wheels);
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        click(picker, "确认");
        // Keeps the next click from landing inside the double-click guard.
        pause();
    }

    private static void wheels(View view, List<NumberPicker> found) {
        // A NumberPicker is itself a ViewGroup, so the loop does not descend into one; only whole
        // pickers are collected.
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        }
        for (int i = 0; view instanceof ViewGroup && !(view instanceof NumberPicker) && i < ((ViewGroup) view).getChildCount(); i++) {
            wheels(((ViewGroup) view).getChildAt(i), found);
        }
    }

    /** an order of lin in the pay area's state, made months ago */
    private JSONObject order(String id, String kind, String amount, String status, int monthsAgo) throws Exception {
        // create_time is now minus monthsAgo calendar months, so 1 lands in the previous month,
        // which the month filters select. Locale.US keeps the formatted digits ASCII whatever the
        // default locale is.
        Calendar time = Calendar.getInstance();
        time.add(Calendar.MONTH, -monthsAgo);
        JSONObject order = new JSONObject().put("orderid", id).put("user", "lin").put("account", "lin").put("amount", amount)
                .put("paytype", "wx-wap").put("gameid", 1).put("status", status)
                .put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(time.getTime()));
        // An empty kind leaves the field out; coin recharges use "coin". put returns the same
        // object, so later puts by the caller, such as status or ptb_amt, change the server's
        // stored order too.
        server.pay.orders.put(id, kind.isEmpty() ? order : order.put("kind", kind));
        return order;
    }

    @Test
    public void myTabShowsTheUserChangesPasswordAndPhoneReadsMessagesAndLogsOut() throws Exception {
        order("G1", "", "6.00", "0", 0);
        openMenu();
        // Both labels embed server data, so matching them shows the menu loaded lin's phone and
        // message count.
        assertTrue(shows("换绑手机（13800001234）"));
        assertTrue(shows("系统消息（2）"));

        click(null, "修改密码");
        type("vellalor_old_password", "secret1");
        type("vellalor_new_password", "secret2");
        type("vellalor_renew_password", "secret2");
        click(null, "确认修改");
        // The change is checked in the server's map rather than on screen, polling until the
        // request lands.
        assertTrue(Example.waitFor(() -> "secret2".equals(server.passwords.get("lin"))));

        // Rebinding takes two steps: verify the old phone with its SMS code, then enter and verify
        // the new one. AccountEndpoints.smsCode gives the code expected for each number.
        click(null, "换绑手机（13800001234）");
        sendCode();
        type("vellalor_verify", AccountEndpoints.smsCode("13800001234"));
        click(null, "下一步");
        assertTrue(shows("确认绑定"));
        type("vellalor_rebind_phone_num", "13900005678");
        // The second send-code tap would otherwise fall within the double-click guard of earlier
        // clicks.
        pause();
        sendCode();
        type("vellalor_verify", AccountEndpoints.smsCode("13900005678"));
        click(null, "确认绑定");
        assertTrue(shows("换绑手机（13900005678）")); // the refresh broadcast reloaded the user info

        click(null, "系统消息（2）");
        click(null, "欢迎");
        assertTrue(shows("欢迎你，lin！"));
        // Opening one of the two messages leaves one unread. 全部已读 then brings the count to 0, and
        // the call list is checked first so the read request has been made.
        assertEquals(1, server.my.unread("lin"));
        page().findViewById(R.id.vellalor_message_details_back).performClick();
        click(null, "全部已读");
        assertTrue(Example.waitFor(() -> server.calls.contains("v2.system_message/read")));
        assertEquals(0, server.my.unread("lin"));
        page().findViewById(R.id.vellalor_message_back).performClick();

        // The service and agreement pages are checked only for content, then closed with their
        // back buttons so the My tab is on top again.
        click(null, "联系客服");
        assertTrue(shows("800100201"));
        assertTrue(shows("1、忘记密码怎么办？"));
        page().findViewById(R.id.vellalor_service_back).performClick();
        click(null, "用户协议");
        assertTrue(shows("游戏 "));
        page().findViewById(R.id.vellalor_agreement_details_back).performClick();

        click(null, "退出登录");
        // The logout confirmation is a dialog, so the click searches its decor view instead of the
        // page.
        click(dialog(), "退出");
        assertTrue(Example.waitFor(() -> game.events.contains("logout")));
        // Logout both reports to the game and finishes the menu activity.
        assertTrue(menu.isFinishing());
    }

    @Test
    public void ordersTabFiltersByMonthAndTypeAndShowsDetails() throws Exception {
        // Seeds three orders: an unpaid game order this month, a paid game order last month and an
        // unpaid coin order this month.
        order("G-now", "", "6.00", "0", 0);
        order("G-old", "", "30.00", "1", 1);
        order("C-now", "coin", "50", "0", 0);
        openMenu();
        // The tab bar lies outside the page fragments, so the click searches the whole menu
        // window.
        click(menu.getWindow().getDecorView(), "订单");
        assertTrue(shows("6.00元"));
        assertTrue(shows("30.00元"));

        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        // Calendar.MONTH is 0-based, so adding 1 gives the 1 to 12 value the month wheel takes.
        // Only G-old (30.00元) falls in last month, so 6.00元 must disappear.
        pick("全部月份", last.get(Calendar.YEAR), last.get(Calendar.MONTH) + 1);
        assertTrue(Example.waitFor(() -> find(page(), "6.00元", true) == null));
        assertTrue(shows("30.00元"));

        Calendar now = Calendar.getInstance();
        // After a month is chosen, the filter label reads that month as yyyy-MM, which is how the
        // picker is found again. This pick moves the filter back to the current month.
        pick(new SimpleDateFormat("yyyy-MM", Locale.US).format(last.getTime()), now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
        // Setting the type wheel to 1 leaves the list showing the 50元 coin order of this month.
        pick("游戏充值", 1);
        assertTrue(shows("50元"));
        click(null, "50元");
        // The detail page shows the order id and the pending text for status 0.
        assertTrue(shows("C-now"));
        assertTrue(shows("待支付"));
    }

    @Test
    public void payTabReachesTheH5PayPageUnpaidAndListsCoinDetails() throws Exception {
        openMenu();
        click(menu.getWindow().getDecorView(), "充值");
        // The balance label reflects the 12.5 coins seeded in start().
        assertTrue(shows("平台币余额：12.5"));
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Registers the package with the shadow package manager, so package lookups during the pay
        // flow find it.
        shadowOf(app.getPackageManager()).installPackage(weChat);
        click(null, "微信支付");
        click(null, "20");
        click(null, "立即充值");
        Intent[] started = new Intent[1];
        // Robolectric only records activities started through the application and does not launch
        // them. The intent is taken from the queue and FloatWebActivity is built from it by hand.
        assertTrue(Example.waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null));
        JSONObject coinOrder = server.pay.orders.values().iterator().next();
        // The first order in the server's map is expected to be a coin recharge of 20 for account
        // lin.
        assertEquals("coin 20 lin", coinOrder.getString("kind") + " " + coinOrder.getString("amount") + " " + coinOrder.getString("account"));
        ActivityController<FloatWebActivity> web = Robolectric.buildActivity(FloatWebActivity.class, started[0]).setup();
        WebView view = web.get().findViewById(R.id.vellalor_id_web_webview_content);
        // The shadow WebView does not fetch pages, so the test downloads the loaded URL itself.
        // The \A delimiter reads the whole stream as one token.
        String html = new Scanner(new URL(shadowOf(view).getLastLoadedUrl()).openStream(), "UTF-8").useDelimiter("\\A").next();
        Matcher link = Pattern.compile("weixin://[^\"]+").matcher(html); // the H5 page hands on to the pay app
        assertTrue(link.find());
        // Handing the link to the WebViewClient replays what following it inside the page would
        // do.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link.group());
        web.pause().resume(); // back from the pay app: the order query says unpaid
        assertTrue(Example.waitFor(() -> web.get().isFinishing()));
        assertEquals("0", coinOrder.getString("status"));

        coinOrder.put("status", "1"); // only a test pays
        // A paid game order from last month that used 3 coins, so the coin details list a -3 spend
        // beside the +20 recharge.
        order("G-coin", "", "6.00", "1", 1).put("ptb_amt", "3");
        click(null, "明细");
        assertTrue(shows("+20"));
        assertTrue(shows("-3"));
        // Wheel value 1 keeps the +20 recharge and drops the -3 spend. Then the +20, made this
        // month, disappears once last month is picked.
        pick("全部", 1);
        assertTrue(shows("+20"));
        assertTrue(Example.waitFor(() -> find(page(), "-3", true) == null));
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        pick("全部月份", last.get(Calendar.YEAR), last.get(Calendar.MONTH) + 1);
        assertTrue(Example.waitFor(() -> find(page(), "+20", true) == null));
    }

    @Test
    public void detailPagesKeepWhatTheyShowWhenTheActivityIsRecreated() throws Exception {
        order("G1", "", "6.00", "0", 0);
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new AgreementDetailsFragment("用户协议", ConstantAgreement.USER_AGREEMENT))
                .add(android.R.id.content, new MessageDetailsFragment("1"))
                .add(android.R.id.content, new WaterDetailsFragment("1", "G1")).commitNow();
        List<String> shown = Arrays.asList("用户协议", "欢迎", "G1");
        assertTrue(Example.waitFor(() -> Example.texts(host.get()).containsAll(shown)));
        // recreate() rebuilds the fragments through the framework, so finding the same three texts
        // again shows each fragment kept its constructor arguments.
        host.recreate();
        assertTrue(Example.waitFor(() -> Example.texts(host.get()).containsAll(shown)));
    }

    @Test
    public void aWrongOldPasswordIsRefused() {
        openMenu();
        click(null, "修改密码");
        type("vellalor_old_password", "secret9");
        type("vellalor_new_password", "secret2");
        type("vellalor_renew_password", "secret2");
        click(null, "确认修改");
        assertTrue(Example.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("secret1", server.passwords.get("lin"));
        assertTrue(shows("确认修改"));
    }

    @Test
    public void aWrongSmsCodeIsRefused() {
        openMenu();
        click(null, "换绑手机（13800001234）");
        sendCode();
        type("vellalor_verify", "000000");
        click(null, "下一步");
        assertTrue(Example.waitFor(() -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(shows("下一步"));
        assertEquals("13800001234", server.phones.get("lin"));
    }
}
