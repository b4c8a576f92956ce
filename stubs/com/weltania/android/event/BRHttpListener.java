// Stand-in for the WeltaNia channel SDK's HTTP answer listener (BRUtils.httpGet/httpPost).
package com.weltania.android.event;

import com.syterex.okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

public abstract class BRHttpListener {

    protected abstract void onSuccess(Response response) throws Throwable;

    protected abstract void onFailure(Throwable error, String msg);

    /** the "data" object of the server's JSON answer */
    protected Result checkSuccess(Response response) throws IOException, JSONException {
        return new Result(new JSONObject(response.body().string()).getJSONObject("data"));
    }

    /** Stand-in wiring: an HTTP 2xx answer. */
    public final void deliver(Response response) {
        try {
            onSuccess(response);
        } catch (Throwable e) {
            onFailure(e, String.valueOf(e.getMessage()));
        }
    }

    /** Stand-in wiring: the request failed. */
    public final void fail(Throwable error, String msg) {
        onFailure(error, msg);
    }

    public static class Result {
        private final JSONObject data;

        Result(JSONObject data) {
            this.data = data;
        }

        public JSONObject getData() {
            return data;
        }
    }
}
