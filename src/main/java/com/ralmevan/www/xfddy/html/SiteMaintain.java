/*
 * Shows the site maintenance page by loading a route ending in the logged-in user's id into the
 * safe web view. That view is kept in a field once initView has run.
 */
package com.ralmevan.www.xfddy.html;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralmevan.www.xfddy.activity.BaseWebviewActivity;
import com.ralmevan.www.xfddy.manager.MyApplication;

public class SiteMaintain extends BaseWebviewActivity {

    private static final int LOCATION_MODIFY = 1;
    private static final int PIC_MODIFY = 2;


    private WebView mSafeWebView;
    private ProgressBar mProgressBar;

    @Override
    protected void initView(TextView title, TextView button, ImageView imgRight, WebView webView) {
        title.setText("站点维护");
        mSafeWebView = getSafeWebView();


        mSafeWebView.loadUrl("https://app.example/h5/index/#/sitemaintain/" + MyApplication.user.getUserId());


    }
}
