/*
 * Opens the notice-sending page, whose route carries the logged-in user's id and passes the user's
 * organisation name as the nameNap query value.
 */
package com.ralmevan.www.xfddy.html;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralmevan.www.xfddy.activity.BaseWebviewActivity;
import com.ralmevan.www.xfddy.manager.MyApplication;

public class SendNotices extends BaseWebviewActivity {

    private static final String TAG = "SendNotices";
    private ProgressBar mProgressBar;
    private WebView mSafeWebView;

    @Override
    protected void initView(TextView title, TextView button, ImageView imgRight, WebView webView) {
        title.setText("通知公告");
        mSafeWebView = getSafeWebView();
        mProgressBar = getProgressBar();
        // For user 42 the path part ends /42/ and the query text follows as nameNap= and then the
        // organisation name.
        mSafeWebView.loadUrl("https://app.example/h5/index/#/notice/" + MyApplication.user.getUserId() + "/?nameNap= " + MyApplication.user.getOrgName());
    }
}
