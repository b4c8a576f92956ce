/*
 * Gives channel plugins one reporting method per outcome: init, login, role upload, payment,
 * logout and exit. Each wraps the outcome code in a fresh WeltaNiaState and hands it to the
 * matching WeltaNiaPlatform result method.
 */
package com.weltania.android.platform;

import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.bean.WeltaNiaUser;
import com.weltania.android.utils.BRLogger;

/**
 * Base of the channel plugins: turns a channel SDK's answers into the platform's results. Channels override the
 * onInit/onLogin/... hooks, so these reach WeltaNiaPlatform's result methods with super.
 */
public class WeltaNiaChannel extends WeltaNiaPlatform {

    /**
     * A new state object per report, so no report shares one with another.
     */
    private static WeltaNiaState state(WeltaNiaState.Code code) {
        return new WeltaNiaState(code);
    }

    protected void onInitSuccess() {
        super.onInit(state(WeltaNiaState.Code.success));
    }

    /**
     * The message only reaches the debug log; the platform sees just the failure code.
     */
    protected void onInitFailure(String msg) {
        BRLogger.d("onInitFailure...%s", msg);
        super.onInit(state(WeltaNiaState.Code.failure));
    }

    /**
     * The platform's user is built from the uid alone.
     */
    protected void onLoginSuccess(String uid) {
        super.onLogin(state(WeltaNiaState.Code.success), new WeltaNiaUser(uid));
    }

    protected void onLoginFailure(String msg) {
        BRLogger.d("onLoginFailure...%s", msg);
        // A failed login hands the result method null in place of a user.
        super.onLogin(state(WeltaNiaState.Code.failure), null);
    }

    protected void onUpRoleSuccess(WeltaNiaRole role) {
        // Role and payment reports pass the same object on success and failure; only the code
        // differs.
        super.onUpRole(state(WeltaNiaState.Code.success), role);
    }

    protected void onUpRoleFailure(WeltaNiaRole role) {
        super.onUpRole(state(WeltaNiaState.Code.failure), role);
    }

    protected void onPaymentSuccess(WeltaNiaPay pay) {
        super.onPayment(state(WeltaNiaState.Code.success), pay);
    }

    protected void onPaymentFailure(WeltaNiaPay pay) {
        super.onPayment(state(WeltaNiaState.Code.failure), pay);
    }

    protected void onLogoutSuccess() {
        super.onLogout(state(WeltaNiaState.Code.success));
    }

    protected void onLogoutFailure() {
        super.onLogout(state(WeltaNiaState.Code.failure));
    }

    protected void onExitSuccess() {
        super.onExit(state(WeltaNiaState.Code.success));
    }

    protected void onExitCancel() {
        // Exit has no failure report here: a declined exit is reported with the cancel code.
        super.onExit(state(WeltaNiaState.Code.cancel));
    }
}
