/*
 * Shows the personal information page; its route ends with the logged-in user's id and then the
 * app version name from CommonUtils, so user 42 gives /42/ followed by that name.
 */
package com.ralmevan.www.xfddy.html;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmevan.www.xfddy.activity.BaseWebviewActivity;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.utils.CommonUtils;

public class UserInfo extends BaseWebviewActivity {


    @Override
    protected void initView(TextView title, TextView button, ImageView imgRight, WebView webView) {
        title.setText("用户信息");
        getSafeWebView().loadUrl("https://app.example/h5/index/#/personal/" + MyApplication.user.getUserId() + "/" + CommonUtils.getAppVersionName(this));
    }
}
