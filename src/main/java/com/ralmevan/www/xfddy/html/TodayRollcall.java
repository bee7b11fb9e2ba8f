/*
 * Shows the roll-call status heading but loads the same rollcallHistroy route as RollHistroy,
 * ending in the logged-in user's id.
 */
package com.ralmevan.www.xfddy.html;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmevan.www.xfddy.activity.BaseWebviewActivity;
import com.ralmevan.www.xfddy.manager.MyApplication;

public class TodayRollcall extends BaseWebviewActivity {

    @Override
    protected void initView(TextView title, TextView button, ImageView imgRight, WebView webView) {
        title.setText("点名情况");
            getSafeWebView().loadUrl("https://app.example/h5/index/#/rollcallHistroy/" + MyApplication.user.getUserId());
    }
}
