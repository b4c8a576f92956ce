/*
 * Tracks downloads in a singleton by URL on top of FileDownloader. init configures the library and
 * sets the storage folder. start and updateVersion then build a task, register the bean in an
 * in-memory list and launch it. The listener from createFileDownloadListener finds the bean by the
 * task's URL on each callback, updates its status, bytes and speed, and forwards the event to the
 * bean's own listener. Finished beans are dropped from the list. The list is shared by reference
 * with callers of getDownloadQueue, and remove deletes the downloaded file as well.
 */
package com.vellalor.sdk.download;

import android.content.Context;
import android.text.TextUtils;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.services.DownloadMgrInitialParams;
import com.vellalor.sdk.listener.OnInterfaceCalled;

import java.io.File;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;


public class DownloadControl {

    /**
     * Folder for downloaded files; null until init or setLocalPath runs, and start builds every
     * file path from it.
     */
    private String mRootPath;
    /**
     * Holds at most one bean per URL, because start and updateVersion only add a bean when its URL
     * is absent.
     */
    private List<DownloadBean> mDownloadList = new ArrayList<>();
    private OnInterfaceCalled mCompleCallback;

    public static DownloadControl getImpl() {
        return HolderClass.INSTANCE;
    }

    /**
     * Both arguments are ignored; it only tells the registered callback that a download finished,
     * with true.
     */
    public void complete(Context context, String localPath) {
        if (mCompleCallback != null) {
            mCompleCallback.onCall(true);
        }
    }

    /**
     * A fresh listener is made per task, but it holds no state of its own: every callback works
     * through the shared list, so events for a URL that is no longer tracked are ignored.
     */
    public FileDownloadSampleListener createFileDownloadListener() {
        return new FileDownloadSampleListener() {
            @Override
            protected void completed(BaseDownloadTask task) {
                super.completed(task);
                if (isDownloading(task.getUrl())) {
                    DownloaderListener listener = null;
                    DownloadBean b = getDownloadBean(task.getUrl());
                    // Completion reports no final byte count here, so progress is pinned to the
                    // last known total.
                    b.soFarBytes = b.totalBytes;
                    b.status = -3; // completed
                    b.speed = task.getSpeed();
                    listener = b.listener;
                    if (listener != null)
                        listener.completed(task);

                    // Removed after the listener runs, so the listener can still look the bean up;
                    // later lookups for this URL return null.
                    mDownloadList.remove(b);
                }
            }

            @Override
            protected void connected(BaseDownloadTask task, String etag,
                                     boolean isContinue, int soFarBytes, int totalBytes) {
                super.connected(task, etag, isContinue, soFarBytes, totalBytes);
                if (isDownloading(task.getUrl())) {
                    DownloaderListener listener = null;
                    DownloadBean b = getDownloadBean(task.getUrl());
                    // The task id is recorded here so paused(taskId) can later stop this download.
                    b.taskId = task.getId();
                    b.status = 2; // connected
                    b.speed = task.getSpeed();
                    // Looks the bean up a second time by URL; this yields the same bean as b.
                    listener = getDownloadBean(task.getUrl()).listener;
                    if (listener != null)
                        listener.connected(task, etag, isContinue, soFarBytes,
                                totalBytes);

                }
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                super.error(task, e);
                if (isDownloading(task.getUrl())) {
                    DownloaderListener listener = null;
                    DownloadBean db = getDownloadBean(task.getUrl());
                    listener = db.listener;
                    // The bean stays in the list on error, so the same URL can be started again
                    // without being added twice.
                    db.status = -1; // error

                    if (listener != null)
                        listener.error(task, e);
                }
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes,
                                  int totalBytes) {
                super.paused(task, soFarBytes, totalBytes);
                // Only the bean's status and speed change on pause; the bean's listener is not
                // told.
                if (isDownloading(task.getUrl())) {
                    DownloadBean b = getDownloadBean(task.getUrl());
                    b.status = -2; // paused
                    b.speed = task.getSpeed();
                }
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes,
                                    int totalBytes) {
                super.progress(task, soFarBytes, totalBytes);
                if (isDownloading(task.getUrl())) {
                    DownloaderListener listener = null;
                    DownloadBean b = getDownloadBean(task.getUrl());
                    b.soFarBytes = soFarBytes;
                    b.totalBytes = totalBytes;
                    b.status = 3; // progress
                    b.speed = task.getSpeed();

                    listener = b.listener;
                    if (listener != null)
                        listener.progress(task, soFarBytes, totalBytes);
                }
            }
        };

    }

    /**
     * Returns the first bean whose URL equals the given one, or null when none matches or url is
     * null.
     */
    public DownloadBean getDownloadBean(String url) {
        DownloadBean b = null;
        Iterator iterator = mDownloadList.iterator();
        while (iterator.hasNext()) {
            DownloadBean bean = (DownloadBean) iterator.next();
            if (bean.url != null && bean.url.equals(url)) {
                b = bean;
                break;
            }
        }
        return b;
    }

    /**
     * Returns the live list, not a copy, so changes by the caller affect tracking.
     */
    public List<DownloadBean> getDownloadQueue() {
        return mDownloadList;
    }

