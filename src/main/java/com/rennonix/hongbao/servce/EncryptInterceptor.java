/*
 * Signs and AES-encrypts outgoing JSON request bodies, and AES-decrypts response bodies. encrypt
 * parses the JSON into a TreeMap so the keys are visited in sorted order. It joins each key with
 * its value, appends ConfigInfoManager.appKey, lowercases the whole string and MD5-hashes it. The
 * hash is stored under "sign", and the map is re-serialised and encrypted.
 */
package com.rennonix.hongbao.servce;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.rennonix.hongbao.ConfigInfoManager;
import com.rennonix.hongbao.utils.AESUtil;
import com.rennonix.hongbao.utils.LogUtil;
import com.rennonix.hongbao.utils.MD5Util;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class EncryptInterceptor {
    String signKey = "sign";
    public byte[] decrypt(byte[] data) throws Exception {
        return AESUtil.decrypt(data);
    }

    public byte[] encrypt(String requestBody) throws Exception {
        ObjectMapper objectMapper = new ObjectMapper();
        // The TreeMap sorts the keys, so the signed text does not depend on field order:
        // {"b":2,"a":1} yields "a=1b=2" followed by the app key.
        TreeMap<Object, Object> map = objectMapper.readValue(requestBody, TreeMap.class);
        Iterator<Map.Entry<Object, Object>> iterator = map.entrySet().iterator();

        //处理sign
        StringBuilder string = new StringBuilder();
        string.delete(0, string.length());
        LogUtil.msg("string =" + string.toString());
        while (iterator.hasNext()) {
            Map.Entry<Object, Object> next = iterator.next();
            // A null value contributes only "key=". A "sign" key already in the body is included
            // in the hashed text and then overwritten below.
            string.append(next.getKey()).append("=").append(next.getValue() == null ? "" : next.getValue());
        }
        //拼接key
        string.append(ConfigInfoManager.appKey);
        //md5
        String sign = MD5Util.MD5(string.toString().toLowerCase(Locale.ROOT));

        LogUtil.msg("sign md5 value =" + sign);
        //添加sign到请求参数中
        map.put(signKey, sign);

        byte[] bytes = objectMapper.writeValueAsBytes(map);
        LogUtil.msg("request :" + new String(bytes));
        return AESUtil.encrypt(bytes);
    }

    public byte[] encrypt(byte[] requestBody) throws Exception {
        // Decodes with the platform default charset before parsing.
        return encrypt(new String(requestBody));
    }
}
