package com.ql.sdk.listener;

/**
 * Callback for role upload results, with a numeric code on failure.
 */
public interface OnUploadCallback {
    void upLoadSucced();
    void upLoadFail(int i,String msg);
}
