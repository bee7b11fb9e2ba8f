/*
 * Shows the on-duty roll-call page for the logged-in user and adds a second title-bar text that
 * opens the roll-call history screen.
 */
package com.ralmevan.www.xfddy.html;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.activity.BaseWebviewActivity;
import com.ralmevan.www.xfddy.manager.MyApplication;

public class RollcallDuty extends BaseWebviewActivity {

    private WebView mSafeWebView;
    private TextView mBaseTxt;

    @Override
    protected void initView(TextView title, TextView button, ImageView imgRight, WebView webView) {
        title.setText("值班点名");
        // Looked up by id, separately from the button parameter, so the current layout must
        // contain this id; otherwise findViewById returns null and setVisibility throws.
        mBaseTxt = findViewById(R.id.tv_basetxt);
        mBaseTxt.setVisibility(View.VISIBLE);
        mBaseTxt.setText("点名历史");
        mBaseTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RollcallDuty.this, RollHistroy.class));
            }
        });
        mSafeWebView = getSafeWebView();
        mSafeWebView.loadUrl("https://app.example/h5/index/#/rollcallDuty/" + MyApplication.user.getUserId());
    }
}
