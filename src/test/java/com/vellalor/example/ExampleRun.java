package com.vellalor.example;

import android.app.Activity;

import com.vellalor.stub.server.SdkServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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
        System.out.println("server calls: " + server.calls);
    }
}
