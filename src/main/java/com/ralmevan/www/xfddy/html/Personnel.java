/*
 * Shows the personnel archive page for the logged-in user and turns the title-bar button into a
 * team-forming entry that opens the CreateTeam screen.
 */
package com.ralmevan.www.xfddy.html;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmevan.www.xfddy.activity.BaseWebviewActivity;
import com.ralmevan.www.xfddy.manager.MyApplication;

public class Personnel extends BaseWebviewActivity {

    private WebView mSafeWebView;

    @Override
    protected void initView(TextView title, TextView button, ImageView imgRight, WebView webView) {
        title.setText("人事档案管理");
        // Shown for every user, unlike the permission-gated button on the notice screen.
        button.setVisibility(View.VISIBLE);
        button.setText("组队");
        mSafeWebView = getSafeWebView();
        mSafeWebView.loadUrl("https://app.example/h5/index/#/personnelmanagerment/" + MyApplication.user.getUserId());
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Personnel.this, CreateTeam.class));

            }
        });
    }
}
