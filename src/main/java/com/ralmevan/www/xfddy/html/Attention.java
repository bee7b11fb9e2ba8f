/*
 * Shows the drill filling-in notes page; AddDrill opens this screen from its right header text.
 */
package com.ralmevan.www.xfddy.html;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmevan.www.xfddy.activity.BaseWebviewActivity;

public class Attention extends BaseWebviewActivity{
    @Override
    protected void initView(TextView tv, TextView rightTv, ImageView imageView, WebView mWebView) {
        tv.setText("演练填写须知");
        mWebView.loadUrl("https://app.example/h5/index/#/attention");
    }
}
