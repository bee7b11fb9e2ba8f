/*
 * Shows the on-duty check page by loading a route ending in the logged-in user's id into the base
 * activity's safe web view; nothing else happens.
 */
package com.ralmevan.www.xfddy.html;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmevan.www.xfddy.activity.BaseWebviewActivity;
import com.ralmevan.www.xfddy.manager.MyApplication;

public class OnDutyCheck extends BaseWebviewActivity {

    @Override
    protected void initView(TextView title, TextView button, ImageView imgRight, WebView webView) {
        title.setText("值班查看");
        getSafeWebView().loadUrl("https://app.example/h5/index/#/onDutyCheck/" + MyApplication.user.getUserId());
    }
}
