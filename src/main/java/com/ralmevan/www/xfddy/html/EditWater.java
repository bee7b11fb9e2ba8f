/*
 * Opens the edit page for one water source, with a route ending in the logged-in user's id and the
 * "waterId" intent extra.
 */
package com.ralmevan.www.xfddy.html;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralmevan.www.xfddy.activity.BaseWebviewActivity;
import com.ralmevan.www.xfddy.manager.MyApplication;

public class EditWater extends BaseWebviewActivity {

    private static final String TAG = "EditWater";
    private ProgressBar mProgressBar;
    private String waterId;
    private WebView mSafeWebView;

    @Override
    protected void initView(TextView title, TextView button, ImageView imgRight, WebView webView) {
        title.setText("修改水源");
        waterId = getIntent().getStringExtra("waterId");
        mSafeWebView = getSafeWebView();
        mProgressBar = getProgressBar();
        // For user 42 and water id 9 the route ends /42/9; a missing extra becomes the text null.
        mSafeWebView.loadUrl("https://app.example/h5/index/#/editWater/" + MyApplication.user.getUserId() + "/" + waterId);
    }
}
