/*
 * Adapter that lists DownloadBean rows, each drawn by a DownloadViewHolder from the bean's status,
 * bytes and speed. The update-mode flag hides each row's name and icon. setDownloads copies beans
 * into the adapter's own list, so DownloadControl's queue and this list only meet through delete.
 * Layouts and view ids are resolved by name through MResource.
 */
package com.vellalor.sdk.download;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.base.sdk.util.MResource;

import java.util.ArrayList;
import java.util.List;

public class DownloadManagerAdapter extends BaseAdapter {
    /**
     * A private copy of the beans; the bean objects themselves are shared, so status changes made
     * by DownloadControl show on the next redraw.
     */
    private List<DownloadBean> mDownloadList = new ArrayList<>();
    private boolean isUpdate = false;

    /**
     * 是否是更新模式
     *
     * @param type 当type为true时代表是更新模式
     */
    public void setType(boolean type) {
        isUpdate = type;
    }

    /**
     * Removes the bean from DownloadControl, which also deletes its file, then drops the first row
     * with the same URL here and refreshes the list.
     */
    public void delete(DownloadBean bean) {
        DownloadControl.getImpl().remove(bean);
        for (int i = 0; i < mDownloadList.size(); i++) {
            if (mDownloadList.get(i).url.equals(bean.url)) {
                mDownloadList.remove(i);
                break;
            }
        }
        notifyDataSetChanged();
    }

    public int getCount() {
        return mDownloadList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDownloadList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so row ids carry no identity.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DownloadViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(MResource.getIdByName(parent.getContext(),"layout","vellalor_layout_item_download_list"), null);
            holder = new DownloadViewHolder(convertView, parent);
            // The holder is kept under a keyed tag so the plain tag stays free for the row's URL,
            // set on each bind.
            convertView.setTag(MResource.getIdByName(parent.getContext(),"id","layout_download_item"), holder);
        } else {
            holder = (DownloadViewHolder) convertView.getTag(MResource.getIdByName(parent.getContext(),"id","layout_download_item"));
        }

        DownloadBean task = (DownloadBean) getItem(position);
        convertView.setTag(task.url);
        holder.setup(parent, task);
        return convertView;
    }

    /**
     * A null list is ignored; the list does not refresh itself, so callers need
     * notifyDataSetChanged afterwards.
     */
    public void setDownloads(List<DownloadBean> tasks) {
        if (tasks != null) {
            mDownloadList.clear();
            mDownloadList.addAll(tasks);
        }
    }

    /**
     * Holds the views of one row; its constructor reads isUpdate, so setType must be called before
     * rows are first created.
     */
    public class DownloadViewHolder {
        ImageView iconTv;
        TextView speedTv;
        ProgressBar progress;
        TextView nameTv;
        View view;

        public DownloadViewHolder(View view, ViewGroup parent) {
            this.view=view.findViewById(MResource.getIdByName(parent.getContext(),"id","front"));
            progress = (ProgressBar) view.findViewById(MResource.getIdByName(parent.getContext(),"id","progress_download_item"));
            iconTv = (ImageView) view.findViewById(MResource.getIdByName(parent.getContext(),"id","iv_icon_download_item"));
            speedTv = (TextView) view.findViewById(MResource.getIdByName(parent.getContext(),"id","tv_speed_download_item"));
            nameTv = (TextView) view.findViewById(MResource.getIdByName(parent.getContext(),"id","tv_name_download_item"));
            if (isUpdate) {
                //更新状态下不显示
                nameTv.setVisibility(View.GONE);
                iconTv.setVisibility(View.GONE);
            }
        }

        /**
         * Percentage clamped to 100, e.g. 512 of 2048 bytes gives 25. A total of 0 gives 0 when
         * current is 0, because NaN casts to 0, and 100 otherwise, because the cast saturates.
         */
        public int getProgressScale(int current, int total) {
            int scale = (int) ((float) (((float) current / (float) total) * 100));
            return (scale < 100 ? scale : 100);
        }

        void setup(View parent, DownloadBean task) {
            nameTv.setText(task.name);

            updateControlViewForStatus(task);
        }

        public void updateControlViewForStatus(DownloadBean task) {
            switch (task.status) {
                case 3: // progress
                    int progress = getProgressScale(task.soFarBytes, task.totalBytes);
                    this.progress.setMax(100);
                    this.progress.setProgress(progress);
                    // Speed is shown as KB/s up to 1000; above that it is divided with integer
                    // division, e.g. 2500 shows "2MB / s".
                    speedTv.setText("速度: " + ((task.speed > 1000) ? (String.valueOf((task.speed / 1000)) + "MB / s") : (String.valueOf(task.speed)) + "KB / s"));
                    break;
                case -1: // error
                    int progress1 = getProgressScale(task.soFarBytes, task.totalBytes);
                    this.progress.setMax(100);
                    this.progress.setProgress(progress1);
                    speedTv.setText("速度: " + "---");
                    break;
                case -2: // paused
                    int progress2 = getProgressScale(task.soFarBytes, task.totalBytes);
                    // Unlike the progress and error cases, the maximum is not reset here, so the
                    // scale relies on the bar's current maximum.
                    this.progress.setProgress(progress2);
                    speedTv.setText("速度: " + "---");
                    break;
                case -3: // completed
                    this.progress.setProgress(100);
                    speedTv.setText("下载完成");
                    // Runs on every bind of a completed row, so redrawing the list fires the
                    // completion callback again.
                    DownloadControl.getImpl().complete(iconTv.getContext(), task.localpath);
                    break;
                // Covers the connected state and the codes produced by DownloadControl.logic; any
                // other status leaves the row's views as they were.
                case 2:
                case 6:
                case 1:
                case 0:
                case -100:
                    this.progress.setProgress(0);
                    speedTv.setText("速度: " + "---");
                    break;
            }
        }
    }
}
