/*
 * Shows the same roll-call status heading as TodayRollcall but loads the napcall route for the
 * logged-in user into the safe web view.
 */
package com.ralmevan.www.xfddy.html;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmevan.www.xfddy.activity.BaseWebviewActivity;
import com.ralmevan.www.xfddy.manager.MyApplication;

public class TodayRollcallNap extends BaseWebviewActivity {

    @Override
    protected void initView(TextView title, TextView button, ImageView imgRight, WebView webView) {
        title.setText("点名情况");

            getSafeWebView().loadUrl("https://app.example/h5/index/#/napcall/" + MyApplication.user.getUserId());

    }
}
