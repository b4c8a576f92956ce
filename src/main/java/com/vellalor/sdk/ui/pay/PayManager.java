/*
 * Starts a payment through one of several channels, chosen by a type string, and reports the
 * outcome to a listener. Callers use the shared instance in order. registerPayCallPay stores the
 * listener and registers a receiver for the app's own pay broadcasts. pay then reports an
 * already-paid order and dispatches to a channel handler, and unregisterPayCallback releases the
 * receiver and any kept WebView. The handlers open an in-app web pay page, load returned HTML into
 * a JavaScript WebView, or pass a URL to the system with ACTION_VIEW.
 */
package com.vellalor.sdk.ui.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.vellalor.sdk.PayReceiver;
import com.vellalor.sdk.ViewManager;
import com.vellalor.sdk.bean.pay.PayBean;
import com.vellalor.sdk.listener.OnPayResultListenter;
import com.vellalor.sdk.util.FileUitl;
import com.vellalor.sdk.util.MgLog;
import com.ql.sdk.utils.MLog;

public class PayManager {
    /**
     * Lazily created single instance shared by all callers.
     */
    private static PayManager instance;
    private PayReceiver payReceiver;
    private String orderId;
    private OnPayResultListenter onPayResultListenter;
    /**
     * WebView kept by the scan-pay handler; it lives until a later scan payment replaces it or
     * unregisterPayCallback destroys it.
     */
    private WebView payWebView;

    private PayManager() {
    }

    /**
     * A call off the main thread is only logged, not refused. synchronized keeps two first calls
     * running at the same time from creating two instances.
     */
    public static synchronized PayManager getInstance() {
        MgLog.msg("get instance");
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // 如果当前线程不是 UI 线程
            MgLog.msg("实例化失败，未在主线程调用");
        }
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    public void pay(Activity activity, String payType, PayBean payBean) {
        // Reports success at once when the bean already has payStatus 1, through the listener
        // stored by registerPayCallPay, so registration must come first for this report to reach
        // anyone; the dispatch below still runs.
        onRequestPaySuccess(activity, payBean, onPayResultListenter);
        // Kept for the broadcast success callback, which reads this field when the result arrives,
        // so it reports the most recent pay call's order.
        orderId = payBean.orderId;
        // Switching on a null payType throws NullPointerException; an unknown type falls to
        // default and starts nothing.
        switch (payType) {
            //支付宝网页支付
            case "old-zfb-wap":
                oldZfbWap(activity, payBean);
                break;
            //微信网页支付
            case "wx-wap":
                wxWap(activity, payBean);
                break;
            //支付宝扫码支付
            case "zfbsmzf":
                zfbsmzf(activity, payBean);
                break;
            //微信扫码支付
            case "wxsmzf":
                wxsmzf(activity, payBean);
                break;
            case "kdsm":
                kdsm(activity, payBean);
                break;
            case "xzzfbzf":
                xzzfbzf(activity, payBean);
                break;
            case "kdh5":
                kdh5(activity, payBean);
                break;
            default:
                break;
        }
    }

    private void onRequestPaySuccess(Activity mActivity, PayBean bean, OnPayResultListenter listenter) {
        if (bean.payStatus == 1 && listenter != null) {
            listenter.onSuccess(1, bean.orderId);
        }
    }

    private void oldZfbWap(Activity mActivity, PayBean result) {
        MLog.msg(4, "支付宝支付result :" + result);
        // If FileUitl reports the required pay app missing, a toast asks the user to install it
        // and nothing is started.
        if (!FileUitl.isAliPayInstalled(mActivity)) {
            Toast.makeText(mActivity, "支付宝未安装,请安装后再进行支付", Toast.LENGTH_SHORT).show();
            return;
        }
        MLog.msg(4, "result :" + result);
        // Opens the in-app web pay activity with the page URL and referer from alipayParam, a
        // title and the order id.
        ViewManager.startH5PayWebActivity(true, result.alipayParam.mwebUrl, "支付宝", mActivity, result.alipayParam.referer, result.orderId);
    }

    private void wxWap(Activity mActivity, PayBean result) {
        MLog.msg(4, "微信支付result :" + result);
        if (!FileUitl.isWeixinAvilible(mActivity)) {
            Toast.makeText(mActivity, "微信未安装,请安装后再进行支付", Toast.LENGTH_SHORT).show();
            return;
        }
        MLog.msg(4, "result :" + result);
        // Same in-app web pay activity, using the URL and referer from wxpayh5.
        ViewManager.startH5PayWebActivity(true, result.wxpayh5.mwebUrl, "微信支付", mActivity, result.wxpayh5.referer, result.orderId);
    }

