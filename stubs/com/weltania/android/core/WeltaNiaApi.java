// Stand-in for the WeltaNia channel SDK's entry point: creates the channel plugin named by the setting
// "weltaniaChannel" (SdkConfig) and hands the game's calls to its hooks; the hooks' results come back
// through SdkCallbacks to the game's BREventListener.
package com.weltania.android.core;

import android.content.Intent;

import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.event.BREventListener;
import com.weltania.android.platform.WeltaNiaPlatform;
import com.weltania.android.utils.BRLogger;
import com.weltania.android.utils.BRShared;
import com.weltania.android.utils.BRUtils;

public class WeltaNiaApi {
    private static final WeltaNiaApi INSTANCE = new WeltaNiaApi();
    BREventListener listener;
    private WeltaNiaPlatform platform;

    public static WeltaNiaApi getInstance() {
        return INSTANCE;
    }

    public void setEventListener(BREventListener listener) {
        this.listener = listener;
    }

    /** The channel plugin in use (stand-in wiring); the SDK's own platform when none is set. */
    public synchronized WeltaNiaPlatform platform() {
        if (platform == null) {
            String name = SdkConfig.getParam("weltaniaChannel", "");
            try {
                platform = BRUtils.isNotEmpty(name)
                        ? (WeltaNiaPlatform) Class.forName(name).getDeclaredConstructor().newInstance()
                        : new WeltaNiaPlatform();
            } catch (ReflectiveOperationException | ClassCastException e) {
                BRLogger.w(e, "channel plugin not usable: " + name);
                platform = new WeltaNiaPlatform();
            }
        }
        return platform;
    }

    private static WeltaNiaState ok() {
        return new WeltaNiaState(WeltaNiaState.Code.success);
    }

    public void showProtocol() {
        if (BRShared.getInstance().isProtocolAgreed()) {
            platform().onProtocolEnd(ok());
        } else {
            platform().onProtocol();
        }
    }

    public void onInit() {
        platform().onInit(ok());
    }

    public void onLogin() {
        platform().onLogin(false);
    }

    public void onLogout() {
        platform().onLogout(ok());
    }

    public void onExit() {
        platform().onExit();
    }

    public void onPay(WeltaNiaPay pay) {
        platform().onPayment(pay);
    }

    public void onUpRole(WeltaNiaRole role) {
        platform().onUpRole(ok(), role);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LifecycleManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LifecycleManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
