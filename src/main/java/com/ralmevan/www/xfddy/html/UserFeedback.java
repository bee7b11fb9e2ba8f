/*
 * Shows the user feedback screen by loading the counterView route, ending in the logged-in user's
 * id, into the base activity's safe web view.
 */
package com.ralmevan.www.xfddy.html;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmevan.www.xfddy.activity.BaseWebviewActivity;
import com.ralmevan.www.xfddy.manager.MyApplication;

public class UserFeedback extends BaseWebviewActivity {

    @Override
    protected void initView(TextView title, TextView button, ImageView imgRight, WebView webView) {
        title.setText("用户反馈");
        getSafeWebView().loadUrl("https://app.example/h5/index/#/counterView/" + MyApplication.user.getUserId());
    }
}