    private void zfbsmzf(Activity mActivity, PayBean result) {
        MLog.msg(4, "支付宝扫码支付result :" + result);
        // Any WebView left from an earlier scan payment is destroyed before a new one takes its
        // place.
        if (payWebView != null) {
            payWebView.destroy();
        }
        WebView webView = new WebView(mActivity);
        payWebView = webView;
        webView.getSettings().setJavaScriptEnabled(true);
        // mwebUrl is loaded as HTML content, not navigated to as an address; the base URL is
        // about:blank, and JavaScript is enabled so scripts in that content can run.
        webView.loadDataWithBaseURL("about:blank", result.smParam.mwebUrl, "text/html", "UTF-8", null);
    }

    private void wxsmzf(Activity mActivity, PayBean result) {
        MLog.msg(4, "微信扫码支付result.wxsmParam.mwebUrl :" + result.wxsmParam.mwebUrl);
        Intent intent = new Intent();
        Uri uri = Uri.parse(result.wxsmParam.mwebUrl);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        // startActivity throws ActivityNotFoundException if nothing on the device can handle the
        // URI.
        mActivity.startActivity(intent);
    }


    /**
     * Same system ACTION_VIEW hand-off as wxsmzf, with the URL taken from kdsmParam.
     */
    private void kdsm(Activity mActivity, PayBean result) {
        MLog.msg(4, "微信扫码支付result.wxsmParam.mwebUrl :" + result.kdsmParam.mwebUrl);
        Intent intent = new Intent();
        Uri uri = Uri.parse(result.kdsmParam.mwebUrl);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        mActivity.startActivity(intent);
    }

    /**
     * Same system ACTION_VIEW hand-off, with the URL taken from xjZFParam.
     */
    private void xzzfbzf(Activity mActivity, PayBean result) {
        MLog.msg(4, "现金支付宝支付result.xjZFParam.mwebUrl :" + result.xjZFParam.mwebUrl);
        Intent intent = new Intent();
        Uri uri = Uri.parse(result.xjZFParam.mwebUrl);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        mActivity.startActivity(intent);
    }

    /**
     * Same system ACTION_VIEW hand-off, with the URL taken from xdh5Param.
     */
    private void kdh5(Activity mActivity, PayBean result) {
        MLog.msg(4, "酷点H5-支付result.xdh5Param.mwebUrl :" + result.xdh5Param.mwebUrl);
        Intent intent = new Intent();
        Uri uri = Uri.parse(result.xdh5Param.mwebUrl);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        mActivity.startActivity(intent);
    }

    public void registerPayCallPay(Activity mContext, OnPayResultListenter listenter) {
        this.onPayResultListenter = listenter;
        // Each call makes a new receiver and overwrites payReceiver and the stored listener.
        payReceiver = new PayReceiver();
        IntentFilter intentFilter = new IntentFilter("aoy.wx.BroadcastRecevier");
        // RECEIVER_NOT_EXPORTED stops broadcasts from other apps from reaching the receiver, which
        // matches only the action string in the filter.
        ContextCompat.registerReceiver(mContext, payReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        // Maps receiver events onto the listener: cancel reports -1, error reports -999, and
        // success reports 1 with the orderId field as read when the success arrives.
        payReceiver.setOnPayInfoListener(new PayReceiver.onPayInfoListener() {
            @Override
            public void onCancel() {
                if (listenter != null) {
                    listenter.onError(-1, "用户取消充值!");
                }
            }

            @Override
            public void onError(String params) {
                if (listenter != null) {
                    listenter.onError(-999, "用户充值失败");
                }
            }

            @Override
            public void onSuccess(Context context) {
                if (listenter != null) {
                    listenter.onSuccess(1, orderId);
                }
            }
        });
    }

    /**
     * Pass the same activity that was given to registerPayCallPay, because unregisterReceiver
     * throws IllegalArgumentException for a receiver that was not registered with it.
     */
    public void unregisterPayCallback(Activity mActivity) {
        if (payWebView != null) {
            payWebView.destroy();
            payWebView = null;
        }
        if (payReceiver != null) {
            mActivity.unregisterReceiver(payReceiver);
        }
    }
}
