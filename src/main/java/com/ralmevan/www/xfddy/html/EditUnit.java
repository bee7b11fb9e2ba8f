/*
 * Shows a unit's registration-detail page in the base activity's web view and guards leaving it.
 * initView builds the page route from the logged-in user's id and the "unitId" intent extra. The
 * title-bar click handler and the hardware back key both step back through the web view's history
 * first. Only when no history is left do they ask for confirmation before closing.
 */
package com.ralmevan.www.xfddy.html;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.activity.BaseWebviewActivity;
import com.ralmevan.www.xfddy.manager.MyApplication;

public class EditUnit extends BaseWebviewActivity {

    /**
     * Web view from getSafeWebView, kept so both handlers can navigate it; it stays null until
     * initView runs, which both handlers check.
     */
    private WebView mSafeWebView;

    @Override
    protected void initView(TextView title, TextView button, ImageView imgRight, WebView webView) {
        title.setText("辖区情况熟悉登记");
        mSafeWebView = getSafeWebView();
        // A missing extra gives null, which string concatenation writes as the text "null"; user
        // 42 with unit 7 ends the route with /42/7.
        String unitId = getIntent().getStringExtra("unitId");
        mSafeWebView.loadUrl("https://app.example/h5/index/#/regdetail/" + MyApplication.user.getUserId() + "/" + unitId);
    }

    @Override
    public void onClick(View v) {
        // Before initView has set the view, a click does nothing at all.
        if (mSafeWebView != null) {
            if (mSafeWebView.canGoBack()) {
                mSafeWebView.goBack();
            } else {
                showExitDialog();
            }

        }
    }
    /**
     * 捕获back键，在展示网页的时候，webView回退
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here, so the superclass never sees it; leaving happens
        // only through the dialog's confirm button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((mSafeWebView != null) && mSafeWebView.canGoBack()) {
                mSafeWebView.goBack();
            } else {
                showExitDialog();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Asks whether to abandon this entry: confirm finishes the activity, and cancel only dismisses
     * the dialog, leaving the page as it is.
     */
    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.ic_icon);
        builder.setTitle("智联119");
        builder.setMessage("是否放弃本次信息录入");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }
}
