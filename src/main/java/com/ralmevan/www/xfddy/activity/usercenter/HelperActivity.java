/*
 * Shows the help page in a WebView, with JavaScript, DOM storage, database and an app cache under
 * the app's files directory enabled. initView binds the views first, then attaches a chrome client
 * that hides the progress bar once loading reaches 100. Both onDestroy and onBackPressed detach
 * the WebView from its container, clear its cache, destroy it and null the field.
 */
package com.ralmevan.www.xfddy.activity.usercenter;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.activity.BaseActivity;

/**
 * 项目名称：xfddy
 * 类描述：帮助界面
 */

public class HelperActivity extends BaseActivity {


    @BindView(R.id.webview_help)
    WebView mWebView;
    @BindView(R.id.fl_help_container)
    FrameLayout mFlContainer;
    @BindView(R.id.progress_help)
    ProgressBar mProgressBar;


    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_helper;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView(TextView tvTitle, ImageView ivSetting, View childContentView) {
        tvTitle.setText("帮助");
        ivSetting.setVisibility(View.INVISIBLE);
        // Binding must come before any use of mWebView, mFlContainer or mProgressBar, which stay
        // null until this call fills them.
        ButterKnife.bind(this);

        mWebView.setWebChromeClient(mClient);

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);// 设置js可用
        // Cached pages are used when present, even if stale, and the network is used only when
        // nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // APP_CACHE_DIRNAME is a static constant, so it is already set here even though it is
        // declared below; the path ends in "/webcache".
        String cachePath = getFilesDir().getAbsolutePath() + APP_CACHE_DIRNAME;
        Log.i("cachePath",cachePath);
        webSettings.setAppCachePath(cachePath);
        webSettings.setAppCacheEnabled(true);
        mWebView.loadUrl("http://app.example/app/user/help");
    }

    private static final String APP_CACHE_DIRNAME = "/webcache";
    private WebChromeClient mClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Only the final value 100 hides the bar; every lower progress value leaves it
            // showing.
            if (newProgress == 100){
                mProgressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onCloseWindow(WebView window) {
            super.onCloseWindow(window);
            mWebView.destroy();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFlContainer.removeView(mWebView);
        if (mWebView != null) {
            mWebView.clearCache(true);
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }

    }

    @Override
    public void onBackPressed() {
        mFlContainer.removeView(mWebView);
        // After this block the field is null, so when onDestroy follows finish its null check
        // skips a second teardown.
        if (mWebView != null) {
            mWebView.clearCache(true);
            mFlContainer.removeView(mWebView);
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
        finish();
    }
}
