/*
 * Turns Retrofit request bodies into encrypted JSON and builds response converters from Gson
 * adapters for each declared return type. Every request body is sent with the JSON media type and
 * holds the encrypted text, not the plain Gson output.
 */
package com.rennonix.hongbao.servce.serviceapi;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.rennonix.hongbao.servce.EncryptInterceptor;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/** Gson converters: requests are signed and encrypted (EncryptInterceptor), replies decrypted (WlJacksonResponseBodyConverter) */
public class ConverterFactory extends Converter.Factory {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private final Gson gson = new Gson();

    public static ConverterFactory create() {
        return new ConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The adapter is looked up for the exact declared type, so generic arguments such as the
        // data type of a response are kept.
        TypeAdapter adapter = gson.getAdapter(TypeToken.get(type));
        return new WlJacksonResponseBodyConverter(adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return value -> {
            try {
                // A new EncryptInterceptor encrypts each request's JSON; any failure is rethrown
                // as IOException, the only checked exception a Retrofit Converter may throw.
                return RequestBody.create(MEDIA_TYPE, new EncryptInterceptor().encrypt(gson.toJson(value)));
            } catch (Exception e) {
                throw new IOException(e);
            }
        };
    }
}
