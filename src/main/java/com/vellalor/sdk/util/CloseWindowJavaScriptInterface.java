/*
 * Lets page JavaScript reach a WebViewPresenter: each annotated method passes its call, and any
 * argument, straight to the presenter.
 */
package com.vellalor.sdk.util;

import android.webkit.JavascriptInterface;

import com.vellalor.sdk.mvp.presenter.WebViewPresenter;

/** what the SDK's web pages may call as window.lyWb.* */
public class CloseWindowJavaScriptInterface {
    /**
     * Must be set before a page calls in; each method dereferences it.
     */
    public WebViewPresenter presenter;

    /**
     * WebView runs these methods on its own background thread, not the UI thread.
     */
    @JavascriptInterface
    public void close() {
        presenter.close();
    }

    @JavascriptInterface
    public void logout() {
        presenter.logout();
    }

    @JavascriptInterface
    public void setTitle(String title) {
        presenter.setTitle(title);
    }

    @JavascriptInterface
    public void toOfficialWeb() {
        presenter.toOfficialWeb();
    }

    @JavascriptInterface
    public void toQQ(String qqGroup) {
        presenter.toQQ(qqGroup);
    }
}
