/*
 * Builds one Retrofit-backed Service lazily and hands it out. getInstance creates the holder
 * object once under double-checked locking, then returns the static service that the constructor
 * set.
 */
package com.vellalor.sdk.service.net.serviceapi;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.vellalor.sdk.util.Constants;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class ServiceApi2 {

    private static volatile ServiceApi2 mServiceApi;
    private static final int TIME_INTERVAL_REQUEST = 1000;
    /**
     * Static, and assigned only inside the constructor, so it stays null until the first
     * getInstance call. The holder object itself is never returned.
     */
    private static Service service;

    private ServiceApi2() {
        // No timeouts or interceptors are configured here, so OkHttp's defaults apply.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .build();

        service = new Retrofit.Builder()
                .baseUrl(Constants.API_BASE_URL)
                .addConverterFactory(ConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build()
                .create(Service.class);
    }

    public static Service getInstance() {
        if (mServiceApi == null) {
            synchronized (ServiceApi2.class) {
                if (mServiceApi == null) {
                    mServiceApi = new ServiceApi2();
                }
            }
        }
        return service;
    }


}
