/*
 * Shows the fixed help-document page in the base activity's safe web view; unlike the other
 * screens here, its address carries no user id.
 */
package com.ralmevan.www.xfddy.html;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmevan.www.xfddy.activity.BaseWebviewActivity;

public class Help extends BaseWebviewActivity {

    @Override
    protected void initView(TextView title, TextView button, ImageView imgRight, WebView webView) {
        title.setText("帮助文档");
        getSafeWebView().loadUrl("https://app.example/app/user/help");
    }
}
