/*
 * Adapts an RxJava Observer so subclasses only implement onSuccess and onFail. Each emitted value
 * is passed straight to onSuccess. Each error is sorted by its runtime type into an
 * ExceptionReason, and onException turns that reason into a fixed Chinese message for onFail.
 * Subscription and completion are ignored, so a subclass that needs the Disposable or a completion
 * signal must override those methods.
 */
package com.vellalor.sdk.service.net.serviceapi.dingding;

import com.fasterxml.jackson.core.JsonParseException;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

/**
 * Describe: 钉钉的统一拦截器
 */
public abstract class DingDingObserver<T> implements Observer<T> {
    /**
     * Error categories produced by onError; onException maps each one to a single message string.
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

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T value) {
        // Every emitted value goes to onSuccess, so an Observable that emits several items calls
        // it several times.
        onSuccess(value);
    }

    @Override
    public void onError(Throwable e) {
        // The checks run in order and the first match wins. An HttpException from the Retrofit
        // RxJava2 adapter, which signals a non-2xx response, is reported as BAD_NETWORK rather
        // than as a connection error. Anything unmatched, including a null throwable, falls
        // through to UNKNOWN_ERROR.
        if (e instanceof HttpException) {
            //   HTTP错误
            onException(ExceptionReason.BAD_NETWORK);
        } else if (e instanceof ConnectException ||
                e instanceof UnknownHostException) {
            //   连接错误
            onException(ExceptionReason.CONNECT_ERROR);
        } else if (e instanceof InterruptedIOException) {
            //  连接超时
            onException(ExceptionReason.CONNECT_TIMEOUT);
        } else if (e instanceof JsonParseException || e instanceof com.google.gson.JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            //  解析错误
            onException(ExceptionReason.PARSE_ERROR);
        } else {
            onException(ExceptionReason.UNKNOWN_ERROR);
        }
    }

    @Override
    public void onComplete() {

    }


    /**
     * 请求网络失败
     *
     * @param reason 原因
     */
    public void onException(ExceptionReason reason) {

        // Each case calls onFail exactly once. The default branch also catches any constant not
        // listed, so a new ExceptionReason added without a case produces the unknown-error
        // message.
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
     * 成功回调
     *
     * @param t 返回数据
     */
    public abstract void onSuccess(T t);

    /**
     * 失败消息回调
     *
     * @param message 失败原因
     */
    public abstract void onFail(String message);

}