    public String getLocalPath() {
        return mRootPath;
    }

    /**
     * Passes straight through to FileDownloader's status lookup for that URL and file path.
     */
    public byte getStatus(String url, String path) {
        byte a = FileDownloader.getImpl().getStatus(url, path);

        return a;
    }

    public int getTaskSize() {
        return mDownloadList.size();
    }

    /**
     * Sets an 80-second connect timeout and a direct connection with no proxy, then points storage
     * at an "atmp" folder inside the app's files directory; this must run before start or
     * updateVersion.
     */
    public void init(Context context) {
        FileDownloader.init(context, new DownloadMgrInitialParams.InitCustomMaker()
                .connectionCreator(new FileDownloadUrlConnection.Creator(new FileDownloadUrlConnection.Configuration()
                        .connectTimeout((int) TimeUnit.SECONDS.toMillis(80))
                        .proxy(Proxy.NO_PROXY))));


        mRootPath = context.getFilesDir().getAbsolutePath() + File.separator + "atmp";
    }

    /**
     * A gameId of -1 never matches, even when the argument is also -1.
     */
    public boolean isDownloading(int gameId) {
        boolean a = false;
        Iterator iterator = mDownloadList.iterator();
        while (iterator.hasNext()) {
            DownloadBean bean = (DownloadBean) iterator.next();
            if (bean.gameId != -1 && bean.gameId == gameId) {
                a = true;
                break;
            }
        }

        return a;
    }

    public boolean isDownloading(String url) {
        boolean a = false;
        Iterator iterator = mDownloadList.iterator();
        while (iterator.hasNext()) {
            DownloadBean tmp = (DownloadBean) iterator.next();
            if (tmp.url != null && tmp.url.equals(url)) {
                a = true;
                break;
            }
        }

        return a;
    }

    /**
     * Maps the downloader state to the code the caller acts on next: 3 (in progress) becomes -2,
     * -3 (completed) stays -3, -2 or -1 (paused or error) becomes 6, and anything else becomes 0;
     * an untracked URL gives -100. For example, a paused tracked download returns 6.
     */
    public byte logic(String url) {
        byte b = -100;
        DownloadBean db = getDownloadBean(url);
        if (db == null) return b;
        b = FileDownloader.getImpl().getStatus(db.url, db.localpath);
        // map the downloader status to the state shown for the next action
        if (b == 3) {
            b = -2;
        } else if (b == -3) {
            b = -3;
        } else if (b == -2 || b == -1) {
            b = 6;
        } else {
            b = 0;
        }
        return b;
    }

    public void paused(int taskId) {
        FileDownloader.getImpl().pause(taskId);
    }

    public void remove(DownloadBean bean) {
        int pos = -1;
        for (int i = 0; i < mDownloadList.size(); i++) {
            DownloadBean b = mDownloadList.get(i);
            // A row matches on the same real gameId or on the same URL, and rows with an empty URL
            // are skipped.
            if (!TextUtils.isEmpty(b.url) && ((b.gameId != -1 && b.gameId == bean.gameId) || b.url.equals(bean.url))) {
                pos = i;
                break;
            }
        }

        if (pos != -1) {
            mDownloadList.remove(pos);
        }

        // The file at the bean's path is deleted whether or not a row matched.
        File f = new File(bean.localpath);
        f.delete();
    }

    public void setLocalPath(String path) {
        mRootPath = path;
    }

    public void setOnCompleback(OnInterfaceCalled callback) {
        mCompleCallback = callback;
    }

    /**
     * The file goes to the root folder under the bean's name, and the URL is used as the task tag.
     * The bean's localpath is overwritten with that path. If the URL is already queued, the
     * earlier bean stays in the list and keeps receiving callbacks. Returns the id from the task's
     * start.
     */
    public int start(DownloadBean bean) {
        String mPath = mRootPath + File.separator + bean.name;
        BaseDownloadTask downloadTask = FileDownloader.getImpl()
                .create(bean.url).setPath(mPath, false)
                .setCallbackProgressTimes(300)
                .setMinIntervalUpdateSpeed(400).setTag(bean.url)
                .setListener(createFileDownloadListener());

        bean.localpath = mPath;

        if (!isDownloading(bean.url)) {
            mDownloadList.add(bean);
        }

        return downloadTask.start();
    }

    /**
     * Same as start except the file name gets an ".apk" suffix, e.g. name "game" is saved as
     * root/game.apk.
     */
    public int updateVersion(DownloadBean bean) {
        String mPath = mRootPath + File.separator + bean.name + ".apk";
        BaseDownloadTask downloadTask = FileDownloader.getImpl()
                .create(bean.url).setPath(mPath, false)
                .setCallbackProgressTimes(300)
                .setMinIntervalUpdateSpeed(400).setTag(bean.url)
                .setListener(createFileDownloadListener());

        bean.localpath = mPath;

        if (!isDownloading(bean.url)) {
            mDownloadList.add(bean);
        }

        return downloadTask.start();
    }

    /**
     * The holder idiom creates the single instance lazily and thread-safely on the first getImpl
     * call.
     */
    private static final class HolderClass {
        private static final DownloadControl INSTANCE = new DownloadControl();
    }

}
