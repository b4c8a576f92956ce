// Stand-in for the WeltaNia channel SDK's result dispatcher: hands each result of the channel plugin
// to the game's BREventListener; shows the floating view while a player is signed in.
package com.weltania.android.core;

import android.app.Application;

import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.bean.WeltaNiaUser;
import com.weltania.android.event.BREventListener;
import com.weltania.android.utils.BRLogger;

public class SdkCallbacks {
    private static final SdkCallbacks INSTANCE = new SdkCallbacks();

    public static SdkCallbacks getInstance() {
        return INSTANCE;
    }

    public static Application getApplication() {
        return LifecycleManager.application;
    }

    private static BREventListener listener(String result, WeltaNiaState state) {
        BRLogger.d("%s: %s", result, state.getCode());
        BREventListener listener = WeltaNiaApi.getInstance().listener;
        if (listener == null) {
            BRLogger.d("no event listener set, %s dropped", result);
        }
        return listener;
    }

    private static boolean success(WeltaNiaState state) {
        return state.getCode() == WeltaNiaState.Code.success;
    }

    public void onProtocolResult(WeltaNiaState state) {
        BREventListener l = listener("protocol", state);
        if (l != null) l.onProtocolEnd(state);
    }

    public void onInitResult(WeltaNiaState state) {
        BREventListener l = listener("init", state);
        if (l != null) l.onInitFinished(state);
    }

    public void onLoginResult(WeltaNiaState state, WeltaNiaUser user) {
        if (success(state)) WeltaNiaApi.getInstance().platform().onFloating(true);
        BREventListener l = listener("login", state);
        if (l != null) l.onLoginFinished(state, user);
    }

    public void onLogoutResult(WeltaNiaState state) {
        if (success(state)) WeltaNiaApi.getInstance().platform().onFloating(false);
        BREventListener l = listener("logout", state);
        if (l != null) l.onLogoutFinished(state);
    }

    public void onUpRoleResult(WeltaNiaState state, WeltaNiaRole role) {
        BREventListener l = listener("role", state);
        if (l != null) l.onUpRoleFinished(state, role);
    }

    public void onPaymentResult(WeltaNiaState state, WeltaNiaPay pay) {
        BREventListener l = listener("payment", state);
        if (l != null) l.onPayFinished(state, pay);
    }

    public void onExitResult(WeltaNiaState state) {
        BREventListener l = listener("exit", state);
        if (l != null) l.onExitFinished(state);
    }
}
