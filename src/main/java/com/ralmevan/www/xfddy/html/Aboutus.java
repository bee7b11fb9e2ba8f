/*
 * Shows the about-us web page in the inherited web view, under a Chinese header title.
 */
package com.ralmevan.www.xfddy.html;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmevan.www.xfddy.activity.BaseWebviewActivity;
import com.ralmevan.www.xfddy.utils.CommonUtils;

public class Aboutus extends BaseWebviewActivity{
    @Override
    protected void initView(TextView tv, TextView rightTv, ImageView imageView, WebView mWebView) {
        tv.setText("关于我们");
        // The installed app version name from CommonUtils becomes the last path segment of the
        // page route.
        mWebView.loadUrl("https://app.example/h5/index/#/aboutus/" + CommonUtils.getAppVersionName(Aboutus.this));
    }
}
