/*
 * Runs Speedlib against a local HTTP server that answers the config request. Each test sets the
 * status and body, calls AiShouYou.init, then checks the engine flags, the floating icon and menu,
 * and the debug dialog. ShadowAiShouYou's static fields count engine inits and record the speeds
 * set. AsyncTask work runs inline, so the request is finished once init has idled the looper.
 */
package com.obrevex.speedlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obrevex.speedlib.stub.ShadowAiShouYou;
import com.obrevex.speedlib.view.DebugDialog;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

/** Speedlib as a game uses it (README, "speedlib (a library)"). */
@RunWith(RobolectricTestRunner.class)
public class SpeedLibTest {
    private HttpServer server;
    /**
     * Status and body the server sends back; init sets both before the request goes out.
     */
    private int status;
    private String reply;
    /**
     * The raw query of the last request, used to check how the params were encoded.
     */
    private String query;

    @Before
    public void startConfigServer() throws Exception {
        // Port 0 takes any free port; getConfigUrl reads the real one back from getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/speed/config", exchange -> {
            query = exchange.getRequestURI().getQuery();
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Runs AsyncTask background work synchronously on the calling thread, so the config
        // request completes inside init.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Static state outlives a test, so the bean and shadow counters are reset before each one.
        AiShouYou.setSpeedBean(null);
        ShadowAiShouYou.inits = 0;
        ShadowAiShouYou.speeds.clear();
    }

    @After
    public void stopConfigServer() {
        // A zero delay stops the server without waiting for open exchanges.
        server.stop(0);
    }

    /**
     * Sets the reply first, because the handler reads status and reply when the request arrives.
     */
    private void init(int code, String body) {
        status = code;
        reply = body;
        AiShouYou.init(RuntimeEnvironment.getApplication(), new InitConfigCallback() {
            @Override
            public String getConfigUrl() {
                return "http://127.0.0.1:" + server.getAddress().getPort() + "/speed/config";
            }

            @Override
            public Map<String, String> getParams() {
                // The space in the value is form-encoded, so the query reads game=g+1.
                return Collections.singletonMap("game", "g 1");
            }
        });
        // Runs the main-looper tasks posted while the reply was handled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each index picks a child of the previous view, so (0, 0) is the first child's first child. A
     * view on the path that is not a ViewGroup throws ClassCastException.
     */
    private static View child(View view, int... path) {
        for (int i : path) {
            view = ((ViewGroup) view).getChildAt(i);
        }
        return view;
    }

    @Test
    public void configStartsTheEngineAndTheFloatingMenuSetsTheSpeed() {
        // dayTimeOpen is false and clockTimeOpen is true, so the checks below tell the two flags
        // apart.
        init(200, "{\"data\":{\"engineOpen\":true,\"dayTimeOpen\":false,\"clockTimeOpen\":true}}");
        assertEquals("game=g+1", query);
        assertEquals(1, ShadowAiShouYou.inits);
        assertTrue(ShadowAiShouYou.clockTimeOpen);
        assertFalse(ShadowAiShouYou.dayTimeOpen);

        Activity activity = Robolectric.setupActivity(Activity.class);
        AiShouYou.showFloatingView(activity);
        Dialog icon = ShadowDialog.getLatestDialog();
        assertTrue(icon.isShowing());

        View iconLayout = child(icon.findViewById(android.R.id.content), 0);
        // A down and an up at the same point, with no movement, counts as a tap. The tap swaps the
        // icon for the menu.
        iconLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        iconLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        assertFalse(icon.isShowing());

        View content = child(menu.findViewById(android.R.id.content), 0, 0);
        // Two taps on faster: the label then reads X3, and the engine got 1.5 then 2.0.
        child(content, 1, 2).performClick();          // faster
        child(content, 1, 2).performClick();
        assertEquals("X3", ((TextView) child(content, 1, 1)).getText().toString());
        child(content, 2, 0).performClick();          // pause
        assertFalse(AiShouYou.mIsPlaying);
        child(content, 2, 0).performClick();          // resume
        assertTrue(AiShouYou.mIsPlaying);
        // Pause sends 1.0 and resume sends a fourth speed; only the first three are pinned.
        assertEquals(4, ShadowAiShouYou.speeds.size());
        assertEquals(Arrays.asList(1.5f, 2.0f, 1.0f), ShadowAiShouYou.speeds.subList(0, 3));

        // Dismissing the menu brings the icon back once the looper runs.
        menu.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(icon.isShowing());

        // The checkbox starts from the bean's clockTimeOpen. Unticking it clears the flag and
        // leaves a new, showing dialog in mCacheDialog in place of the icon.
        DebugDialog debug = new DebugDialog(activity);
        debug.show();
        CheckBox clock = debug.findViewById(R.id.dialog_debug_clock_open);
        assertTrue(clock.isChecked());
        clock.performClick();
        assertFalse(AiShouYou.getSpeedBean().isClockTimeOpen());
        assertNotSame(icon, AiShouYou.mCacheDialog);
        assertTrue(AiShouYou.mCacheDialog.isShowing());
    }

    @Test
    public void unavailableConfigLeavesSpeedlibOff() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // A 500 reply stores no bean even though the body says engineOpen, so no icon appears.
        init(500, "{\"data\":{\"engineOpen\":true}}");
        assertNull(AiShouYou.getSpeedBean());
        AiShouYou.showFloatingView(activity);
        assertNull(ShadowDialog.getLatestDialog());

        // engineOpen false outweighs clockTimeOpen true: there is no icon and the engine is never
        // initialised.
        init(200, "{\"data\":{\"engineOpen\":false,\"clockTimeOpen\":true}}");
        AiShouYou.showFloatingView(activity);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(0, ShadowAiShouYou.inits);
    }

    /** a device whose ABI has no build of the engine's libraries: its native methods throw link errors */
    @Implements(AiShouYou.class)
    public static class ShadowMissingEngine {
        @Implementation
        protected static int aiShouYouInit(Context context, String dataPath, boolean isDayTimeOpen, boolean isClockTimeOpen) {
            throw new UnsatisfiedLinkError("no engine library for this ABI");
        }
    }

    @Test
    @Config(shadows = ShadowMissingEngine.class)
    public void aMissingEngineLibraryDoesNotCrashTheConfigReply() {
        // mInit is static and can outlive a test, so it is forced to false before init.
        ReflectionHelpers.setStaticField(AiShouYou.class, "mInit", false);
        init(200, "{\"data\":{\"engineOpen\":true}}");
        // The bean is still stored from the reply, and the link error never reached the test.
        assertTrue(AiShouYou.getSpeedBean().isEngineOpen());
    }
}
