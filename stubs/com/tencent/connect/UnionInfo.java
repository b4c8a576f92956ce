// Stand-in for Tencent's QQ login SDK (com.tencent.connect): the union id of a signed-in user. Tencent's
// server is not here: the union id is derived from the app id and the open id of the session.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

public class UnionInfo {
    private final QQToken token;

    public UnionInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUnionId(final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (token == null || !token.isSessionValid()) {
                listener.onError(new UiError(100030, "session invalid", "login first"));
                return;
            }
            try {
                listener.onComplete(new JSONObject().put("unionid",
                        "UID_" + Integer.toHexString((token.getAppId() + ":" + token.getOpenId()).hashCode())));
            } catch (JSONException e) {
                listener.onError(new UiError(-1, e.getMessage(), null));
            }
        });
    }
}
