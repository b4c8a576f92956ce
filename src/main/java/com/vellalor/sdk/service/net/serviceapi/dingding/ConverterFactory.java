/*
 * Gives Retrofit converters that write request objects as JSON and read replies from JSON with
 * Gson, with no encryption step in between.
 */
package com.vellalor.sdk.service.net.serviceapi.dingding;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/** plain JSON (Gson) both ways: the robot's API is not encrypted */
public class ConverterFactory extends Converter.Factory {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private final Gson gson = new Gson();

    public static ConverterFactory create() {
        return new ConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Resolved once per service method type. The returned converter reuses this adapter for
        // every response of that type.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return value -> {
            try {
                // Reads the body as a character stream, and closes it in finally even when parsing
                // throws.
                return adapter.fromJson(value.charStream());
            } finally {
                value.close();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Serialises the object directly into a UTF-8 JSON body. A null value becomes the JSON
        // literal null.
        return value -> RequestBody.create(MEDIA_TYPE, gson.toJson(value));
    }
}
