/*
 * Passes the given KeyStore to the SDK's TLS socket factory base class, whose constructor may
 * throw algorithm or key-management exceptions.
 */
package com.rennonix.hongbao.servce;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;

/** the SDK's TLS set-up */
public class SSLSocketFactoryImp extends com.vellalor.sdk.service.SSLSocketFactoryImp {
    public SSLSocketFactoryImp(KeyStore keyStore) throws NoSuchAlgorithmException, KeyManagementException {
        super(keyStore);
    }
}
