/*
 * Shows the force management page by loading a route ending in the logged-in user's id into the
 * base activity's safe web view.
 */
package com.ralmevan.www.xfddy.html;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralmevan.www.xfddy.activity.BaseWebviewActivity;
import com.ralmevan.www.xfddy.manager.MyApplication;

public class PowerManager extends BaseWebviewActivity {
    private WebView mSafeWebView;
    private ProgressBar mProgressBar;

    @Override
    protected void initView(TextView title, TextView button, ImageView imgRight, WebView webView) {
        title.setText("力量管理");
        mSafeWebView = getSafeWebView();
        mProgressBar = getProgressBar();
        getSafeWebView().loadUrl("https://app.example/h5/index/#/powerView/" + MyApplication.user.getUserId());
    }
}
