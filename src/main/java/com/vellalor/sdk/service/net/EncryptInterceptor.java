/*
 * Signs and encrypts an outgoing JSON object, and decrypts replies. encrypt parses the JSON into a
 * key-sorted map, hashes its pairs together with DeviceManager.appKey, adds the digest under
 * signKey, and hands the re-serialized bytes to AESUtil. decrypt only hands the bytes to AESUtil.
 */
package com.vellalor.sdk.service.net;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.vellalor.sdk.DeviceManager;
import com.vellalor.sdk.util.AESUtil;
import com.vellalor.sdk.util.MD5Util;
import com.vellalor.sdk.util.MgLog;

import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class EncryptInterceptor {
    String signKey = "sign";

    /**
     * 解密数据
     */
    public byte[] decrypt(byte[] data) throws Exception {
        byte[] decrypt = AESUtil.decrypt(data);
        return decrypt;
    }

    /**
     * 加密数据
     */
    public byte[] encrypt(String data) throws Exception {

        ObjectMapper mapper = new ObjectMapper();
        // TreeMap orders keys by String order, so the digest input does not depend on the field
        // order in the JSON. Input that is not a JSON object makes this call throw.
        TreeMap<String, Object> jacksonTreeMapDemo = mapper.readValue(data, TreeMap.class);

        Set<Map.Entry<String, Object>> entries = jacksonTreeMapDemo.entrySet();
        StringBuilder sb = new StringBuilder();

        sb.delete(0, sb.length());
        MgLog.msg("string =" + sb.toString());

        for (Map.Entry<String, Object> next : entries) {

            // A null value adds nothing after '='. For example, {"b":2,"a":null} gives a=b=2, then
            // the app key is appended and the whole string is lowercased before hashing.
            sb.append(next.getKey()).append("=").append(next.getValue() == null ? "" : next.getValue());
        }
        sb.append(DeviceManager.appKey);

        String sign = MD5Util.MD5(sb.toString().toLowerCase(Locale.ROOT));
        MgLog.msg("sign md5 value =" + sign);
        // The signature is added after hashing. An incoming sign entry is therefore part of the
        // digest input and is then replaced here.
        jacksonTreeMapDemo.put(signKey, sign);

        byte[] newData = mapper.writeValueAsBytes(jacksonTreeMapDemo);
        MgLog.msg("request :" + new String(newData));
        byte[] encrypt = AESUtil.encrypt(newData);
        return encrypt;
    }

    /**
     * 加密数据
     */
    public byte[] encrypt(byte[] data) throws Exception {

        String da = new String(data);
        return encrypt(da);
    }
}
