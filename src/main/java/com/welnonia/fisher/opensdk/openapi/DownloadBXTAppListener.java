/*
 * Declares two no-argument callbacks, onStart and onCompleted, for a listener to implement.
 */
package com.welnonia.fisher.opensdk.openapi;

public interface DownloadBXTAppListener {

    void onStart();

    void onCompleted();

}
