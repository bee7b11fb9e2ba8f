/*
 * Shows the sign-in ranking page on the signInView route for the logged-in user; it differs from
 * SignInViewNap only in that route segment.
 */
package com.ralmevan.www.xfddy.html;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmevan.www.xfddy.activity.BaseWebviewActivity;
import com.ralmevan.www.xfddy.manager.MyApplication;

public class SignInViewXf extends BaseWebviewActivity {
    @Override
    protected void initView(TextView title, TextView button, ImageView imgRight, WebView webView) {
        title.setText("签到排名");
        getSafeWebView().loadUrl("https://app.example/h5/index/#/signInView/" + MyApplication.user.getUserId());
    }
}
