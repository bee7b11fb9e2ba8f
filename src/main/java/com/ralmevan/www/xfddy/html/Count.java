/*
 * Shows the unit statistics web page for the logged-in user in the base class's web view, with the
 * user id as the last path segment.
 */
package com.ralmevan.www.xfddy.html;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmevan.www.xfddy.activity.BaseWebviewActivity;
import com.ralmevan.www.xfddy.manager.MyApplication;

public class Count extends BaseWebviewActivity {
    @Override
    protected void initView(TextView tv, TextView rightTv, ImageView imageView, WebView mWebView) {
        tv.setText("统计");
        mWebView.loadUrl("https://app.example/h5/index/#/unitcount/" + MyApplication.user.getUserId());
    }
}
