/*
 * Shows the current user's notice list in the safe web view. When the user's function list holds
 * the announcement code, it also reveals the title-bar button that opens the notice-sending
 * screen.
 */
package com.ralmevan.www.xfddy.html;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmevan.www.xfddy.activity.BaseWebviewActivity;
import com.ralmevan.www.xfddy.manager.MyApplication;

public class NoticesCenter extends BaseWebviewActivity {

    @Override
    protected void initView(TextView title, TextView button, ImageView imgRight, WebView webView) {
        title.setText("公告中心");
        // Without that code the button keeps the visibility the base layout gives it and gets no
        // listener.
        if (MyApplication.user.getFuncList().contains("RES_APP_ANNOUNCEMENT")) {
            button.setVisibility(View.VISIBLE);
            button.setText("发送公告");
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(NoticesCenter.this, SendNotices.class));
                }
            });
        }
        getSafeWebView().loadUrl("https://app.example/h5/index/#/notice/list/" + MyApplication.user.getUserId());

    }
}
