/*
 * Converts a response body into a BaseResponse subtype with a Gson TypeAdapter, after logging the
 * raw text. When the top-level data field is an empty string or an empty array, it removes data
 * before parsing. It then sets code, msg, time and an empty data on the result by hand. Otherwise,
 * or when the JSON lacks any of those fields, it parses the original text unchanged.
 */
package com.vellalor.sdk.service.net.serviceapi.dingding;

import com.google.gson.TypeAdapter;
import com.vellalor.sdk.bean.BaseResponse;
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
        // 响应体只能读取一次
        String json = new String(value.bytes());
        // The text is decoded with the platform default charset, logged, and then reused by every
        // parse path below.
        MgLog.msg("response :" + json);
        JSONObject jsonObject;
        String data;
        int code;
        String msg;
        String time;
        BaseResponse bean;
        try {
            jsonObject = new JSONObject(json);
            data = jsonObject.getString("data");
            if (data.equals("") || data.equals("[]")) {
                code = jsonObject.getInt("code");
                msg = jsonObject.getString("msg");
                time = jsonObject.getString("time");
                jsonObject.remove("data");
                bean = adapter.fromJson(jsonObject.toString());
                bean.code = code;
                bean.data =  "";
                bean.time = time;
                bean.msg = msg;
                return (T) bean;
            } else {
                return (T) adapter.fromJson(json);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return (T) adapter.fromJson(json);
        }
    }


}
