/*
 * Sends encrypted bean data by HTTP POST and turns the decrypted reply into result objects. login
 * and pay call doRequest, which opens the connection, stores it in the shared urlConn field and
 * writes the encrypted bean, then parseIs2Str, which reads and decrypts the reply and disconnects
 * that same connection, so the two must run in that order with no other request in between. The
 * parse methods map the reply JSON to login or payment results, returning null unless the code is
 * 1.
 */
package com.ql.sdk.impl;

import android.content.Context;

import com.ql.sdk.bean.BaseBean;
import com.ql.sdk.bean.LoginBean;
import com.ql.sdk.bean.PayBean;
import com.ql.sdk.listener.LoginResultParam;
import com.ql.sdk.listener.PayResultParam;
import com.ql.sdk.utils.AESUtil;
import com.ql.sdk.utils.EncryptInterceptor;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class GetDataImpl {

    private static GetDataImpl instance;

    private GetDataImpl() {
    }

    /**
     * Lazily creates the single instance on first call and returns that same one afterwards.
     */
    public static GetDataImpl getInstance() {
        if (null == instance) {
            instance = new GetDataImpl();
        }
        return instance;
    }

    HttpURLConnection urlConn = null;

    /**
     * Reads the stream in 1024-byte chunks, decodes with the platform charset, hands those bytes
     * to AESUtil.decrypt and decodes the result again; any exception, including the
     * NullPointerException from a null stream after a failed request, yields null.
     */
    private String parseIs2Str(InputStream is) {
        String resultStr = null;

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int length = -1;
        try {
            while ((length = is.read(buffer)) != -1) {
                bos.write(buffer, 0, length);
            }
            resultStr = new String(bos.toByteArray());
            resultStr = new String(AESUtil.decrypt(resultStr.getBytes()));
        } catch (IOException e) {
            e.printStackTrace();
            resultStr = null;
        } catch (NullPointerException e) {
            e.printStackTrace();
            resultStr = null;
        } catch (Exception e){
            e.printStackTrace();
            resultStr = null;
        } finally {
            try {
                if (null != is) {
                    is.close();
                }
                bos.close();
                urlConn.disconnect();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return resultStr;
    }

    /**
     * Returns the response stream, or null if any step fails; an HTTP error status makes
     * getInputStream throw, which also ends in null.
     */
    private InputStream doRequest(Context context, String postUrl, BaseBean bean) {
        InputStream is = null;
        try {
            URL url = new URL(postUrl);
            urlConn = (HttpURLConnection) url.openConnection();
            //设置是否向httpURLConnection输出，设置是否从httpUrlConnection读入。
            urlConn.setDoOutput(true);
            urlConn.setDoInput(true);
            //设置请求的方法为"POST"，默认是GET
            urlConn.setRequestMethod("POST");
            //Post 请求不能使用缓存
            urlConn.setUseCaches(false);
            urlConn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            urlConn.connect();
            // 获得一个输出流,向服务器写数据
            DataOutputStream dop = new DataOutputStream(urlConn.getOutputStream());

            EncryptInterceptor interceptor = new EncryptInterceptor();
            byte[] bytes = interceptor.encrypt(context, bean);

            // The encrypted bytes are decoded as UTF-8 and writeBytes sends only the low eight
            // bits of each char, so the body equals the encrypted bytes only while they are ASCII.
            String str = new String(bytes, "utf-8");
            dop.writeBytes(str);
            dop.flush();
            dop.close();
            System.out.println(bean);

            //从连接中获取输入流
            is = urlConn.getInputStream();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return is;
    }

    public String login(Context context, String postUrl, LoginBean loginBean) {
        return parseIs2Str(doRequest(context, postUrl, loginBean));
    }

    public String pay(Context context, String postUrl, PayBean payBean) {
        return parseIs2Str(doRequest(context, postUrl, payBean));
    }


    /**
     * 解析登陆结果
     */
    public LoginResultParam parseLoginResult(String loginResult) throws JSONException {
        JSONObject jsonObject = new JSONObject(loginResult);

        // code stays -1 when absent or JSON null; a non-numeric value reads as 0 through optInt.
        int code = -1;
        if (!jsonObject.isNull("code")) {
            code = jsonObject.optInt("code");
        }
        String msg = jsonObject.optString("message");
        JSONObject data = jsonObject.optJSONObject("data");

        LoginResultParam param = null;
        // Success needs code 1, a data object and a non-null username, e.g.
        // {"code":1,"data":{"username":"u","logintime":"12345"}} gives a result with logintime
        // 12345 and empty sign, token and extparam.
        if (code == 1 && (null != data) && !data.isNull("username")) {
            param = new LoginResultParam();
            String username = data.optString("username");
            param.setUsername(username);
            // getString throws JSONException when logintime is missing, and parseLong throws
            // NumberFormatException when it isn't an integer.
            param.setLogintime(Long.parseLong(data.getString("logintime")));
            param.setSign(data.optString("sign"));
            param.setToken(data.optString("token"));
            param.setExtparam(data.optString("extparam"));

            username.indexOf("___");
        } else {
            System.out.println("prefix error: " + code + "  " + msg);
        }
        return param;
    }

    /**
     * 解析支付结果
     */
    public PayResultParam parsePayResult(String payResult) throws JSONException {
        JSONObject jsonObject = new JSONObject(payResult);

        int code = -1;
        if (!jsonObject.isNull("code")) {
            code = jsonObject.optInt("code");
        }
        String msg = jsonObject.optString("message");
        JSONObject data = jsonObject.optJSONObject("data");

        PayResultParam param = null;
        // Unlike login, only code 1 and a data object are required; a missing username or orderid
        // becomes an empty string.
        if (code == 1 && (null != data)) {
            param = new PayResultParam();
            param.setUsername(data.optString("username"));
            param.setOrderId(data.optString("orderid"));
        } else {
            System.out.println("prefix error: " + code + "  " + msg);
        }

        return param;
    }

}
