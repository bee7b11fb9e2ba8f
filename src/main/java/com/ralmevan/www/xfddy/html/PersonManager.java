/*
 * Shows the personnel management page for the logged-in user. Both the title-bar click and the
 * back key walk back through the web view's history before the screen closes, resetting the
 * heading at each step.
 */
package com.ralmevan.www.xfddy.html;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralmevan.www.xfddy.activity.BaseWebviewActivity;
import com.ralmevan.www.xfddy.manager.MyApplication;

public class PersonManager extends BaseWebviewActivity {

    private WebView mSafeWebView;
    private ProgressBar mProgressBar;
    /**
     * Kept from initView so each backward step can restore the same fixed heading.
     */
    private TextView title;


    @Override
    protected void initView(TextView title, TextView button, ImageView imgRight, WebView webView) {
        this.title = title;
        this.title.setText("人员管理");
        mSafeWebView = getSafeWebView();
        mProgressBar = getProgressBar();
        mSafeWebView.loadUrl("https://app.example/h5/index/#/personmanager/" + MyApplication.user.getUserId());
    }

    @Override
    public void onClick(View v) {
        // With history, go back one page and restore the heading; otherwise finish straight away,
        // with no confirmation.
        if (mSafeWebView != null && mSafeWebView.canGoBack()) {
            mSafeWebView.goBack();
            title.setText("人员管理");
        } else {
            finish();
        }

    }


    /**
     * 捕获back键，在展示网页的时候，webView回退
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with history is consumed here; without history the activity is finished and the key
        // event still goes on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((mSafeWebView != null) && mSafeWebView.canGoBack()) {
                mSafeWebView.goBack();
                title.setText("人员管理");
                return true;
            } else {
                finish();
            }
        }

        return super.onKeyDown(keyCode, event);
    }
}
