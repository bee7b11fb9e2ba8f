/*
 * Shows the sign-in ranking page on the napSignIn route for the logged-in user; SignInViewXf shows
 * the same heading but loads the signInView route.
 */
package com.ralmevan.www.xfddy.html;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmevan.www.xfddy.activity.BaseWebviewActivity;
import com.ralmevan.www.xfddy.manager.MyApplication;

public class SignInViewNap extends BaseWebviewActivity {
    @Override
    protected void initView(TextView title, TextView button, ImageView imgRight, WebView webView) {
        title.setText("签到排名");
        getSafeWebView().loadUrl("https://app.example/h5/index/#/napSignIn/" + MyApplication.user.getUserId());
    }
}
