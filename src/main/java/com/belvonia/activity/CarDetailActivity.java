/*
 * openActivity packs the car id and name as extras, and onCreate reads them back: the name goes
 * into the title bar and the id is appended to Config.carsurl to form the URL the WebView loads
 * with JavaScript on.
 */
package com.belvonia.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvonia.Config;
import com.belvonia.R;
import com.belvonia.base.BaseActivity;

/**
 * The car's page (Config.carsurl + id) in a WebView, titled with the car's name.
 */
public class CarDetailActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.bar_title)
    TextView barTitle;

    public static void openActivity(Activity activity, String id, String name) {
        Intent intent = new Intent(activity, CarDetailActivity.class);
        // The keys "id" and "name" must match what onCreate reads; if no id is passed, string
        // concatenation puts the text null at the end of the URL.
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_detail);
        ButterKnife.bind(this);
        barTitle.setText(getIntent().getStringExtra("name"));
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links opened from the page inside this WebView instead of
        // handing them to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(Config.carsurl + getIntent().getStringExtra("id"));
    }

    @OnClick(R.id.back_btn)
    public void onViewClicked() {
        finish();
    }
}
