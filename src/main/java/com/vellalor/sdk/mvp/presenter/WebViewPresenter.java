/*
 * Shows a web page in the host Activity's WebView and reports what came of it. onPCreate reads the
 * URL, title, close flag and, for the two pay titles, the referer and order id from the launching
 * Intent, then calls initView to wire the back button, progress dialog, JavaScript bridge and a
 * WebViewClient that hands pay-scheme links to outside apps. Launching such a link sets isPaying,
 * so the next onPResume on a pay page runs requestPayInfo once, reports the order status through
 * PayPresenter.mOnPayResultListener and finishes the Activity. The bridge object registered under
 * "lyWb" holds a reference to this presenter, whose public methods close, log out, retitle or open
 * outside pages.
 */
package com.vellalor.sdk.mvp.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.hume.readapk.HumeSDK;
import com.vellalor.sdk.DeviceManager;
import com.vellalor.sdk.UserManager;
import com.vellalor.sdk.bean.BaseResponse;
import com.vellalor.sdk.entity.OrderResultEntity;
import com.vellalor.sdk.listener.OnInterfaceCalled;
import com.vellalor.sdk.mvp.Iface.IWebActivity;
import com.vellalor.sdk.mvp.presenter2.account.LogoutPresenter;
import com.vellalor.sdk.service.net.req.ReqQueryOrder;
import com.vellalor.sdk.service.net.serviceapi.DefaultObserver;
import com.vellalor.sdk.service.net.serviceapi.ServiceApi2;
import com.vellalor.sdk.ui.FloatView;
import com.vellalor.sdk.util.CloseWindowJavaScriptInterface;
import com.vellalor.sdk.util.Constants;
import com.vellalor.sdk.util.FileUitl;
import com.base.sdk.util.MResource;
import com.ql.sdk.QILINSDKManager;
import com.ql.sdk.utils.MLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class WebViewPresenter implements IWebActivity {

    /**
     * Static listener told onCall(true) when the page is left by the back view, the back key or
     * close(); onPDestroy clears it so a finished screen does not keep it.
     */
    public static OnInterfaceCalled CALL_LISTENER = null;
    private TextView mTipTv;
    private Handler mHandler;
    private WebView wv;
    private Activity mActivity;
    private String mUrl;
    public static final String KEY_URL_EXTRA = "url";
    public static final String KEY_TITLE_EXTRA = "mTitle";
    public static final String KEY_ISDIALOG_EXTRA = "isDialog";
    public static final String KEY_ISCANCLOSE_EXTRA = "isCanClose";

    public static final String KEY_WXH5PAY_REFERER = "wxh5pay_referer";
    public static final String KEY_WXH5PAY_ORDERID = "wxh5pay_orderid";

    private Dialog mProgress;
    private String mTitle;
    /**
     * Set just before the outside pay app is started and reset on the first pay-page onPResume, so
     * coming back from that app triggers exactly one order query.
     */
    private boolean isPaying = false; // 正在支付 避免重复轮询订单

    /**
     * Comes from KEY_ISCANCLOSE_EXTRA with a default of true; when false, initView hides the back
     * view and onPKeyDown swallows the back key.
     */
    private boolean isCanClose = true;//是否可以关闭页面 false为不可关闭 true为可关闭
    private boolean overLoad = false;
    /**
     * Set in onPCreate when the URL contains Constants.WEB_REALNAME; close() then shows a toast,
     * and logout() also shows it and starts login again.
     */
    private Boolean realNameTag = false; //认证和充值都用的此接口。添加一个变量，判断是否实名认证

    /**
     * Filled only when the title is one of the two pay names; onPResume queries orders only for
     * those titles, so the id is set whenever requestPayInfo runs from there.
     */
    private String mH5PayOrderId;
    private String mH5PayReferer;

    /**
     * The dialog ignores both back presses and outside touches, so it stays up until
     * onPageFinished, an order-query callback or onPDestroy dismisses it.
     */
    private void initProgress() {
        mProgress = new Dialog(mActivity, MResource.getIdByName(mActivity, "style", "vellalor_base_style_customDialog"));
        View view = LayoutInflater.from(mActivity).inflate(MResource.getIdByName(mActivity, "layout", "base_fragment_progress_dialog"), null);
        mProgress.setCancelable(false);
        mProgress.setCanceledOnTouchOutside(false);
        mProgress.setContentView(view);
    }

    /**
     * Reads mUrl, mTitle, isCanClose and mH5PayReferer, which is why onPCreate calls it only after
     * all of them are set.
     */
    private void initView() {
        TextView back = (TextView) mActivity.findViewById(MResource.getIdByName(mActivity, "id", "tv_back"));

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CALL_LISTENER != null) {
                    CALL_LISTENER.onCall(true);
                }
                mActivity.finish();
            }
        });
        if (!isCanClose) {
            back.setVisibility(View.GONE);
        }
        wv = (WebView) mActivity.findViewById(MResource.getIdByName(mActivity, "id", "vellalor_id_web_webview_content"));
        mHandler = new Handler();

        initProgress();
        // Shown before any load starts; onPageFinished dismisses it.
        mProgress.show();

        Map<String, String> extraHeaders = new HashMap<String, String>();
        // mH5PayReferer is null unless the title is a pay title, so other pages get a Referer
        // entry with a null value.
        extraHeaders.put("Referer", mH5PayReferer);

        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); //不使用缓存
        wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //自适应HTML

        // 通过 addJavascriptInterface 让网页可以关闭当前webview
        CloseWindowJavaScriptInterface closeWindow = new CloseWindowJavaScriptInterface();
        closeWindow.presenter = this;
        wv.setWebChromeClient(new WebChromeClient());
        // addJavascriptInterface exposes closeWindow to the page's scripts as the global object
        // lyWb.
        wv.addJavascriptInterface(closeWindow, "lyWb");

        WebViewClient webClient = new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mProgress.dismiss();
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of going on to the page.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 重要：拦截HTML的请求
                if (url.startsWith("weixin://wap/pay?")) {
                    isPaying = true;
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        mActivity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // Undoing the flag keeps onPResume from querying an order whose pay app
                        // never opened.
                        isPaying = false;
                        Toast.makeText(mActivity, "请检查是否安装微信", Toast.LENGTH_LONG).show();
                    }


                    return true;
                } else if (url.startsWith("alipays://platformapi/startApp?")) {
                    // If the app is missing, the listener gets error 999 and the screen closes
                    // without setting isPaying, so no order query follows.
                    if (!FileUitl.isAliPayInstalled(mActivity)) {
                        if (PayPresenter.mOnPayResultListener != null) {
                            PayPresenter.mOnPayResultListener.onError(999, "未支付");
                        }
                        Toast.makeText(mActivity, "支付宝未安装,请安装后再进行支付", Toast.LENGTH_LONG).show();
                        mActivity.finish();
                        return true;
                    }
                    isPaying = true;

                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    mActivity.startActivity(intent);

                    return true;
                }

                Map<String, String> extraHeaders = new HashMap<String, String>();
                extraHeaders.put("Referer", mH5PayReferer);


                // Every other URL falls through to default WebView handling and loads inside the
                // view.
                return super.shouldOverrideUrlLoading(view, url);

            }
        };

        wv.setWebViewClient(webClient);

        // For the ALIPAY title, mUrl holds HTML markup rather than an address, so it is rendered
        // with loadData; every other title is loaded as a URL with the Referer header.
        if (PayPresenter.PAY.ALIPAY.visibleName.equals(mTitle)) {
            wv.loadData(mUrl, "text/html", "UTF-8");
        } else
            wv.loadUrl(mUrl, extraHeaders);

        mTipTv = (TextView) mActivity.findViewById(MResource.getIdByName(mActivity, "id", "tv_charge_title"));
        if (!TextUtils.isEmpty(mTitle))
            mTipTv.setText(mTitle);
    }

    @Override
    public void onPCreate(Activity activity, Bundle savedInstanceState) {
        mActivity = activity;
        Intent intent = activity.getIntent();
        mUrl = intent.getStringExtra(KEY_URL_EXTRA);
        // A plain substring match: any URL that contains the marker anywhere counts as a real-name
        // page.
        if (mUrl.contains(Constants.WEB_REALNAME)) {
            realNameTag = true;
        }
        mTitle = intent.getStringExtra(KEY_TITLE_EXTRA);
        isCanClose = intent.getBooleanExtra(KEY_ISCANCLOSE_EXTRA, true);
        // The pay extras are read only for these two titles; otherwise both fields stay null.
        if (mTitle != null && (mTitle.equals(PayPresenter.PAY.WXPAY.visibleName) || mTitle.equals(PayPresenter.PAY.ALIPAY.visibleName))) {
            mH5PayReferer = intent.getStringExtra(KEY_WXH5PAY_REFERER);
            mH5PayOrderId = intent.getStringExtra(KEY_WXH5PAY_ORDERID);
        }

        initView();
    }

    @Override
    public void onPResume() {
        // Pages that are not pay pages never query an order on resume.
        if (!PayPresenter.PAY.WXPAY.visibleName.equals(mTitle) && !PayPresenter.PAY.ALIPAY.visibleName.equals(mTitle)) {
            return;
        }

        // The flag is checked and cleared first, so a second resume after the same launch does
        // nothing.
        if (isPaying) {
            isPaying = false;
            requestPayInfo();
        }

    }

    @Override
    public void onPBackPressed() {


    }

    @Override
    public void onPRestart() {

    }

    @Override
    public void onPDestroy() {
        if (mProgress != null) {
            mProgress.dismiss();
        }
        CALL_LISTENER = null;
    }

    @Override
    public boolean onPKeyDown(int keyCode, KeyEvent event) {

        // Only the first press counts, since a held key repeats with a count above zero; when
        // closing is barred, returning true consumes the key, and otherwise the listener is told
        // and false leaves the key unconsumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (!isCanClose) {
                return true;
            }
            if (CALL_LISTENER != null) {
                CALL_LISTENER.onCall(true);
            }
        }
        return false;
    }


    /**
     * Builds a ReqQueryOrder from the order id, the user token and a channel id, runs the request
     * on the io scheduler and delivers the result on the main thread so the callbacks can show
     * toasts and finish the Activity; both outcomes dismiss the progress dialog and close the
     * screen.
     */
    public void requestPayInfo() {
        ReqQueryOrder queryOrder = new ReqQueryOrder();
        queryOrder.orderId = mH5PayOrderId;
        queryOrder.token = UserManager.getInstance().getToken(mActivity);
        // A non-empty HumeSDK channel is parsed as the channel id, for example "123" gives 123,
        // and an empty one falls back to DeviceManager.agentid.
        if (TextUtils.isEmpty(HumeSDK.getChannel(mActivity))) {
            queryOrder.channel_id = DeviceManager.agentid;
        } else {
            queryOrder.channel_id = Integer.parseInt(HumeSDK.getChannel(mActivity));
        }

        ServiceApi2.getInstance().queryOrder(queryOrder).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<OrderResultEntity>>() {
                    @Override
                    public void onFail(String msg) {
                        // A failed query is reported as error 999 with a failure message, with no
                        // status to tell it apart from a failed payment.
                        if (PayPresenter.mOnPayResultListener != null) {
                            PayPresenter.mOnPayResultListener.onError(999, "支付失败");
                        }

                        if (mProgress != null) {
                            mProgress.dismiss();
                        }

                        mActivity.finish();
                    }

                    @Override
                    public void onSuccess(BaseResponse<OrderResultEntity> response) {

                        // Status mapping: "FAIL" or "2" gives error 999, "SUCCESS" or "1" gives
                        // onSuccess(1, orderId), "NOTPAY" or "0" gives error 999, and any other
                        // value gives error 100 with the raw status; with null data the listener
                        // is not called at all.
                        if (response.data != null) {
                            OrderResultEntity entity = response.data;
                            if ("FAIL".equals(entity.status) || "2".equals(entity.status)) {
                                if (PayPresenter.mOnPayResultListener != null) {
                                    PayPresenter.mOnPayResultListener.onError(999, "支付失败");
                                }
                                Toast.makeText(mActivity, "支付失败", Toast.LENGTH_SHORT).show();

                            } else if ("SUCCESS".equals(entity.status) || "1".equals(entity.status)) {
                                if (PayPresenter.mOnPayResultListener != null) {
                                    PayPresenter.mOnPayResultListener.onSuccess(1, mH5PayOrderId);
                                }

                                Toast.makeText(mActivity, "支付成功", Toast.LENGTH_SHORT).show();

                            } else if ("NOTPAY".equals(entity.status) || "0".equals(entity.status)) {

                                if (PayPresenter.mOnPayResultListener != null) {
                                    PayPresenter.mOnPayResultListener.onError(999, "未支付");
                                }

                                Toast.makeText(mActivity, "支付取消", Toast.LENGTH_SHORT).show();

                            } else {
                                if (PayPresenter.mOnPayResultListener != null) {
                                    PayPresenter.mOnPayResultListener.onError(100, entity.status);
                                }

                                Toast.makeText(mActivity, "交易结束:未成功 状态：" + entity.status, Toast.LENGTH_SHORT).show();

                            }
                        }

                        if (mProgress != null) {
                            mProgress.dismiss();
                        }
                        mActivity.finish();
                    }
                });
    }


    /**
     * Tells the listener, shows the toast only for real-name pages and finishes the Activity.
     */
    public void close() {
        if (CALL_LISTENER != null) {
            CALL_LISTENER.onCall(true);
        }

        if (realNameTag) {
            Toast.makeText(mActivity, "认证成功", Toast.LENGTH_SHORT).show();
        }
        mActivity.finish();
    }

    /**
     * Does nothing before onPCreate has set mActivity; otherwise it runs the logout on the UI
     * thread, so callers may be on any thread.
     */
    public void logout() {
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MLog.msg(4, "这个方法走了吗");
                    new LogoutPresenter().logout(mActivity, new OnInterfaceCalled() {
                        @Override
                        public void onCall(boolean msg) {
                            // After the logout completes, the float view is hidden, real-name
                            // pages show a toast and start a new login, the SDK logout listener is
                            // told, and the screen closes.
                            FloatView.getInstance().hideFloat();
                            if (realNameTag) {
                                Toast.makeText(mActivity, "认证成功", Toast.LENGTH_SHORT).show();
                                QILINSDKManager.getInstance().login(mActivity, false);

                            }

                            if (SDKManagerPresenter.logoutListener != null) {
                                SDKManagerPresenter.logoutListener.onSuccess();
                            }
                            mActivity.finish();
                        }
                    });
                }
            });
        }
    }

    /**
     * Posts to the UI thread because mTipTv is a view; mTipTv is assigned in initView, which runs
     * right after mActivity is set.
     */
    public void setTitle(final String title) {
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mTipTv.setText(title);
                }
            });
        }
    }

    /**
     * Opens a fixed site outside the app through ACTION_VIEW; no exception is caught here.
     */
    public void toOfficialWeb() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("http://m.gamesite.example"));
        mActivity.startActivity(intent);
    }

    /**
     * The argument is parsed as a URI and opened with ACTION_VIEW; any exception, including no app
     * to handle it, is caught and answered with a toast.
     */
    public void toQQ(String qqqun) {
        try {
            Toast.makeText(mActivity, "准备跳转", Toast.LENGTH_SHORT).show();

            mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(qqqun)));
        } catch (Exception e1) {
            e1.printStackTrace();
            Toast.makeText(mActivity, "请检查是否安装QQ", Toast.LENGTH_SHORT).show();

        }
    }

}
