/*
 * Base listener with empty callbacks, so a subclass overrides only the events it needs.
 * DownloadControl forwards completed, connected, error and progress to a bean's instance; paused
 * and warn are never called from there.
 */
package com.vellalor.sdk.download;

import com.liulishuo.filedownloader.BaseDownloadTask;

public class DownloaderListener {

    public void completed(BaseDownloadTask task) {

    }

    ;

    public void connected(BaseDownloadTask task, String etag,
                          boolean isContinue, int soFarBytes, int totalBytes) {

    }

    ;

    public void error(BaseDownloadTask task, Throwable e) {

    }

    ;

    public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

    }

    ;

    public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

    }

    ;

    public void warn(BaseDownloadTask task) {

    }

}
