/*
 * Sends request bodies by HTTP POST to endpoints under Constants.API_BASE_URL and passes the
 * decrypted reply to an AyHttpListener. Each endpoint method builds its URL and starts a new
 * thread that calls post, so post blocks and the listener callbacks run on that background thread,
 * not on the caller's thread. post reads the response through streamToString only on status 200,
 * then decrypts it with AESUtil before calling onSucc; a null read, any other status, or an
 * exception goes to onFail. trustAllHosts replaces the process-wide default socket factory, which
 * HTTPS connections opened later in post then use.
 */
package com.ql.sdk.net;

import com.vellalor.sdk.util.Constants;
import com.vellalor.sdk.util.MgLog;
import com.ql.sdk.utils.AESUtil;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

public class VELLALORHttpCliecnt {
    /**
     * Returns at once; the result arrives later through listener, on the new thread.
     */
    public static void comlpexLogin(final String body, final AyHttpListener listener) {
        final String url = Constants.API_BASE_URL+"/v1.complex_login/index.html";
        new Thread(new Runnable() {
            @Override
            public void run() {
                post(url, body, listener);
            }
        }).start();
    }
    /**
     * It uses the same threading as comlpexLogin, but posts to the getSpecialParam path.
     */
    public static void comlpexLoginOpenId(final String body, final AyHttpListener listener) {
        final String url = Constants.API_BASE_URL+"/v1.complex_login/getSpecialParam";
        new Thread(new Runnable() {
            @Override
            public void run() {
                post(url, body, listener);
            }
        }).start();
    }

    public static void comlpexPay(final String body, final AyHttpListener listener) {
        final String url = Constants.API_BASE_URL + "/v1.complex_pay/index.html";
        new Thread(new Runnable() {
            @Override
            public void run() {
                post(url, body, listener);
            }
        }).start();
    }

    public static void uploadRoleInfo(final String body, final AyHttpListener listener) {
        final String url = Constants.API_BASE_URL + "/v2.role/add";
        new Thread(new Runnable() {
            @Override
            public void run() {
                post(url, body, listener);
            }
        }).start();
    }

    /**
     * Blocks the calling thread until the whole response is read and decrypted; the endpoint
     * helpers call it from their own threads.
     */
    public static void post(String baseUrl, String params, final AyHttpListener listener) {
        String result = "";
        try {
            URL url = new URL(baseUrl);
            HttpURLConnection conn;
            MgLog.msg("baseUrl: " + baseUrl);
            MgLog.msg("params: " + params);
            // Both branches hold the same opened connection. The HTTPS cast only checks the type,
            // so any TLS settings come from the process-wide defaults.
            if (url.getProtocol().toUpperCase().equals("HTTPS")) {
                HttpsURLConnection https = (HttpsURLConnection) url.openConnection();
                conn = https;
            } else {
                conn = (HttpURLConnection) url.openConnection();
            }
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            // The writer encodes with the platform default charset. Closing it flushes the body
            // before getResponseCode waits for the reply.
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(conn.getOutputStream()));
            writer.write(params);
            writer.close();
            int code = conn.getResponseCode();
            if (code == 200) {
                InputStream is = conn.getInputStream();
                String value = streamToString(is);
                // streamToString returns null when reading throws, and that is reported as a
                // network error.
                if (value == null) {
                    conn.disconnect();
                    listener.onFail("网络错误");
                    return;
                }
                // the response body is AES encrypted
                result = new String(AESUtil.decrypt(value.getBytes()));
                if (listener != null) {
                    listener.onSucc(result);
                }
            } else {
                // Any status other than 200 reports the same fixed network-error text, and the
                // response body is not read.
                listener.onFail("网络错误");
            }

        } catch (Exception e) {
            // getMessage can return null, so onFail may receive null here.
            listener.onFail(e.getMessage());
            e.printStackTrace();
        }

    }

    /**
     * Reads to end of stream in 1024-byte chunks, then decodes all the bytes with the platform
     * default charset. If reading throws it returns null, and the finally block still closes the
     * stream.
     */
    public static String streamToString(InputStream is) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = is.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            baos.close();
            is.close();
            byte[] result = baos.toByteArray();
            String temp = new String(result);
            return temp;
        } catch (Exception e) {
            return null;
        } finally {
            try {
                is.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Both methods are called on the thread that ran post.
     */
    public interface AyHttpListener {
        void onSucc(String msg);

        void onFail(String errorMsg);
    }

    /**
     * This is captured once, when the class loads, so later calls to setDefaultHostnameVerifier do
     * not change what it delegates to.
     */
    private static final HostnameVerifier PLATFORM_HOSTNAME_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    /**
     * Every check is passed to the platform default verifier, so it returns whatever that verifier
     * decides for the hostname.
     */
    public final static HostnameVerifier DO_NOT_VERIFY = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return PLATFORM_HOSTNAME_VERIFIER.verify(hostname, session);
        }
    };

    /**
     * Initializes a TLS context with null key and trust managers, which makes SSLContext use the
     * defaults. It then installs that context's factory for all HttpsURLConnections opened
     * afterwards. Failures are only printed.
     */
    public static void trustAllHosts() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, null,
                    new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext
                    .getSocketFactory());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
