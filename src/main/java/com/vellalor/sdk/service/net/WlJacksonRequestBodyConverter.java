/*
 * Serializes a request object to JSON bytes with the typed writer, then signs and encrypts them
 * through EncryptInterceptor before wrapping them as the request body.
 */
package com.vellalor.sdk.service.net;

import com.fasterxml.jackson.databind.ObjectWriter;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

public class WlJacksonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private final ObjectWriter adapter;

    WlJacksonRequestBodyConverter(ObjectWriter adapter) {
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        byte[] content=adapter.writeValueAsBytes(value);

        byte[] encryptContent=new byte[0];

        EncryptInterceptor encryptInterceptor = new EncryptInterceptor();
        try {
            // If signing or encryption throws, the stack trace is printed and the body sent is the
            // empty array set above.
            encryptContent= encryptInterceptor.encrypt(content);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return RequestBody.create(MEDIA_TYPE, encryptContent);
    }
}
