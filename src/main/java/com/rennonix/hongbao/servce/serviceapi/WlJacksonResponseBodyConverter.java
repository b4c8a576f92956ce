/*
 * Turns an encrypted response body into a BaseResponse subtype. It first decrypts the bytes
 * through EncryptInterceptor, then inspects the "data" field of the decrypted JSON. When data is
 * "" or "[]", it builds a plain BaseResponse from code, msg and time itself. Otherwise, or when
 * any of those lookups throws JSONException, it hands the whole text to the Gson TypeAdapter.
 */
package com.rennonix.hongbao.servce.serviceapi;

import com.google.gson.TypeAdapter;
import com.rennonix.hongbao.base.BaseResponse;
import com.rennonix.hongbao.servce.EncryptInterceptor;
import com.rennonix.hongbao.utils.LogUtil;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

/**
 * 数据解密处理
 */
public class WlJacksonResponseBodyConverter<T extends BaseResponse> implements Converter<ResponseBody, T> {
    private TypeAdapter<T> adapter;

    WlJacksonResponseBodyConverter(TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {

        byte[] data = new byte[0];
        EncryptInterceptor interceptor = new EncryptInterceptor();
        try {
            data = interceptor.decrypt(value.bytes());
        } catch (Exception e) {
            e.printStackTrace();
            // Retrofit passes this IOException to DefaultObserver.onError. It matches none of the
            // specific checks there, so it reports "未知错误".
            throw new IOException("decrypt response failed", e);
        }

        LogUtil.msg("response :" + new String(data));
        try {
            JSONObject jsonObject = new JSONObject(new String(data));
            // If "data" is missing, getString throws, and the catch below falls back to the
            // adapter.
            String data1 = jsonObject.getString("data");
            // An empty string or an empty array skips the adapter; data becomes "" or an empty
            // ArrayList to match.
            if (data1.equals("") || data1.equals("[]")) {
                int code = jsonObject.getInt("code");
                String msg = jsonObject.getString("msg");
                String time = jsonObject.getString("time");
                BaseResponse baseResponse = new BaseResponse();
                baseResponse.code = code;
                baseResponse.data = "";
                if (data1.equals("[]")) {
                    baseResponse.data = new ArrayList<>();
                }
                baseResponse.time = time;
                baseResponse.msg = msg;
                return (T) baseResponse;
            } else {
                return adapter.fromJson(new String(data));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Any JSONException, including a missing code, msg or time, falls back to full parsing
            // by the adapter.
            return adapter.fromJson(new String(data));
        }
    }
}
