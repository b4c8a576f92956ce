/*
 * Drives the red-envelope module from the example game against the local SDK server. A user is
 * signed in with a level-25 role, the module is opened, and views are found by id name or exact
 * text and clicked. The tests cover receiving, withdrawing, inviting and the rules. They also
 * check that a withdrawal above the balance is refused and that fragments keep their content
 * across recreation.
 */
package com.rennonix.hongbao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.rennonix.hongbao.bean.request.HBRoleInfo;
import com.rennonix.hongbao.ui.inviteuserdetail.InviteRuleFragment;
import com.rennonix.hongbao.ui.withdraw.MyWithdrawFragment;
import com.rennonix.hongbao.ui.withdraw.WithdrawFragment;
import com.rennonix.hongbao.utils.ResourceUtil;
import com.vellalor.example.Example;
import com.vellalor.example.ExampleGameActivity;
import com.vellalor.example.ExampleGameApplication;
import com.vellalor.stub.server.SdkServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The red envelopes, as QILINSDK drives the module after login when isHongBao is on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleGameApplication.class, qualifiers = "w360dp-h800dp")
public class HongBaoJobsTest {
    private SdkServer server;
    /**
     * The module's activity, which shows and click search.
     */
    private Activity page;

    @Before
    public void startServer() throws Exception {
        server = Example.startServer();
    }

    @After
    public void stopServer() {
        // Logs the singleton out, so the next test starts without a session.
        HongBaoSDKManager.getInstance().logout();
        server.stop();
    }

    /** logs user in (level 25 role), opens the module from the game */
    private ExampleGameActivity open(String user) {
        ExampleGameActivity game = Example.startGame();
        // The server accepts the token only once it maps to the user.
        server.sessions.put("token-" + user, user);
        HongBaoSDKManager.getInstance().init(game, user, "token-" + user);
        HBRoleInfo role = new HBRoleInfo();
        role.roleId = "r1";
        role.roleName = user + "的角色";
        role.roleLevel = "25";
        role.serverId = "s1";
        role.serverName = "一区";
        // Epoch seconds from one day (86400 s) ago, so the role is a day old.
        role.createRoleTime = String.valueOf(System.currentTimeMillis() / 1000 - 86400);
        HongBaoSDKManager.getInstance().uploadRoleInfo(game, role);
        // Waits for the role upload to be stored before the module is opened.
        assertTrue(Example.waitFor(() -> ConfigInfoManager.roleInfo != null));
        // The game's notice opens first and is stepped past.
        Example.follow(); // the game's notice
        HongBaoSDKManager.getInstance().openHongBao(game);
        page = Example.follow();
        assertTrue(page instanceof HongBaoActivity);
        return game;
    }

    /**
     * Waits until the text appears anywhere in the page.
     */
    private boolean shows(String text) {
        return Example.waitFor(() -> Example.texts(page).contains(text));
    }

