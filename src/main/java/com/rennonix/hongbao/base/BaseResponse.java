package com.rennonix.hongbao.base;

/** the server's reply (code 1 = success, msg, time, data), as the SDK's */
public class BaseResponse<T> extends com.vellalor.sdk.bean.BaseResponse<T> {
}
