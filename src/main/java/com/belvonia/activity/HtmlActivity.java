/*
 * Any caller passes a URL and a title through openHtmlActivity, and onCreate puts the title in the
 * bar through BaseActivity.initBar and loads the URL with JavaScript on.
 */
package com.belvonia.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvonia.R;
import com.belvonia.base.BaseActivity;

/**
 * Shows one web page under the title bar; the bar's back button closes the screen.
 */
public class HtmlActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;

    /**
     * The extras "url" and "title" are read back by onCreate under the same keys.
     */
    public static void openHtmlActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, HtmlActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html);
        ButterKnife.bind(this);
        initBar(this, getIntent().getStringExtra("title"));
        webView.getSettings().setJavaScriptEnabled(true);
        // Links opened from the page stay inside this WebView rather than leaving the app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
