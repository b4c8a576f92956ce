/*
 * Tests the float menu opened from the example game, its gift and voucher pages, a red-envelope
 * rule page inside it, and FragmentViewPagerAdapter on its own. start stores a token for "lin"
 * both in the server's sessions and in UserManager, so the SDK counts as logged in without the
 * form, and gives lin a balance of 12.5. openMenu shows the float ball and taps it, pulling it out
 * first if half hidden. Tests then find views by their shown text, tap them, and use until to pump
 * the main looper between checks. Each menu tab is a BaseHViewPagerFragment whose mFragments stack
 * holds the shown page last.
 */
package com.vellalor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.base.sdk.base.BaseHViewPagerFragment;
import com.base.sdk.util.MResource;
import com.base.sdk.widget.FragmentViewPagerAdapter;
import com.base.sdk.widget.VerticalViewPager;
import com.rennonix.hongbao.ui.inviteuserdetail.InviteRuleFragment;
import com.rennonix.hongbao.utils.ActivityUtil;
import com.rennonix.hongbao.utils.ResourceUtil;
import com.rennonix.hongbao.widget.OnClick;
import com.vellalor.example.Example;
import com.vellalor.example.ExampleGameActivity;
import com.vellalor.example.ExampleGameApplication;
import com.vellalor.sdk.constants.Constants;
import com.vellalor.sdk.dialog.CopyDialog;
import com.vellalor.sdk.mvp.model.ScreenType;
import com.vellalor.sdk.ui.FloatActivity;
import com.vellalor.sdk.ui.FloatView;
import com.vellalor.sdk.weiget.scwang.refresh.layout.SmartRefreshLayout;
import com.vellalor.stub.server.SdkServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The float menu, vouchers, gifts: from the example game after login. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleGameApplication.class)
public class MenuJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private SdkServer server;
    private ExampleGameActivity game;

    @Before
    public void start() throws Exception {
        server = Example.startServer();
        game = Example.startGame();
        Example.waitFor(() -> Example.follow() != null); // the start notice
        // The token must be in both places: UserManager so the SDK sends it, and sessions so the
        // server resolves it to lin.
        server.sessions.put("token-lin", "lin");
        UserManager.getInstance().saveToken(app, true, "token-lin", "lin", "secret", "lin", 0);
        // The balance the menu tests expect to see as the text "余额：12.5".
        server.pay.coins.put("lin", 12.5);
    }

    @After
    public void stop() {
        server.stop();
        // SCREEN_TYPE is static, so it is set back to landscape for the next test.
        Constants.SCREEN_TYPE = ScreenType.SCREEN_LAND;
    }

    /**
     * Each check first advances the main looper by 20 ms, so posted and short-delayed UI work runs
     * between checks.
     */
    private static boolean until(java.util.function.BooleanSupplier condition) {
        return Example.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    /** the float ball that login shows, tapped: the menu */
    private FloatActivity openMenu() {
        // Shown again from the test so FloatView's current views can be read by reflection.
        SDkManager.getInstance().showFloatView(game);
        View ball = ReflectionHelpers.getField(FloatView.getInstance(), "mFloatView");
        View layout = ReflectionHelpers.getField(FloatView.getInstance(), "mFloatLayout");
        assertEquals(View.VISIBLE, layout.getVisibility());
        if (ReflectionHelpers.<Boolean>getField(FloatView.getInstance(), "hide")) {
            ball.performClick(); // the ball half-hides a while after showing: a tap pulls it out
            until(() -> !ReflectionHelpers.<Boolean>getField(FloatView.getInstance(), "hide"));
            try {
                // Waits OnClick.LIMIT_DURATION of wall-clock time so the opening tap is not
                // dropped as too soon after the pull-out tap.
                Thread.sleep(OnClick.LIMIT_DURATION);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ball.performClick();
        Activity menu = Example.follow();
        assertTrue(menu instanceof FloatActivity);
        return (FloatActivity) menu;
    }

    private static TextView find(View view, String text) {
        // Matches the exact text and requires isShown, so views with the same text on hidden tabs
        // are skipped. The search is depth first and returns the first match in child order.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** clicks the view showing text, or its nearest clickable parent */
    private static void click(View root, String text) {
        assertTrue(text, Example.tap(root, text));
    }

    /** the page on top of the menu tab at index */
    private static View page(FloatActivity menu, int index) {
        List<Fragment> tabs = ReflectionHelpers.getField(menu, "mFragments");
        // Index is the position in the menu's fragment list, which is what tests pass: 0, 2 and 4
        // in portrait, 3 for vouchers in landscape.
        List<Fragment> pages = ((BaseHViewPagerFragment) tabs.get(index)).mFragments;
        // The top page's view is null until it is created, which is why callers wait on page(...)
        // != null.
        return pages.get(pages.size() - 1).getView();
    }

    /** the texts of a list's rows, each row bound in turn */
    private static List<String> listed(View root) {
        List<String> texts = new ArrayList<>();
        RecyclerView list = shownList(root);
        // Binds each row into a fresh ViewHolder instead of reading laid-out children, so rows off
        // screen are included too. Gives an empty list when no list is shown.
        for (int i = 0; list != null && i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(holder, i);
            collect(holder.itemView, texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** the shown list of the page (a ViewPager2 has a RecyclerView of its own) */
    private static RecyclerView shownList(View view) {
        // Matching the id vellalor_recyclerView as well as isShown skips other RecyclerViews, such
        // as the one a ViewPager2 holds.
        if (view instanceof RecyclerView && view.isShown() && view.getId() == MResource.getIdByName(view.getContext(), "id", "vellalor_recyclerView")) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = shownList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static ViewPager pager(FloatActivity menu) {
        return menu.findViewById(MResource.getIdByName(menu, "id", "vellalor_float_view_pager"));
    }

    private static void pull(SmartRefreshLayout layout, float dy) {
        long t = SystemClock.uptimeMillis();
        // A drag down (dy > 0) starts near the top at y 10, and a drag up at y 400. For example,
        // pull(refresh, 300) goes down at 10 and moves and lifts at 310; all three events share
        // down time t.
        float y = dy > 0 ? 10 : 400;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, y + dy, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, y + dy, 0));
    }

    @Test
    public void menuShowsUserAndBalanceAndSwitchesTabs() {
        FloatActivity port = openMenu(); // the game runs in portrait
        View portRoot = port.getWindow().getDecorView();
        assertTrue(until(() -> find(portRoot, "余额：12.5") != null));
        assertTrue(find(portRoot, "lin") != null);
        click(portRoot, "礼包");
        // Index 2 is the gift tab in portrait.
        assertEquals(2, pager(port).getCurrentItem());
        assertTrue(until(() -> find(page(port, 2), "新手礼包1") != null));
    }

    @Test
    public void pagesMovedOrDeletedWhileShownAreShownWhereTheyNowStand() {
        // Uses a plain FragmentActivity and three empty pages, with no server or menu involved.
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        ViewPager pager = new ViewPager(host);
        pager.setId(View.generateViewId());
        host.setContentView(pager);
        Fragment[] pages = {new Fragment(android.R.layout.simple_list_item_1), new Fragment(android.R.layout.simple_list_item_1),
                new Fragment(android.R.layout.simple_list_item_1)};
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(host.getSupportFragmentManager());
        adapter.setItems(new ArrayList<>(Arrays.asList(pages)), new ArrayList<>(Arrays.asList("a", "b", "c")));
        pager.setAdapter(adapter);
        // Each idle runs the fragment transactions the adapter queued before the next check.
        shadowOf(Looper.getMainLooper()).idle();
        adapter.swapItems(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // After the swap, position 0 gives pages[1], so positions follow the adapter's current
        // list rather than what it had when first shown.
        assertSame(pages[1], adapter.instantiateItem(pager, 0));
        adapter.delItem(pages[1]);
        shadowOf(Looper.getMainLooper()).idle();
        // Deleting pages[1] moves pages[0] back to position 0.
        assertSame(pages[0], adapter.instantiateItem(pager, 0));
    }

    @Test
    public void aRedEnvelopeRulePageInTheMenuGoesBack() {
        FloatActivity menu = openMenu();
        ActivityUtil.watch(menu); // as the red-envelope module does once initialised
        // Pushes the rule page onto the first tab's stack, making two pages; the back tap pops it
        // to one.
        ActivityUtil.goChildFragmentForWord(new InviteRuleFragment("活动规则", "规则"));
        List<Fragment> pages = ((BaseHViewPagerFragment) ReflectionHelpers.<List<Fragment>>getField(menu, "mFragments").get(0)).mFragments;
        assertEquals(2, pages.size());
        page(menu, 0).findViewById(ResourceUtil.getViewId(menu, "backView")).performClick();
        assertEquals(1, pages.size());
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land")
    public void landscapeMenuReachesEachTabByTouch() {
        FloatActivity land = openMenu();
        View landRoot = land.getWindow().getDecorView();
        // The landscape qualifiers make the menu use a VerticalViewPager.
        assertTrue(pager(land) instanceof VerticalViewPager);
        assertTrue(until(() -> find(landRoot, "余额：12.5") != null));
        assertTrue(find(landRoot, "lin") != null);
        String[] tabs = {"订单", "充值", "代金劵", "礼包", "我的"};
        for (int i = 0; i < tabs.length; i++) {
            touch(landRoot, tabs[i]);
            // Touching tab i should show item (i + 1) % 5. For example, "我的" at i = 4 gives 0 and
            // "订单" at i = 0 gives 1.
            assertEquals(tabs[i], (i + 1) % tabs.length, pager(land).getCurrentItem());
        }
        touch(landRoot, "代金劵");
        // In landscape the voucher page is at index 3, not 4 as in portrait.
        assertTrue(until(() -> find(page(land, 3), "新人代金券") != null));
    }

    /** a finger's tap on the middle of the view showing text, where the window lays it out */
    private static void touch(View root, String text) {
        TextView view = find(root, text);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The centre in window coordinates, dispatched to the root, so the tap reaches the tab
        // through normal touch dispatch, the vertical pager included.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the page change that the tap posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void giftCenterReceivesCopiesRefreshesAndListsMyGifts() {
        FloatActivity menu = openMenu();
        click(menu.getWindow().getDecorView(), "礼包");
        assertTrue(until(() -> page(menu, 2) != null && find(page(menu, 2), "新手礼包1") != null));
        View center = page(menu, 2);
        // Taps the first shown receive button; the dialog must then show the code stored at index
        // 1 of lin's gifts on the server.
        click(center, "领取");
        assertTrue(until(() -> ShadowDialog.getLatestDialog() instanceof CopyDialog));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        String code = server.menu.gifts.get("lin").get(1).optString("code");
        assertTrue(find(dialog, code) != null);
        click(dialog, "复制");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        SmartRefreshLayout refresh = center.findViewById(MResource.getIdByName(menu, "id", "vellalor_refresh_layout"));
        // Server calls are counted before the pull, so growth afterwards proves the refresh
        // reached the server.
        int calls = server.calls.size();
        pull(refresh, 300);
        // Checked straight after the pull, before any looper time passes, so the drag alone starts
        // the refresh.
        assertTrue(refresh.isRefreshing());
        assertTrue(until(() -> !refresh.isRefreshing()));
        assertTrue(server.calls.size() > calls);
        assertTrue(find(center, "已领取") != null);
        RecyclerView list = center.findViewById(MResource.getIdByName(menu, "id", "vellalor_recyclerView"));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // A load-more drag only works at the bottom of the list, so the test waits until it can
        // scroll no further.
        assertTrue(until(() -> !list.canScrollVertically(1)));
        pull(refresh, -300);
        // The load-more request asks the server's gift list for page 2.
        assertTrue(until(() -> !refresh.isLoading() && "2".equals(server.lastRequest.get("v2.gift/giftlist").optString("page"))));

        click(center, "我的礼包");
        // Gifts received earlier, with their codes, are listed under the my-gifts view.
        assertTrue(until(() -> find(page(menu, 2), code) != null));
    }

    @Test
    public void voucherCenterReceivesIntoMyVouchersAndConvertsACode() {
        FloatActivity menu = openMenu();
        click(menu.getWindow().getDecorView(), "代金劵");
        // Index 4 is the voucher tab in portrait.
        assertTrue(until(() -> page(menu, 4) != null && find(page(menu, 4), "满30减5") != null));
        View center = page(menu, 4);
        click(center, "领取");
        assertTrue(until(() -> "领取成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(until(() -> find(center, "已领取") != null));

        click(center, "我的代金券");
        // listed is used because the rows may lie below the visible part of the list.
        assertTrue(until(() -> listed(page(menu, 4)).contains("新人代金券")));
        assertTrue(find(page(menu, 4), "已使用") != null && find(page(menu, 4), "已失效") != null);
        click(page(menu, 4), "兑换");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Takes the first code the server's exchangeCodes map holds, so the test works with
        // whatever codes it is given.
        String code = server.menu.exchangeCodes.keySet().iterator().next();
        ((EditText) dialog.findViewById(MResource.getIdByName(menu, "id", "vellalor_code"))).setText(code);
        click(dialog, "兑换");
        assertTrue(until(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast())));
        // A converted code adds a new voucher to the list.
        assertTrue(until(() -> listed(page(menu, 4)).contains("兑换代金券")));
    }

    @Test
    public void convertRefusesAnEmptyAndAnUnknownCode() {
        FloatActivity menu = openMenu();
        click(menu.getWindow().getDecorView(), "代金劵");
        assertTrue(until(() -> page(menu, 4) != null && find(page(menu, 4), "我的代金券") != null));
        click(page(menu, 4), "我的代金券");
        assertTrue(until(() -> find(page(menu, 4), "兑换") != null));
        click(page(menu, 4), "兑换");
        Dialog shown = ShadowDialog.getLatestDialog();
        View dialog = shown.getWindow().getDecorView();
        TextView convert = dialog.findViewById(MResource.getIdByName(menu, "id", "vellalor_convert"));
        EditText code = dialog.findViewById(MResource.getIdByName(menu, "id", "vellalor_code"));
        assertFalse(convert.isEnabled());
        code.setText("  ");
        // Two spaces still leave the button disabled, so a blank code counts as empty.
        assertFalse(convert.isEnabled());
        code.setText("NOPE42");
        assertTrue(convert.isEnabled());
        convert.performClick();
        assertTrue(until(() -> "兑换码无效或已使用".equals(ShadowToast.getTextOfLatestToast())));
        // The unknown code only gives the toast, and the dialog stays open for another try.
        assertTrue(shown.isShowing());
    }
}
