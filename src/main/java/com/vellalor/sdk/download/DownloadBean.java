/*
 * Mutable record for one download, shared between DownloadControl, which updates its progress,
 * speed and status from downloader callbacks, and the list adapter that renders it; gameId -1
 * means no game.
 */
package com.vellalor.sdk.download;

import com.liulishuo.filedownloader.BaseDownloadTask;

public class DownloadBean {
    public String url;
    public String name;
    public String icon;
    public String tag;
    public String localpath;
    public BaseDownloadTask downloadTask;
    public int totalBytes;
    public int soFarBytes;
    public DownloaderListener listener;
    public int status;
    public int taskId;
    public int gameId;
    public String createTime;
    public int speed;
    public String downloadTime;
}
