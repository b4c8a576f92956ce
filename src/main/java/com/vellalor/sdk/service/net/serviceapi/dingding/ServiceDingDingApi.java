/*
 * Lazily builds one shared Retrofit client for the ServiceDingDing interface. getInstance uses
 * double-checked locking on the volatile instance field. The private constructor creates an OkHttp
 * client with the SSLSocketFactoryImp socket factory and a hostname verifier that delegates to the
 * platform default. It then stores the created service in a static field, and getInstance returns
 * that field.
 */
package com.vellalor.sdk.service.net.serviceapi.dingding;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.vellalor.sdk.service.SSLSocketFactoryImp;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class ServiceDingDingApi {

    /**
     * Set only by the constructor; getInstance returns this service rather than the
     * ServiceDingDingApi wrapper.
     */
    private static ServiceDingDing service;
    private static volatile ServiceDingDingApi mServiceApi;
    private ServiceDingDingApi() {
        SSLSocketFactoryImp sslSocketFactory = null;
        HostnameVerifier hostnameVerifier=null;
        try {
            KeyStore localTrustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            sslSocketFactory = new SSLSocketFactoryImp(localTrustStore);
            hostnameVerifier=new HostnameVerifier() {
                @Override
                public boolean verify(String s, SSLSession sslSession) {
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
                }
            };
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }
        // Takes both the SSL socket factory and the trust manager from SSLSocketFactoryImp, and
        // uses the delegating verifier for host checks.
        OkHttpClient client = new OkHttpClient.Builder().sslSocketFactory(sslSocketFactory.getSSLContext().getSocketFactory(), sslSocketFactory.getTrustManager()).hostnameVerifier(hostnameVerifier).build();
        // Responses are decoded by ConverterFactory, and the call adapter makes calls return
        // RxJava2 Observables. Every relative path in ServiceDingDing resolves against the fixed
        // base URL.
        service = new Retrofit.Builder()
                .baseUrl("https://oapi.dingtalk.com")
                .addConverterFactory(ConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build()
                .create(ServiceDingDing.class);

    }

    public static ServiceDingDing getInstance() {
        if (null == mServiceApi) {
            synchronized (ServiceDingDingApi.class) {
                if (null == mServiceApi) {
                    mServiceApi = new ServiceDingDingApi();
                }
            }
        }
        return service;
    }
}
