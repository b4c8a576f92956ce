/*
 * Dialog presenter contract: it builds either a notice from an image url, a jump url and a url
 * type, or an install tip with confirm and cancel click handlers, and then shows, dismisses or
 * cancels it.
 */
package com.vellalor.sdk.mvp.Iface;

import android.content.Context;
import android.view.View;

public interface INoticeDialogPresnetner {

    void show();

    void dismiss();

    void cancel();

    void createNotice(Context context, String imgurl,
                      String jumpurl, String url_type);
    void createInstallTip(Context context, String message,
                          View.OnClickListener onConfirmClickListener,
                          View.OnClickListener onCancelClickListener);
}
