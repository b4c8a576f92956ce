/*
 * Starts the example game against the local SDK server and checks what the start sends and shows.
 * It checks the privacy agreement text, the notice screen that follows, and the ids in the startup
 * request. It also checks that a failing notice reply opens no notice screen.
 */
package com.ql.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ql.sdk.utils.FileUtil;
import com.vellalor.example.Example;
import com.vellalor.example.ExampleGameApplication;
import com.vellalor.sdk.ui.NotifyActivity;
import com.vellalor.stub.server.SdkServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The game's start through QILINSDKManager, as the example game joins it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleGameApplication.class)
public class StartJobTest {
    /**
     * A fresh server for each test, stopped afterwards so the next test starts clean.
     */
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
    public void startUploadsTheAppInfoShowsTheAgreementAndTheNotice() throws Exception {
        Activity game = Example.startGame();
        assertTrue(Example.texts(game).contains("《隐私协议》"));

        // A one-element array, so the lambda can store the activity it found.
        Activity[] shown = new Activity[1];
        assertTrue(Example.waitFor(() -> (shown[0] = Example.follow()) != null));
        assertTrue(shown[0] instanceof NotifyActivity);
        // The notice screen shows the text the server returned for game 2001.
        assertTrue(Example.texts(shown[0]).contains("欢迎来到游戏 2001！\n今日维护结束。"));

        // The startup request body must carry the example game's game, app and channel ids.
        JSONObject startup = server.lastRequest.get("v1.startup/index.html");
        assertEquals(2001, startup.getInt("gameid"));
        assertEquals(1001, startup.getInt("appid"));
        assertEquals(1, startup.getInt("channel_id"));
    }

    @Test
    public void aFailingReplyOrNoNoticeShowsNoNoticeScreen() {
        // Makes the notice endpoint answer with a failure with code 0.
        server.on("v1.game_notify/index.html", request -> {
            throw new SdkServer.Fail(0, "维护中");
        });
        Example.startGame();
        // Waits until the notice was requested, so the next wait tests the reply's outcome and
        // doesn't race the request.
        assertTrue(Example.waitFor(() -> server.calls.contains("v1.game_notify/index.html")));
        // Waits up to 2000 ms and expects that no activity follows.
        assertFalse(Example.waitFor(() -> Example.follow() != null, 2_000));
        // A key missing from the asset gives an empty string, not null.
        assertEquals("", FileUtil.assetFileName(RuntimeEnvironment.getApplication(), "noSuchKey"));
    }
}
