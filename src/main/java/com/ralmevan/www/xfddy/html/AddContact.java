/*
 * Opens the add-external-contact web page for the logged-in user in the base class's safe web
 * view.
 */
package com.ralmevan.www.xfddy.html;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmevan.www.xfddy.activity.BaseWebviewActivity;
import com.ralmevan.www.xfddy.manager.MyApplication;

public class AddContact extends BaseWebviewActivity {
    @Override
    protected void initView(TextView tv, TextView rightTv, ImageView imageView, WebView mWebView) {
        tv.setText("添加外部联系人");
        WebView mSafeWebView = getSafeWebView();
        // The user id comes from the static MyApplication.user, which must be set before this
        // screen starts; it ends the page route.
        mSafeWebView.loadUrl("https://app.example/h5/index/#/addContact/" + MyApplication.user.getUserId());
    }
}
