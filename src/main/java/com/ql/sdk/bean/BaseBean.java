/*
 * Base for request beans: subclasses supply toTreeMap and toJson, and shared helpers wrap JSON as
 * an OkHttp body or encrypt the whole bean into a string.
 */
package com.ql.sdk.bean;

import android.content.Context;

import com.ql.sdk.utils.EncryptInterceptor;

import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BaseBean {

    public TreeMap<String, String> toTreeMap() {
        TreeMap<String, String> map = new TreeMap<>();
        return map;
    }

    public String toJson(){
        String json = "";
        return json;
    }
    public RequestBody createRequestBody(String jsonStr){
        return RequestBody.create(MediaType.parse ("application/json; charset=utf-8"),jsonStr);
    }

    /**
     * Passes this bean to the interceptor's encrypt and decodes the bytes with the platform
     * charset; any exception leaves the empty string as the result.
     */
    public String getAesJson(Context context){
        String jsonStr = "";
        try {
            EncryptInterceptor interceptor = new EncryptInterceptor();
            byte[] bytes = interceptor.encrypt(context,this);
            jsonStr = new String(bytes);
        }catch (Exception e){
            e.printStackTrace();
        }
        return jsonStr;
    }

}
