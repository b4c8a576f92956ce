/*
 * Notice callback that delivers a picture url, a jump url and a url type string.
 */
package com.vellalor.sdk.listener;

public interface OnNoticeListener {

    void onSuccess(String pic_url, String jump_url,String url_type);
}
