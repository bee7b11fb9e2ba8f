/*
 * Shows one notice in a web view. The notice id and read flag from the intent, plus the current
 * user id, are turned into a request URL by ResforSignUtil, and the page is loaded with
 * JavaScript, DOM storage and zoom enabled and caching off. The progress bar hides when a page
 * finishes. Back, onClick and onDestroy each tear down the web view the same way: detach it from
 * its container, clear its cache, destroy it and null the field.
 */
package com.ralmevan.www.xfddy.activity;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.utils.ResforSignUtil;
import com.ralmevan.www.xfddy.view.safewebview.SafeWebView;

import java.util.HashMap;
import java.util.Map;

public class MessageDetailActivity extends BaseActivity {
    private static final String URL_UNDETAIL = "https://notice.example/app/notice/view";

    private SafeWebView mWebView;
    private FrameLayout mFlContainer;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_message_detail;
    }

    @Override
    protected void initView(TextView text, ImageView more, View contentView) {
        text.setText("通知公告");
        more.setVisibility(View.INVISIBLE);
        initview();
    }

    private void initview() {
        // Either extra may be absent, in which case null goes into the map unchanged.
        String noticeId = getIntent().getStringExtra("noticeId");
        String hasReaded = getIntent().getStringExtra("hasReaded");
        Map<String, String> mapSecret = new HashMap<String, String>();
        mapSecret.put("userId", MyApplication.user.getUserId());
        mapSecret.put("noticeId", noticeId);
        mapSecret.put("hasReaded", hasReaded);

        // The parameter map and base URL are combined into the final URL, which the web view loads
        // below.
        String resforStr = ResforSignUtil.getRequestUrl(mapSecret, URL_UNDETAIL, true);
        mWebView = (SafeWebView) findViewById(R.id.webview_messagedetail);
        mFlContainer = (FrameLayout) findViewById(R.id.fl_message_container);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
        mWebView.loadUrl(resforStr);
        mWebView.setWebViewClient(mClient);
    }

    private ProgressBar mProgressBar;
    private WebViewClient mClient = new WebViewClient() {
        // Every link is loaded in this same web view; returning true tells the WebView the app
        // handled the navigation itself.
        public boolean shouldOverrideUrlLoading(WebView view, String request) {
            view.loadUrl(request);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The bar is hidden on the first finished page; later page loads find it not shown and
            // change nothing.
            if (mProgressBar == null) {
                return;
            }
            if (mProgressBar.isShown()) {
                mProgressBar.setVisibility(View.GONE);
            }
        }

    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The same teardown as in onBackPressed and onClick. Nulling mWebView means a teardown
        // that already ran skips the destroy block here.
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
        // The web view is torn down before finish, and the field is nulled so the later onDestroy
        // does not destroy it again.
        mFlContainer.removeView(mWebView);
        if (mWebView != null) {
            mWebView.clearCache(true);
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        mFlContainer.removeView(mWebView);
        if (mWebView != null) {
            mWebView.clearCache(true);
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
        finish();
    }
}
