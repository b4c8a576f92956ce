/*
 * Fetches a notice and delivers its urls through an OnNoticeListener.
 */
package com.vellalor.sdk.mvp.Iface;

import com.vellalor.sdk.listener.OnNoticeListener;

public interface INoticePresenter {

    void getNotice(OnNoticeListener onNoticeListener);
}
