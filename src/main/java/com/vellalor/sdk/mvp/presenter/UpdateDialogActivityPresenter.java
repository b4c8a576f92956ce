/*
 * Runs the download-manager dialog: on create it shows the current download queue in a list and
 * gives every queued item a listener that refreshes its row as the download connects, progresses,
 * pauses, fails or completes. Rows are found by the task's tag, and each row's view holder is read
 * from a second tag keyed by the layout_download_item id, so the adapter must set both tags. The
 * dialog cannot be dismissed by touching outside it, and destroying it removes the first queued
 * download and ends the process.
 */
package com.vellalor.sdk.mvp.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.vellalor.sdk.download.DownloadBean;
import com.vellalor.sdk.download.DownloadControl;
import com.vellalor.sdk.download.DownloadManagerAdapter;
import com.vellalor.sdk.download.DownloaderListener;
import com.vellalor.sdk.mvp.BasePresenter;
import com.vellalor.sdk.mvp.Iface.IUpdateDialogActivityPrsenter;
import com.base.sdk.util.MResource;

import java.util.List;

public class UpdateDialogActivityPresenter extends BasePresenter implements IUpdateDialogActivityPrsenter {

    /**
     * Intent extra key and its two type values; none of them is read inside this class.
     */
    public static final String INTENT_EXTRA_DOWNLOAD = "extra_downloan_type";
    public static final int INTENT_EXTRA_DOWNLOAD_SDK = 90001;
    public static final int INTENT_EXTRA_DOWNLOAD_GAME = 90002;

    private Activity mActivity;
    private ListView mLvDownload;
    private DownloadManagerAdapter mAdapter;

    @Override
    public void onPCreate(Activity activity, Bundle savedInstanceState) {
        mActivity = activity;
        prepareDownloadTask();
    }


    /**
     * Called from onPCreate after mActivity is set, since every lookup here uses it.
     */
    private void prepareDownloadTask() {
        mLvDownload = mActivity.findViewById(MResource.getIdByName(mActivity, "id", "rv_download_manager"));
        List<DownloadBean> downloads = DownloadControl.getImpl().getDownloadQueue();
        // With an empty queue no adapter is made and mAdapter stays null, which onPDestroy checks.
        if (downloads.size() > 0) {
            mAdapter = new DownloadManagerAdapter();
            mAdapter.setDownloads(downloads);
            mAdapter.setType(true);
            mLvDownload.setAdapter(mAdapter);
            for (final DownloadBean downloadBean : downloads) {
                // Replaces each bean's listener with one that updates this list's row for that
                // bean.
                downloadBean.listener = createFileDownloadListener(downloadBean);
            }
        }
        Log.d("prepareDownloadTask", "setFinishOnTouchOutside");
        // Stops a touch outside the window from finishing the activity, so the dialog stays open
        // until closed another way.
        mActivity.setFinishOnTouchOutside(false);
    }


    private DownloaderListener createFileDownloadListener(final DownloadBean bean) {
        return new DownloaderListener() {
            @Override
            public void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.progress(task, soFarBytes, totalBytes);
                // findViewWithTag returns null when the row is not among the list's current child
                // views, e.g. scrolled away; such updates are skipped.
                final View convertView = mLvDownload.findViewWithTag(task.getTag());
                if (convertView != null) {


                    DownloadManagerAdapter.DownloadViewHolder viewHolder = (DownloadManagerAdapter.DownloadViewHolder) convertView.getTag(MResource.getIdByName(mActivity, "id", "layout_download_item"));
                    viewHolder.updateControlViewForStatus(bean);
                }
                Log.d("DownloadListener", "progress");
            }

            @Override
            public void completed(BaseDownloadTask task) {
                super.completed(task);
                Log.d("DownloadListener", "completed");
                final View convertView = mLvDownload.findViewWithTag(task.getTag());
                if (convertView != null) {
                    DownloadManagerAdapter.DownloadViewHolder viewHolder = (DownloadManagerAdapter.DownloadViewHolder) convertView.getTag(MResource.getIdByName(mActivity, "id", "layout_download_item"));
                    viewHolder.updateControlViewForStatus(bean);
                }
            }

            @Override
            public void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.paused(task, soFarBytes, totalBytes);
                Log.d("DownloadListener", "paused");
                final View convertView = mLvDownload.findViewWithTag(task.getTag());
                if (convertView != null) {
                    DownloadManagerAdapter.DownloadViewHolder viewHolder = (DownloadManagerAdapter.DownloadViewHolder) convertView.getTag(MResource.getIdByName(mActivity, "id", "layout_download_item"));
                    viewHolder.updateControlViewForStatus(bean);
                }
            }

            @Override
            public void error(BaseDownloadTask task, Throwable e) {
                super.error(task, e);
                Log.d("DownloadListener", "error");
                final View convertView = mLvDownload.findViewWithTag(task.getTag());
                if (convertView != null) {


                    DownloadManagerAdapter.DownloadViewHolder viewHolder = (DownloadManagerAdapter.DownloadViewHolder) convertView.getTag(MResource.getIdByName(mActivity, "id", "layout_download_item"));
                    viewHolder.updateControlViewForStatus(bean);
                }
            }

            @Override
            public void warn(BaseDownloadTask task) {
                // Only logs; a warning leaves the row unchanged.
                super.warn(task);
                Log.d("DownloadListener", "warn");
            }

            @Override
            public void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                super.connected(task, etag, isContinue, soFarBytes, totalBytes);
                Log.d("DownloadListener", "connected");
                final View convertView = mLvDownload.findViewWithTag(task.getTag());
                if (convertView != null) {


                    DownloadManagerAdapter.DownloadViewHolder viewHolder = (DownloadManagerAdapter.DownloadViewHolder) convertView.getTag(MResource.getIdByName(mActivity, "id", "layout_download_item"));
                    viewHolder.updateControlViewForStatus(bean);
                }
                Log.d("DownloadListener", "progress");
            }
        };
    }


    @Override
    public void onPDestroy() {
        if (mAdapter != null) {
            // Only the first adapter item is removed from the download queue; any other queued
            // downloads are left in it.
            if (mAdapter.getItem(0)!=null){
                DownloadBean downloadBean = (DownloadBean) mAdapter.getItem(0);
                DownloadControl.getImpl().remove(downloadBean);
            }


        }
        // Ends the whole process once the dialog is destroyed, so nothing in the app runs after
        // this screen.
        System.exit(0);
    }







}
