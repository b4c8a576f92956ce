/*
 * Builds a TLS SSLContext and keeps the X509TrustManager behind it, so both can be handed to an
 * HTTP client together. The trust source is the given key store when it holds at least one entry.
 * Otherwise the factory is initialised with null, which selects the platform's default trust
 * store.
 */
package com.vellalor.sdk.service;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/** a TLS context that trusts the certificates of the given key store, or the system's when it holds none */
public class SSLSocketFactoryImp {
    private final SSLContext sslContext;
    private final X509TrustManager trustManager;

    public SSLSocketFactoryImp(KeyStore keyStore) throws NoSuchAlgorithmException, KeyManagementException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // Stays null for a null, empty or unloaded key store. TrustManagerFactory.init(null) then
        // uses the system certificate authorities.
        KeyStore trusted = null;
        try {
            if (keyStore != null && keyStore.size() > 0) {
                trusted = keyStore;
            }
        } catch (KeyStoreException e) {
            // a key store that was never loaded: the system's trust
        }
        try {
            factory.init(trusted);
        } catch (KeyStoreException e) {
            // The store error is wrapped so the constructor only declares the two checked
            // exceptions it already throws.
            throw new KeyManagementException(e);
        }
        X509TrustManager found = null;
        // If the factory returns more than one X509TrustManager, the loop keeps the last one.
        for (TrustManager tm : factory.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                found = (X509TrustManager) tm;
            }
        }
        trustManager = found;
        sslContext = SSLContext.getInstance("TLS");
        // With no key managers and the default SecureRandom, the context only checks server
        // certificates and presents no client certificate.
        sslContext.init(null, new TrustManager[]{trustManager}, null);
    }

    public SSLContext getSSLContext() {
        return sslContext;
    }

    public X509TrustManager getTrustManager() {
        return trustManager;
    }
}
