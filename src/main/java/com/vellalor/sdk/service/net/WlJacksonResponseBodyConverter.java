/*
 * Decrypts a response, reads it as the target entity type and reshapes its data field so that
 * nested JSON objects become typed entities. The shape of data decides the path. A JSON array
 * becomes a list of entities. An object holding total and data becomes a paged list. An object
 * holding code becomes a one-item list of that code. Other non-empty objects are merged into the
 * entity by convertEntity, and anything else is returned as parsed. The instanceof checks rely on
 * Jackson turning untyped JSON objects into LinkedHashMap and arrays into ArrayList.
 */
package com.vellalor.sdk.service.net;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;
import com.vellalor.sdk.entity.BaseEntity;
import com.vellalor.sdk.util.MgLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class WlJacksonResponseBodyConverter<T extends BaseEntity> implements Converter<ResponseBody, T> {
    private final ObjectReader adapter;
    private final ObjectMapper mapper;

    WlJacksonResponseBodyConverter(ObjectReader adapter, ObjectMapper mapper) {
        this.adapter = adapter;
        this.mapper = mapper;
    }

    /**
     * Re-serializes the envelope's data value and reads it as the target type, so the fields
     * nested inside data land on the entity. code, time, msg and data are then copied from the
     * envelope. For example, {code:0,msg:"ok",data:{name:"x"}} gives an entity with name x, code 0
     * and msg ok.
     */
    private T convertEntity(BaseEntity baseEntity) throws IOException {
        String json = mapper.writeValueAsString(baseEntity.data);
        BaseEntity read = adapter.readValue(json);
        read.code = baseEntity.code;
        read.time = baseEntity.time;
        read.msg = baseEntity.msg;
        read.data = baseEntity.data;
        return (T) read;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        T result = null;
        try {
            byte[] bytes = value.bytes();
            EncryptInterceptor encryptInterceptor = new EncryptInterceptor();
            byte[] decrypt = encryptInterceptor.decrypt(bytes);
            MgLog.msg("response :" + new String(decrypt));
            BaseEntity read = adapter.readValue(decrypt);
            if (read.data == "") {
                result = (T) read;
            } else if (read.data instanceof ArrayList) {
                BaseEntity realResult = new BaseEntity();

                List<BaseEntity> list = new ArrayList<>();
                List<Object> data = (List<Object>) read.data;
                // Only map elements are kept. Each one is round-tripped through JSON and read with
                // the same typed reader, so strings or numbers in the array are dropped.
                for (int i = 0; i < data.size(); i++) {
                    Object o = data.get(i);
                    if (o instanceof LinkedHashMap) {
                        String json = mapper.writeValueAsString(o);
                        BaseEntity read1 = adapter.readValue(json);
                        list.add(read1);
                    }
                }
                realResult.code = read.code;
                realResult.msg = read.msg;
                realResult.time = read.time;
                realResult.data = list;
                result = (T) realResult;

            } else if (read.data instanceof LinkedHashMap) {
                if (((LinkedHashMap) read.data).size() > 0) {
                    LinkedHashMap dataMap = (LinkedHashMap) read.data;
//            是带有列表信息的entity
                    BaseEntity realResult = new BaseEntity();
                    if (dataMap.get("total") != null && dataMap.get("data") != null) {
                        List<BaseEntity> list = new ArrayList<>();
                        // A total/data object whose inner data is not an array is merged like a
                        // plain object.
                        if (!(dataMap.get("data") instanceof ArrayList)) {
                            result = convertEntity(read);
                        } else {
                            List<Object> data = (ArrayList<Object>) dataMap.get("data");
                            for (int i = 0; i < data.size(); i++) {
                                Object o = data.get(i);
                                if (o instanceof LinkedHashMap) {
                                    String json = mapper.writeValueAsString(o);
                                    BaseEntity read1 = adapter.readValue(json);
                                    list.add(read1);
                                }
                            }
                            realResult.code = read.code;
                            realResult.msg = read.msg;
                            realResult.time = read.time;
                            realResult.data = list;
                            // Both casts expect Integer values. Jackson reads a number beyond int
                            // range as Long, which makes the cast throw; the catch below then
                            // rethrows it as IOException.
                            realResult.total = (Integer) dataMap.get("total");
                            realResult.offset = (Integer) dataMap.get("offset");
                            result = (T) realResult;
                        }

                    } else if (dataMap.get("code") != null) {
//                编码
                        List<String> list = new ArrayList<>();
                        // The code value is cast to String, so a numeric code throws here.
                        String code = (String) dataMap.get("code");
                        list.add(code);
                        realResult.code = read.code;
                        realResult.msg = read.msg;
                        realResult.time = read.time;
                        realResult.data = list;
                        result = (T) realResult;

                    } else {
//            不带列表的entity
                        result = convertEntity(read);
                    }
                } else {
                    result = (T) read;
                }
            } else {
                result = (T) read;
            }


        } catch (Exception e) {
            // Every failure, including decryption and cast errors, is printed and rethrown as
            // IOException, the only checked exception convert may throw.
            e.printStackTrace();
            throw new IOException(e);
        } finally {
            // The response body is closed on every path, including failures.
            value.close();
        }
        return result;
    }
}
