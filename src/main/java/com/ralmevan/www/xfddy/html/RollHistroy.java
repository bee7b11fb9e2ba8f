/*
 * Shows the roll-call history page for the logged-in user in the safe web view; RollcallDuty opens
 * this screen from its extra title-bar text.
 */
package com.ralmevan.www.xfddy.html;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmevan.www.xfddy.activity.BaseWebviewActivity;
import com.ralmevan.www.xfddy.manager.MyApplication;

public class RollHistroy extends BaseWebviewActivity {

    @Override
    protected void initView(TextView title, TextView button, ImageView imgRight, WebView webView) {
        title.setText("点名历史");
        getSafeWebView().loadUrl("https://app.example/h5/index/#/rollcallHistroy/" + MyApplication.user.getUserId());

    }
}
