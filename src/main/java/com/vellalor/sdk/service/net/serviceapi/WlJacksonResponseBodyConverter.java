/*
 * Turns an encrypted response body into a BaseResponse. The bytes are decrypted with
 * EncryptInterceptor, logged, then parsed by the Gson TypeAdapter. When the data field is empty, a
 * BaseResponse is instead filled directly from code, msg and time. A decryption failure surfaces
 * as an IOException.
 */
package com.vellalor.sdk.service.net.serviceapi;

import com.google.gson.TypeAdapter;
import com.vellalor.sdk.bean.BaseResponse;
import com.vellalor.sdk.service.net.EncryptInterceptor;
import com.vellalor.sdk.util.MgLog;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

public class WlJacksonResponseBodyConverter<T extends BaseResponse> implements Converter<ResponseBody, T> {
    private TypeAdapter<T> adapter;

    WlJacksonResponseBodyConverter(TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        JSONObject mJsonObject = null;
        EncryptInterceptor mEncryptInterceptor = new EncryptInterceptor();
        byte[] data = new byte[0];
        try {
            // bytes() reads the whole body into memory. Any decryption exception is rethrown as
            // IOException, which is not an InterruptedIOException, so DefaultObserver reports it
            // as an unknown error.
            data = mEncryptInterceptor.decrypt(value.bytes());
        } catch (Exception e) {
            e.printStackTrace();
            throw new IOException(e);
        }
        MgLog.msg("response :" + new String(data));
        try {
            mJsonObject = new JSONObject(new String(data));
            // If the data key is missing, this throws JSONException, and the catch below hands the
            // text to the adapter instead.
            String jsonObject = mJsonObject.getString("data");
            // An empty "data" is answered with a response built by hand instead of the adapter
            if (jsonObject.equals("") || jsonObject.equals("[]")) {
                int code = mJsonObject.getInt("code");
                String msg = mJsonObject.getString("msg");
                String time = mJsonObject.getString("time");
                BaseResponse baseResponse = new BaseResponse();
                baseResponse.code = code;
                // data is set to an empty string whatever payload type T declares.
                baseResponse.data = "";
                baseResponse.time = time;
                baseResponse.msg = msg;
                return (T) baseResponse;
            } else {
                return adapter.fromJson(new String(data));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed JSON, or a missing code, msg or time, also lands here. Any parse error
            // raised by the adapter propagates to the caller.
            return adapter.fromJson(new String(data));
        }

    }
}
