/*
 * Relays payment result broadcasts with the action "aoy.wx.BroadcastRecevier" to one registered
 * listener by mapping the integer "code" extra to a callback. A code of 0 means success and -2
 * means cancel. Any other value, including the -1 default for a missing extra, is an error that
 * carries the "message" extra.
 */
package com.vellalor.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PayReceiver extends BroadcastReceiver {

	public interface onPayInfoListener {

		public void onSuccess(Context context);

		public void onCancel();

		public void onError(String str);
	}

	/**
	 * Events that arrive while this is null, before setOnPayInfoListener or after recycleListener,
	 * are dropped.
	 */
	private onPayInfoListener mListener;

	private static final int PACKAGE_NAME_START_INDEX = 8;

	@Override
	public void onReceive(Context context, Intent intent) {

		if (intent == null)
			return;
		System.out.println("Thread =" + Thread.currentThread().getName());

		if (intent.getAction().equals("aoy.wx.BroadcastRecevier")) {

			int code = intent.getIntExtra("code", -1);
			String message = intent.getStringExtra("message");
			if (code == 0) {
				if (mListener != null)
					mListener.onSuccess(context);
			} else if (code == -2) {
				// 取消
				if (mListener != null) {
					mListener.onCancel();
					System.out.println("pay");
				}
			} else {
				if (mListener != null)
					mListener.onError(message);
			}
		}
	}

	public void recycleListener() {
		mListener = null;
	}

	public void setOnPayInfoListener(onPayInfoListener listener) {
		this.mListener = listener;
	}

}
