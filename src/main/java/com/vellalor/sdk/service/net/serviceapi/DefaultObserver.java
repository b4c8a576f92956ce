/*
 * Turns each RxJava callback into one of two outcomes, onSuccess or onFail. onNext sends only a
 * BaseResponse whose code is 1 to onSuccess, and sends everything else to onFail as a message.
 * onError sorts the Throwable into an ExceptionReason and passes it to onException, which turns
 * each reason into a fixed message for onFail. Subclasses implement onSuccess and onFail, and can
 * override onException to change the wording.
 */
package com.vellalor.sdk.service.net.serviceapi;

import com.fasterxml.jackson.core.JsonParseException;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.vellalor.sdk.bean.BaseResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

/**
 * 默认观察者类
 * 主要是对错误进行处理
 * 以及将服务器返回的状态都在这个类中处理。
 */
public abstract class DefaultObserver<T> implements Observer<T> {

    /**
     * The Disposable is not stored, so this observer keeps no handle for cancelling the request.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        //code判断是否正确
        if(t instanceof BaseResponse){
            BaseResponse tmp=(BaseResponse)t;
            // Only code 1 counts as success; any other code (0, negative, and so on) passes the
            // server's own msg to onFail.
            if(tmp.code!=1){
                onFail(tmp.msg);
            }
            else {
                onSuccess(t);
            }
        }
        else {
            // A null item also ends up here, because instanceof is false for null.
            onFail("数据结构不符合规范");
        }
    }

    @Override
    public void onError(Throwable e) {
        // Only the first matching check applies, so an exception that fits several groups takes
        // the earliest reason listed.
        if (e instanceof HttpException) {             //   HTTP错误
            onException(ExceptionReason.BAD_NETWORK);
        } else if (e instanceof ConnectException
                || e instanceof UnknownHostException) {   //   连接错误
            onException(ExceptionReason.CONNECT_ERROR);
        } else if (e instanceof InterruptedIOException) {   //  连接超时
            onException(ExceptionReason.CONNECT_TIMEOUT);
        } else if (e instanceof JsonParseException
                || e instanceof com.google.gson.JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {   //  解析错误
            // The Gson exception is fully qualified because the imported JsonParseException is the
            // Jackson one.
            onException(ExceptionReason.PARSE_ERROR);
        } else {
            // A plain IOException, such as the one the response converter throws when decryption
            // fails, falls through to here.
            onException(ExceptionReason.UNKNOWN_ERROR);
        }
    }

    @Override
    public void onComplete() {

    }

    /**
     * 请求异常
     *
     * @param reason 异常原因
     */
    public void onException(ExceptionReason reason) {
        // UNKNOWN_ERROR and any other value share the default message.
        switch (reason) {
            case CONNECT_ERROR:
                onFail("连接错误");
                break;

            case CONNECT_TIMEOUT:
                onFail("连接超时");
                break;

            case BAD_NETWORK:
                onFail("网络问题");
                break;

            case PARSE_ERROR:
                onFail("解析数据失败");
                break;

            case UNKNOWN_ERROR:
            default:
                onFail("未知错误");
                break;
        }
    }

    /**
     * 请求成功，返回 code 码正常
     */
    public abstract void onSuccess(T t);

    /**
     * 请求失败，返回 code 值有异常或请求异常
     */
    public abstract void onFail(String msg);

    /**
     * 请求异常
     */
    public enum ExceptionReason {
        /**
         * 解析数据失败
         */
        PARSE_ERROR,
        /**
         * 网络问题
         */
        BAD_NETWORK,
        /**
         * 连接错误
         */
        CONNECT_ERROR,
        /**
         * 连接超时
         */
        CONNECT_TIMEOUT,
        /**
         * 未知错误
         */
        UNKNOWN_ERROR,
    }
}
