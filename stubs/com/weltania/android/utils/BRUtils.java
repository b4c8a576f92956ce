// Stand-in for the WeltaNia channel SDK's helpers; its HTTP calls go to the URLs SdkConfig builds from
// the setting "apiBaseUrl" (a server on 127.0.0.1).
package com.weltania.android.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.syterex.okhttp3.Response;
import com.weltania.android.event.BRHttpListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class BRUtils {

    public interface Worker {
        void work();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isNotEmpty(String text) {
        return text != null && !text.isEmpty();
    }

    public static String fmtNull(String text) {
        return text == null ? "" : text;
    }

    public static float fmtFloat(String text) {
        try {
            return text == null ? 0f : Float.parseFloat(text);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    public static String getMetaData(Context context, String name, String def) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(name);
            return value == null ? def : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return def;
        }
    }

    public static void mainThread(Worker worker) {
        new Handler(Looper.getMainLooper()).post(worker::work);
    }

    public static void httpGet(String url, BRHashMap maps, BRHttpListener listener) {
        request("GET", url, maps, listener);
    }

    public static void httpPost(String url, BRHashMap maps, BRHttpListener listener) {
        request("POST", url, maps, listener);
    }

    /** on a worker thread; the answer reaches the listener on the main thread */
    private static void request(String method, String url, BRHashMap maps, BRHttpListener listener) {
        Uri.Builder form = new Uri.Builder();
        for (Map.Entry<String, Object> e : maps.entrySet()) {
            form.appendQueryParameter(e.getKey(), String.valueOf(e.getValue()));
        }
        String query = form.build().getEncodedQuery();
        String body = query == null ? "" : query;
        new Thread(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(
                        "GET".equals(method) && !body.isEmpty() ? url + "?" + body : url).openConnection();
                conn.setRequestMethod(method);
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                if ("POST".equals(method)) {
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(body.getBytes(StandardCharsets.UTF_8));
                    }
                }
                int code = conn.getResponseCode();
                if (code / 100 != 2) {
                    mainThread(() -> listener.fail(null, "HTTP " + code));
                    return;
                }
                Response response = new Response(read(conn.getInputStream()));
                mainThread(() -> listener.deliver(response));
            } catch (IOException e) {
                mainThread(() -> listener.fail(e, String.valueOf(e.getMessage())));
            }
        }).start();
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = input.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
