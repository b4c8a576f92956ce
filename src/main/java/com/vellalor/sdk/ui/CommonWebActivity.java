/*
 * Shows one web page in a WebView under a toolbar title, taking both from the launching intent's
 * title and url extras. The WebView client ties BaseActivity's loading indicator to page start and
 * finish, and the back button steps back through web history before it closes the activity.
 */
package com.vellalor.sdk.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.sdk.util.MResource;

public class CommonWebActivity extends BaseActivity {
    public static final String KEY_TITLE_EXTRA = "title";
    public static final String KEY_URL_EXTRA = "url";
    private LinearLayout rootView;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "layout", "vellalor_layout_fragment_common_web"));
        rootView = findViewById(MResource.getIdByName(getContext(), "id", "vellalor_root"));
        ImageView back = findViewById(MResource.getIdByName(getContext(), "id", "vellalor_back"));
        TextView title = findViewById(MResource.getIdByName(getContext(), "id", "vellalor_toolbar_title"));
        webView = findViewById(MResource.getIdByName(getContext(), "id", "vellalor_webView"));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back walks the WebView history first; the activity finishes only when no earlier
                // page is left.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
        Intent intent = getIntent();
        String titleStr = intent.getStringExtra(KEY_TITLE_EXTRA);
        String url = intent.getStringExtra(KEY_URL_EXTRA);
        title.setText(titleStr);
        // Each page start shows the loader and each finish hides it, so the indicator follows
        // every navigation inside the WebView, not just the first load.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                CommonWebActivity.this.hideLoading();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                CommonWebActivity.this.showLoading();
            }
        });
        webView.loadUrl(url);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is removed from its parent before destroy() so it is no longer attached to
        // the view hierarchy when it is torn down.
        rootView.removeView(webView);
        webView.destroy();
    }
}