    /** clicks the shown view with this id, or (id == null) the shown text */
    private void click(String id, String text) {
        // Searches the page first. A showing dialog's window is searched only when the page has no
        // match.
        View view = find(page.getWindow().getDecorView(), id, text);
        if (view == null && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            view = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), id, text);
        }
        // Fails with a message naming the id or text that was missing.
        assertTrue("no " + id + " " + text, view != null);
        view.performClick();
        // A waitFor whose condition holds at once, called for what waitFor does before its first
        // check so the click's work can settle.
        Example.waitFor(() -> true);
    }

    private View find(View view, String id, String text) {
        // A view that isn't shown hides its whole subtree, so the search stops here.
        if (!view.isShown()) {
            return null;
        }
        // Id names are resolved through ResourceUtil; texts must match exactly.
        if (id != null ? view.getId() == ResourceUtil.getViewId(page, id)
                : view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // Depth-first in child order, so the first match wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), id, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void centerReceiveWithdrawInviteRules() {
        // alice has already invited bob, so her invite task is complete.
        server.hongBao.invites.put("alice", Collections.singletonList("bob"));
        ExampleGameActivity game = open("alice");
        Example.print("red-envelope center", page);
        assertTrue(shows("等级红包") && shows("充值红包") && shows("邀请红包"));
        assertTrue(shows("alice的角色") && shows("25级") && shows("角色等级达到20级"));
        assertTrue(shows("当前进度 25/30") && shows("0.0元")); // a task not reached yet; the info: no bonus yet

        click(null, "领取"); // the first task reached: level 10, a lightning envelope of 0.5 yuan
        assertTrue(shows("0.5"));
        Example.print("received", page);
        click("joinHongBaoView", null);
        // The 0.5 received now shows as the balance.
        assertTrue(shows("0.5元"));
        Example.print("my red envelopes", page);

        click("hongBaoDetailView", null);
        click(null, "闪电红包");
        assertTrue(shows("角色等级达到10级"));
        Example.print("detail", page);
        click("backView", null);

        click("lightningHongBaoWithdrawView", null);
        assertTrue(shows("0.3")); // the first gear, chosen
        click("withdrawView", null);
        // 0.5 minus the 0.3 withdrawn leaves 0.2.
        assertTrue(shows("0.2元"));
        assertEquals("申请提现成功,等待审核", ShadowToast.getTextOfLatestToast());
        click("myWithdrawView", null);
        // The withdrawal is listed as pending review.
        assertTrue(shows("0.3元") && shows("审核中"));
        Example.print("my withdrawals", page);
        // Three backs return from the withdrawal list to the center.
        click("backView", null);
        click("backView", null);
        click("backView", null);

        click(null, "邀请红包");
        // One invitee out of the one needed.
        assertTrue(shows("当前进度 1/1"));
        click("inviteView", null);
        // The invite link carries alice's name as its code.
        assertTrue(shows("http://127.0.0.1/invite?code=alice"));
        click("confirmView", null);
        click("inviteNumLayout", null);
        assertTrue(shows("bob"));
        Example.print("invited users", page);
        click("backView", null);

        click("activityRuleView", null);
        assertTrue(shows("角色等级、充值、邀请达到要求即可领取红包，红包可提现到微信。"));
        Example.print("rules", page);

        // onDestroy clears the role and token held in ConfigInfoManager.
        HongBaoSDKManager.getInstance().onDestroy(game);
        assertNull(ConfigInfoManager.roleInfo);
        assertNull(ConfigInfoManager.redToken);
    }

    @Test
    public void withdrawMoreThanTheBalanceIsRefused() {
        open("carol");
        click("myHongBaoView", null);
        // carol has received nothing, so her balance is zero.
        assertTrue(shows("0.0元"));
        click("normalHongBaoWithdrawView", null);
        assertTrue(shows("0.3"));
        click("withdrawView", null);
        // The refusal arrives as a toast, and the balance stays unchanged.
        assertTrue(Example.waitFor(() -> "余额不足，无法提现".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(shows("0.0元"));
    }

    @Test
    public void pagesKeepWhatTheyShowWhenTheActivityIsRecreated() {
        open("dave");
        // A bare host activity that takes the three fragments directly, without the module's
        // navigation.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new InviteRuleFragment("活动规则", "规则 一"))
                .add(android.R.id.content, new WithdrawFragment("2", 0.5))
                .add(android.R.id.content, new MyWithdrawFragment("2")).commitNow();
        List<String> shown = Arrays.asList("活动规则", "规则一", "0.5元", "0.3");
        assertTrue(Example.waitFor(() -> Example.texts(host.get()).containsAll(shown)));
        // On recreation the fragment manager rebuilds each fragment through its no-argument
        // constructor. What the fragments show must therefore come from saved arguments or state,
        // not from the values passed to the constructor.
        host.recreate();
        assertTrue(Example.waitFor(() -> Example.texts(host.get()).containsAll(shown)));
    }
}
