/*
 * Opens the team list web page for the logged-in user in the safe web view. The header title is
 * set in Chinese, and back handling is left to the base class.
 */
package com.ralmevan.www.xfddy.html;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmevan.www.xfddy.activity.BaseWebviewActivity;
import com.ralmevan.www.xfddy.manager.MyApplication;

public class CreateTeam extends BaseWebviewActivity{
    private WebView mSafeWebView;

    @Override
    protected void initView(TextView tv, TextView rightTv, ImageView imageView, WebView mWebView) {
        tv.setText("队伍编程");
        mSafeWebView = getSafeWebView();
        mSafeWebView.loadUrl("https://app.example/h5/index/#/teamlist/" + MyApplication.user.getUserId());
    }
}
