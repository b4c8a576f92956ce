package com.vellalor.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.vellalor.sdk.R;
import com.vellalor.sdk.ui.SDKMainActivity;
import com.vellalor.stub.server.SdkServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
        System.out.println("server calls: " + server.calls);
    }
}
