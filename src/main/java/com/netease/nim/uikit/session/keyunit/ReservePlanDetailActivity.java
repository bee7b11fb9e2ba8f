/*
 * Shows one plan page in a WebView, loading the URL passed in the "onlineUrl" extra with
 * JavaScript, DOM storage, zoom and wide viewport on and caching off. The back area and onDestroy
 * both clear the cache and destroy the WebView, and each nulls the field so the teardown runs
 * once.
 */
package com.netease.nim.uikit.session.keyunit;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.netease.nim.uikit.R;

public class ReservePlanDetailActivity extends AppCompatActivity implements View.OnClickListener {
    private WebView mSafeWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reserve_plan_detail);
        String onlineUrl = getIntent().getStringExtra("onlineUrl");
        Log.e("RA",String.valueOf(onlineUrl));
        mSafeWebView = (WebView) findViewById(R.id.webview_plan);
        RelativeLayout rl_back = (RelativeLayout) findViewById(R.id.rl_form_back);
        rl_back.setOnClickListener(this);
        // These settings must be in place before loadUrl so the first page load uses them.
        WebSettings settings = mSafeWebView.getSettings();
        //开启JavaScript支持
        settings.setJavaScriptEnabled(true);
        // 开启 DOM storage API 功能
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // Lets the page's viewport meta tag set layout width instead of the screen width.
        settings.setUseWideViewPort(true);
        // Every load goes to the network rather than the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mSafeWebView.loadUrl(onlineUrl);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The back button may already have destroyed and nulled the view, so this check skips a
        // second teardown.
        if (mSafeWebView != null){
            mSafeWebView.clearCache(true);
            mSafeWebView.removeAllViews();
            mSafeWebView.destroy();
            mSafeWebView = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Teardown happens before finish, so onDestroy later finds the field null and does
        // nothing.
        if (mSafeWebView != null){
            mSafeWebView.clearCache(true);
            mSafeWebView.removeAllViews();
            mSafeWebView.destroy();
            mSafeWebView = null;
        }
        finish();
    }
}
