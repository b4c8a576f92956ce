/*
 * Retrofit interface with one call that POSTs a ReqErrorLog as the JSON body to robot/send, passes
 * access_token as a query parameter and emits the parsed LogResponse.
 */
package com.vellalor.sdk.service.net.serviceapi.dingding;

import com.vellalor.sdk.bean.LogResponse;
import com.vellalor.sdk.service.net.req.ReqErrorLog;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ServiceDingDing {

    /**
     * 发送日志
     */
    @POST("robot/send")
    Observable<LogResponse> log(@Query("access_token") String access_token ,@Body ReqErrorLog req);
}
