// Stand-in for the SDK's server (not rebuilt here): a small HTTP server on 127.0.0.1 that answers the
// endpoints the SDK calls. Requests and replies go through the SDK's own encryption (AESUtil, with the
// keys of the DesDeclaration stand-in); each area of endpoints registers itself in its own class.
package com.vellalor.stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.vellalor.sdk.util.AESUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public class SdkServer {

    /** one endpoint: takes the decrypted request, returns the reply's data (JSONObject, JSONArray, String...) */
    public interface Endpoint {
        Object handle(JSONObject request) throws Fail, JSONException;
    }

    /** a failing reply: the code (not 1) and message the SDK shows */
    public static class Fail extends Exception {
        public final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }

        public Fail(String msg) {
            this(0, msg);
        }
    }

    private final Map<String, Endpoint> endpoints = new HashMap<>();
    /** the paths called, in order, with their decrypted requests */
    public final List<String> calls = Collections.synchronizedList(new ArrayList<>());
    public final Map<String, JSONObject> lastRequest = Collections.synchronizedMap(new HashMap<>());
    /** token -> user name of the logged-in users */
    public final Map<String, String> sessions = Collections.synchronizedMap(new HashMap<>());
    /** the accounts: user name -> password, and user name -> bound phone */
    public final Map<String, String> passwords = Collections.synchronizedMap(new HashMap<>());
    public final Map<String, String> phones = Collections.synchronizedMap(new HashMap<>());
    /** user name -> real-name certification {"realname", "idcard"} */
    public final Map<String, JSONObject> identities = Collections.synchronizedMap(new HashMap<>());
    /** plain pages served on GET: path -> the page for the query string (the H5 pay pages) */
    public final Map<String, Function<String, String>> pages = Collections.synchronizedMap(new HashMap<>());
    /** the pay area: orders, coins, vouchers, roles */
    public final PayEndpoints pay;
    /** the float menu's area: gifts and vouchers */
    public final MenuEndpoints menu;
    /** the red-envelope server's state (invites, recharges) */
    public final HongBaoEndpoints hongBao;
    /** the My, Orders and Pay tabs: messages, customer service, the user's orders and coin details */
    public final MyEndpoints my;
    /** the phones an SMS code was sent to (the code: AccountEndpoints.smsCode) */
    public final Set<String> smsSent = ConcurrentHashMap.newKeySet();
    private HttpServer http;

    public SdkServer() {
        StartupEndpoints.register(this);
        LoginEndpoints.register(this);
        AccountEndpoints.register(this);
        pay = new PayEndpoints(this);
        menu = new MenuEndpoints(this);
        hongBao = new HongBaoEndpoints(this);
        my = new MyEndpoints(this);
    }

    public void on(String path, Endpoint endpoint) {
        endpoints.put(path.replaceFirst("^/", "").toLowerCase(), endpoint);
    }

    /** the user of the request's token */
    public String user(JSONObject request) throws Fail {
        String user = sessions.get(request.optString("token"));
        if (user == null) {
            throw new Fail(-1, "登录已失效，请重新登录");
        }
        return user;
    }

    /** serves on 127.0.0.1 at the port of baseUrl (the config asset's apiBaseUrl) */
    public SdkServer start(String baseUrl) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(baseUrl).getPort()), 0);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    /** the address of a path on this server */
    public String url(String path) {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/" + path;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "").toLowerCase();
        Function<String, String> page = pages.get(path);
        if (page != null && "GET".equals(exchange.getRequestMethod())) {
            byte[] html = page.apply(exchange.getRequestURI().getQuery()).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, html.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(html);
            }
            return;
        }
        JSONObject reply = new JSONObject();
        try {
            JSONObject request = new JSONObject(new String(AESUtil.decrypt(readAll(exchange.getRequestBody())),
                    StandardCharsets.UTF_8));
            try {
                Endpoint endpoint = endpoints.get(path);
                if (endpoint == null) {
                    throw new Fail(404, "no such endpoint: " + path);
                }
                Object data = endpoint.handle(request);
                reply.put("code", 1).put("msg", "success").put("data", data == null ? "" : data);
            } finally {
                // recorded once handled, so whoever waits for the call sees its effect
                lastRequest.put(path, request);
                calls.add(path);
            }
        } catch (Fail fail) {
            put(reply, fail.code, fail.getMessage());
        } catch (Exception e) {
            put(reply, 500, String.valueOf(e));
        }
        byte[] body;
        try {
            reply.put("time", String.valueOf(System.currentTimeMillis() / 1000));
            body = AESUtil.encrypt(reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IOException(e);
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void put(JSONObject reply, int code, String msg) {
        try {
            reply.put("code", code).put("msg", msg).put("data", "");
        } catch (JSONException ignored) {
            // keys and values are plain
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
