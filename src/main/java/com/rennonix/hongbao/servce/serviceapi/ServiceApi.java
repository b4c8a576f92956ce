/*
 * Builds the single Retrofit Service used for every request, lazily, on first use. The constructor
 * sets up an OkHttp client with an SSLSocketFactoryImp and a hostname verifier. It then builds
 * Retrofit with the encrypting converter factory and the RxJava2 call adapter, and stores the
 * created Service in a static field. getInstance guards construction with double-checked locking
 * and returns that Service, not the ServiceApi object.
 */
package com.rennonix.hongbao.servce.serviceapi;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.rennonix.hongbao.Constants;
import com.rennonix.hongbao.servce.SSLSocketFactoryImp;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class ServiceApi {
    private static final int TIME_INTERVAL_REQUEST = 1000;
    private static volatile ServiceApi mServiceApi;
    /**
     * Set only as a side effect of the constructor; getInstance returns this field.
     */
    private static Service service;

    private ServiceApi() {
        SSLSocketFactoryImp sslSocketFactoryImp = null;
        HostnameVerifier hostnameVerifier = null;
        try {
            sslSocketFactoryImp = new SSLSocketFactoryImp(KeyStore.getInstance(KeyStore.getDefaultType()));
            hostnameVerifier = new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    // Delegates to the platform default verifier, so hostnames are judged exactly
                    // as HttpsURLConnection would judge them.
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                }
            };
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        }

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .sslSocketFactory(sslSocketFactoryImp.getSSLContext().getSocketFactory(), sslSocketFactoryImp.getTrustManager())
                .hostnameVerifier(hostnameVerifier)
                .build();

        // ConverterFactory handles request encryption and response decryption. The RxJava2 adapter
        // lets Service methods return Observable.
        service = new Retrofit.Builder()
                .baseUrl(Constants.API_BASE_URL)
                .addConverterFactory(ConverterFactory.create())//加解密处理
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
               .client(okHttpClient).build().create(Service.class);


    }

    public static Service getInstance() {
        // The unlocked check skips synchronisation once the instance exists. The second check
        // inside the lock stops two threads that both saw null from each building a client.
        if (mServiceApi == null) {
            synchronized (ServiceApi.class) {
                if (mServiceApi == null)
                    mServiceApi = new ServiceApi();
            }
        }
        return service;
    }
}
