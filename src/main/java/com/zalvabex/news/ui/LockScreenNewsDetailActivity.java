/*
 * Shows the extra "url" in a WebView.
 */
package com.zalvabex.news.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belvonia.R;

/** Shows the page of the extra "url" in a WebView. */
public class LockScreenNewsDetailActivity extends Activity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lock_news_detail);
        webView = (WebView) findViewById(R.id.lock_news_web);
        // A plain WebViewClient makes link taps load inside this view rather than being handed to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void onDestroy() {
        // The WebView is torn down before the activity finishes destroying.
        webView.destroy();
        super.onDestroy();
    }
}
