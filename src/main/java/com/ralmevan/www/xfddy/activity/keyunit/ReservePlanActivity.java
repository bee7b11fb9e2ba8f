/*
 * Shows an online plan page whose address arrives in the "onlineUrl" extra. It loads the page in a
 * SafeWebView with JavaScript, DOM storage, zoom and wide viewport enabled and caching turned off.
 * A progress bar stays visible until the web client reports that the page finished or that an
 * error occurred, and onDestroy clears the cache and destroys the view.
 */
package com.ralmevan.www.xfddy.activity.keyunit;

import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.activity.BaseActivity;
import com.ralmevan.www.xfddy.view.safewebview.SafeWebView;

public class ReservePlanActivity extends BaseActivity{
    private SafeWebView mSafeWebView;
    private ProgressBar mProgressBar;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_reserve_plan;
    }

    @Override
    protected void initView(TextView tv, ImageView iv_more, View layout) {
        tv.setText("预案详情");
        iv_more.setVisibility(View.GONE);
        // A missing extra gives null, which is passed straight to loadUrl.
        String onlineUrl = getIntent().getStringExtra("onlineUrl");

        mSafeWebView = (SafeWebView) findViewById(R.id.webview_plan);
        mProgressBar = (ProgressBar) findViewById(R.id.pb_plan);


        mSafeWebView.getSettings().setJavaScriptEnabled(true);
        mSafeWebView.getSettings().setDomStorageEnabled(true);
        mSafeWebView.getSettings().setSupportZoom(true);
        mSafeWebView.getSettings().setBuiltInZoomControls(true);
        mSafeWebView.getSettings().setUseWideViewPort(true);
        // LOAD_NO_CACHE always fetches from the network, so each visit shows the page as it
        // currently is.
        mSafeWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mSafeWebView.loadUrl(onlineUrl);
        mSafeWebView.setWebViewClient(mClient);
    }

    private WebViewClient mClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (mProgressBar != null)
                mProgressBar.setVisibility(View.GONE);
        }

        // This overload also fires for failed subresources, so a single broken image hides the bar
        // as well.
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (mProgressBar != null)
                mProgressBar.setVisibility(View.GONE);
        }

    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSafeWebView != null){
            // clearCache(true) also deletes disk-cached files; the view is then destroyed and the
            // field nulled, so nothing uses it afterwards.
            mSafeWebView.clearCache(true);
            mSafeWebView.removeAllViews();
            mSafeWebView.destroy();
            mSafeWebView = null;
        }
    }
}
