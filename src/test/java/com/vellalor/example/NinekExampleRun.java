/*
 * Runs a short flow of the example game under the channel's own Application and prints what
 * happens at each step. When the config asset's channel is anything but ninek, it prints a note
 * and returns without starting the game. The channel asks through AlertDialogs, and answer clicks
 * a button on the latest one and then idles the main looper, so the order of steps is: login,
 * agreement, init toast, sign-in, role and pay, logout, exit.
 */
package com.vellalor.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.ql.sdk.bean.RoleInfo;
import com.ql.sdk.ninek.NinekApplication;
import com.ql.sdk.utils.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command for the ninek channel: the example game with the channel's Application.
 * Set channel=ninek in src/main/assets/qilinsdk_config.properties, then:
 * mvn -B -q test -Dtest=NinekExampleRun -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = NinekApplication.class)
public class NinekExampleRun {

    /**
     * Takes the latest AlertDialog, prints its title and message, then clicks the given button;
     * the idle runs the handlers the click posted, so the next step sees their effects.
     */
    private static void answer(String step, int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("== " + step + ": " + shadowOf(dialog).getTitle() + " " + shadowOf(dialog).getMessage());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void run() {
        // Reads the "channel" key from the same config asset the SDK uses.
        String channel = FileUtil.assetFileName(RuntimeEnvironment.getApplication(), "channel");
        if (!"ninek".equals(channel)) {
            System.out.println("the config asset's channel is " + channel + ", not ninek: see the README");
            return;
        }
        ExampleGameActivity game = Example.startGame();
        game.login();
        // The agreement dialog is answered only after login is called, since the flow expects
        // login to be waiting on it.
        answer("start: the agreement", DialogInterface.BUTTON_POSITIVE);
        System.out.println("== init: " + ShadowToast.getTextOfLatestToast());
        answer("login: the channel's sign-in", DialogInterface.BUTTON_POSITIVE);
        System.out.println("== the game got " + game.events);
        game.uploadRole(RoleInfo.CREATE_ROLE, "1");
        // The amount is passed as "6"; the other run passes "6.00".
        game.pay("6", "60钻石");
        System.out.println("== the game got " + game.events);
        game.logout();
        game.exit();
        // Confirms the exit dialog; the line below shows whether the activity is finishing.
        answer("exit", DialogInterface.BUTTON_POSITIVE);
        System.out.println("== the game got " + game.events + ", finishing: " + game.isFinishing());
    }
}
