/*
 * Base list adapter that keeps its items in mData and calls notifyDataSetChanged after every
 * change made through its methods; subclasses supply getView.
 */
package com.vellalor.sdk.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class SimpleDataAdapter<T> extends BaseAdapter {
    protected List<T> mData = new ArrayList<T>();

    public SimpleDataAdapter() {
    }

    @Override
    public int getCount() {
        // setData never stores null, so mData is null only if a subclass assigns it; count and
        // getItem guard for that case.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids shift when earlier items are removed.
        return position;
    }

    @Override
    public T getItem(int position) {
        return mData == null ? null : mData.get(position);
    }

    /**
     * 返回所有数据。
     */
    protected List<T> getDataList() {
        return mData;
    }

    /**
     * 设置整个数据列表，原有数据会被替换
     */
    public void setData(List<T> data) {
        if (null != data) {
            // The caller's list is kept, not copied, so the caller's later changes reach the
            // adapter without a notify.
            mData = data;
            this.notifyDataSetChanged();
        }
    }

    public void add(T item) {
        if (null != item) {
            mData.add(item);
            this.notifyDataSetChanged();
        }
    }

    public void append(List<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        mData.addAll(list);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to size minus one.
        mData.remove(position);
        this.notifyDataSetChanged();
    }

    public void remove(T item) {
        if (null != item) {
            mData.remove(item);
            this.notifyDataSetChanged();
        }
    }

    public void clear() {
        mData.clear();
        this.notifyDataSetChanged();
    }


}
