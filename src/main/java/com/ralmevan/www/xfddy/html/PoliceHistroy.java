/*
 * Shows the alarm history page for the logged-in user. Unlike most screens here, it loads the
 * route into the web view passed to initView rather than the one from getSafeWebView. It keeps
 * that view and the title in fields.
 */
package com.ralmevan.www.xfddy.html;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralmevan.www.xfddy.activity.BaseWebviewActivity;
import com.ralmevan.www.xfddy.manager.MyApplication;

public class PoliceHistroy extends BaseWebviewActivity {


    private ProgressBar mProgressBar;
    private WebView webView;
    private TextView title;

    @Override
    protected void initView(TextView title, TextView button, ImageView imgRight, WebView webView) {
        this.title = title;
        this.webView = webView;
        this.title.setText("警情历史");
        this.webView.loadUrl("https://app.example/h5/index/#/policehistroy/" + MyApplication.user.getUserId());
        mProgressBar = getProgressBar();
    }
}
