/*
 * Retrofit converter factory that joins JSON binding through one shared ObjectMapper with the
 * signing and encryption step. For each body type it builds a typed writer or reader from the
 * mapper. Requests go to WlJacksonRequestBodyConverter, which serializes and then encrypts.
 * Responses go to WlJacksonResponseBodyConverter, which decrypts, reads and reshapes the envelope
 * using the same mapper.
 */
package com.vellalor.sdk.service.net;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;
import com.fasterxml.jackson.databind.ObjectWriter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class WlJacksonConvertFactory extends Converter.Factory {

    private final ObjectMapper mapper;

    /**
     * The constructor is private, so instances come from create. A null mapper fails here when the
     * factory is built, not on the first call.
     */
    private WlJacksonConvertFactory(ObjectMapper mapper) {
        if (mapper == null) {
            throw new NullPointerException("mapper == null");
        }
        this.mapper = mapper;
    }

    public static WlJacksonConvertFactory create() {
        return create(new ObjectMapper());
    }

    public static WlJacksonConvertFactory create(ObjectMapper mapper) {

        return new WlJacksonConvertFactory(mapper);
    }

    /**
     * This method never returns null, so Retrofit uses this converter for any request body type it
     * asks this factory about.
     */
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations,
                                                          Retrofit retrofit) {
        JavaType javaType = mapper.getTypeFactory().constructType(type);
        ObjectWriter writer = mapper.writerWithType(javaType);
        return new WlJacksonRequestBodyConverter(writer);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        JavaType javaType = mapper.getTypeFactory().constructType(type);
        ObjectReader reader = mapper.reader(javaType);
        // The mapper is passed along because the response converter re-serializes nested maps
        // before reading them again.
        return new WlJacksonResponseBodyConverter(reader, mapper);
    }
}
