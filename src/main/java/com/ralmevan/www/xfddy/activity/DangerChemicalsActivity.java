/*
 * Shows a web page about dangerous chemicals in a WebView with JavaScript, DOM storage and zoom
 * enabled and caching turned off. mClient keeps http and https navigation inside the view, hands
 * any other scheme to the system, and hides the progress bar when a page finishes. Back press,
 * onClick and onDestroy each remove the WebView from its container, clear it and destroy it; back
 * press and onClick also finish the activity.
 */
package com.ralmevan.www.xfddy.activity;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralmevan.www.xfddy.R;

public class DangerChemicalsActivity extends BaseActivity {

    private WebView        mWebView;
    private FrameLayout    mFlContainer;
    private ProgressBar    mProgressBar;
    /**
     * Decides where each link opens and ends the loading indicator.
     */
    private WebViewClient mClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load web links itself.
            if (url.startsWith("http:") || url.startsWith("https:") ) {
                return false;
            }
            // Otherwise allow the OS to handle it
            else {
                // Other schemes are sent to the system as an ACTION_VIEW intent. If starting it
                // fails, for example because no app handles the scheme, the message is only
                // logged.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    Log.i("DangerChemicalsActivity", e.getMessage());
                }
                // Returning true stops the WebView from trying to load a scheme it has already
                // handed off.
                return true;
            }

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The bar is hidden once, on the first finished page, and stays hidden for later
            // pages.
            if (mProgressBar != null && mProgressBar.isShown()) {
                mProgressBar.setVisibility(View.GONE);

            }
        }
    };
    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_danger_chemicals;
    }

    @Override
    protected void initView(TextView title, ImageView help, View view) {
        title.setText("危化品");
        help.setVisibility(View.INVISIBLE);
        initview();
    }

    private void initview() {
        mWebView = (WebView) findViewById(R.id.webview_danger);
        mFlContainer = (FrameLayout) findViewById(R.id.fl_danger_container);
        mWebView.getSettings().setJavaScriptEnabled(true);// 设置js可用
        mWebView.getSettings().setDomStorageEnabled(true);
        //设置支持缩放
        mWebView.getSettings().setSupportZoom(true);
        // A wide viewport lets the page use its own width, which pairs with zoom support for pages
        // not made for phones.
        mWebView.getSettings().setUseWideViewPort(true);
        //设置缓存模式
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不加载缓存内容
        mProgressBar = (ProgressBar) findViewById(R.id.progress_danger);
        mWebView.loadUrl("http://www.d-line.cn/hongsenew/?from=singlemessage&isappinstalled=0");
        mWebView.setWebViewClient(mClient);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is detached from its container before it is destroyed; the same sequence
        // runs in onBackPressed and onClick.
        mFlContainer.removeView(mWebView);
        if (mWebView != null) {
            mWebView.clearCache(true);
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
    }

    @Override
    public void onBackPressed(){
        // Tears down the WebView before finishing, so back press closes the screen and does not
        // step back through the page history.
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
        // Every click routed to this override tears down the WebView and closes the screen.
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
