package com.ql.sdk.utils;

import android.content.Context;

import com.ql.sdk.bean.BaseBean;

/** signs and encrypts a ql bean as the SDK's own requests are (service.net.EncryptInterceptor) */
public class EncryptInterceptor {

    public byte[] encrypt(Context context, BaseBean bean) throws Exception {
        return new com.vellalor.sdk.service.net.EncryptInterceptor().encrypt(bean.toJson());
    }
}
