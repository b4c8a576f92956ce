/*
 * Checks how the open SDK hands a sign-in request to the BXT app and how replies and failures come
 * back. Robolectric's shadow package manager decides whether that app is installed and at what
 * version. Each sendReq is inspected through the next intent the application started. Success goes
 * to the app's SignActivity with the app id, state and command type. Failures instead start the
 * game's own BXTEntryActivity with an error code, which resultCode() reads.
 */
package com.welnonia.fisher.opensdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.welnonia.fisher.opensdk.openapi.BXTAPIFactory;
import com.welnonia.fisher.opensdk.openapi.IBXTAPI;
import com.welnonia.fisher.opensdk.impl.BirdApiImpl;
import com.welnonia.fisher.opensdk.openapi.modelauth.SendAuth;
import com.welnonia.fisher.opensdk.openapi.modelbase.BaseResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The BXT open SDK as a game uses it (README, "BXT open SDK"). */
@RunWith(RobolectricTestRunner.class)
public class BXTOpenSdkTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void installBxt(int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.welnonia.fisher";
        info.versionCode = versionCode;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private static SendAuth.Request request() {
        SendAuth.Request req = new SendAuth.Request();
        req.setState("s1");
        return req;
    }

    @Test
    public void signInStartsTheBxtActivityAndTheResponseReachesTheHandler() {
        // 20220810 is a version the SDK accepts; 20220101 in the next test is refused with 1003.
        installBxt(20220810);
        IBXTAPI api = BXTAPIFactory.createAPI(app, "app42");
        assertTrue(api.isBXTAppInstalled());
        assertTrue(api.sendReq(request()));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.welnonia.fisher.open.SignActivity", started.getComponent().getClassName());
        assertEquals("app42", started.getStringExtra("appId"));
        assertEquals("s1", started.getStringExtra("state"));
        assertEquals(1, started.getIntExtra("_bxtapi_command_type", 0));

        // The reply carries command type 1 and the state s1, and handleIntent turns it into a
        // SendAuth.Response holding the openid.
        Bundle reply = new Bundle();
        reply.putInt("_bxtapi_command_type", 1);
        reply.putString("message_openid", "open-7");
        reply.putString("_bxtapi_state", "s1");
        BaseResponse[] got = new BaseResponse[1];
        ((BirdApiImpl) api).handleIntent(new Intent().putExtras(reply), resp -> got[0] = resp);
        assertEquals("open-7", ((SendAuth.Response) got[0]).openId);
        assertTrue(got[0].isSuccess());
    }

    @Test
    public void errorsGoBackToTheGamesEntryActivity() {
        IBXTAPI api = BXTAPIFactory.createAPI(app, "app42");
        assertFalse(api.isBXTAppInstalled());
        assertFalse(api.sendReq(request()));
        // Each failed send starts one intent, consumed here in order: no app gives 1002, too old a
        // version gives 1003, and an empty app id gives 1001 even with the app installed.
        assertEquals(1002, resultCode());

        installBxt(20220101);
        assertFalse(api.sendReq(request()));
        assertEquals(1003, resultCode());

        assertFalse(BXTAPIFactory.createAPI(app, "").sendReq(request()));
        assertEquals(1001, resultCode());

        BaseResponse[] got = new BaseResponse[1];
        ((BirdApiImpl) api).handleIntent(new Intent(), resp -> got[0] = resp);
        assertEquals(2003, got[0].errCode);
    }

    private int resultCode() {
        Intent started = shadowOf(app).getNextStartedActivity();
        // The entry activity's class name is derived from the game's own package name.
        assertEquals(app.getPackageName() + ".bxtapi.BXTEntryActivity", started.getComponent().getClassName());
        return started.getIntExtra("_api_baseresp_errcode", 0);
    }
}
