/*
 * Shows the detail page of one drill, addressed by user id and the id and unitName intent extras.
 * While the base class reports the alert message "editDrillDetail", back clicks and the back key
 * ask for confirmation before leaving. Otherwise they step back through web history or finish.
 * Confirming the dialog takes the same step-back-or-finish path.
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

public class DrillDetail extends BaseWebviewActivity{
    /**
     * Set in initView; while it is null, the back actions do nothing.
     */
    private WebView mSafeWebView;

    @Override
    protected void initView(TextView tv, TextView rightTv, ImageView imageView, WebView mWebView) {
        tv.setText("演练详情");
        mSafeWebView = getSafeWebView();
        String id = getIntent().getStringExtra("id");
        String unitNmae = getIntent().getStringExtra("unitName");
        mSafeWebView.loadUrl("https://app.example/h5/index/#/detail/" + MyApplication.user.getUserId() + "/" + id+ "/" + unitNmae);
    }

    @Override
    public void onClick(View v) {
        // Exact match only: any other alert message, or null, skips the dialog.
        if(getAlertMessage() != null && getAlertMessage().equals("editDrillDetail")){
            showExitDialog();
        }else{
            if (mSafeWebView != null) {
                if (mSafeWebView.canGoBack()) {
                    mSafeWebView.goBack();
                } else {
                    finish();
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always reported as consumed; other keys go to the superclass.
        boolean isBacked = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(getAlertMessage() != null && getAlertMessage().equals("editDrillDetail")){
                showExitDialog();
            }else{
                if (mSafeWebView != null) {
                    if (mSafeWebView.canGoBack()) {
                        mSafeWebView.goBack();
                    } else {
                        finish();
                    }
                }
            }
        } else {
            isBacked =  super.onKeyDown(keyCode, event);
        }
        return isBacked;
    }
    /**
     * Unlike the add screens, the message is fixed. Confirming goes back one web page when history
     * exists, instead of always finishing.
     */
    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(DrillDetail.this);
        builder.setIcon(R.drawable.ic_icon);
        builder.setTitle("智联119");
        builder.setMessage("是否放弃本次信息录入");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mSafeWebView != null) {
                    if (mSafeWebView.canGoBack()) {
                        mSafeWebView.goBack();
                    } else {
                        finish();
                    }
                }
            }
        });
        // Cancel keeps the user on the current page with edits intact.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }
}
