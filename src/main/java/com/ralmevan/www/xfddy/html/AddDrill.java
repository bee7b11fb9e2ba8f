/*
 * Hosts the new-drill form web page and guards leaving it. initView builds the page route from the
 * user id and the unitId and orgName intent extras. It also wires the right header text to open
 * the Attention notes screen. The header click and the hardware back key both step back through
 * web history first. Only when no history is left do they show a confirm dialog, whose wording
 * depends on the drill id reported by the base class.
 */
package com.ralmevan.www.xfddy.html;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.activity.BaseWebviewActivity;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.utils.CommonUtils;

public class AddDrill extends BaseWebviewActivity{
    /**
     * Kept from initView so the back handlers can query and step through its history; null until
     * initView runs.
     */
    private WebView mSafeWebView ;
    @Override
    protected void initView(TextView tv, TextView rightTv, ImageView imageView, WebView mWebView) {
        tv.setText("新增演练");
        rightTv.setVisibility(View.VISIBLE);
        rightTv.setText("填写须知");
        imageView.setImageResource(R.drawable.icon_drill_tip);
        // getStringExtra returns null for a missing extra, and string concatenation then puts the
        // text "null" into that path segment.
        String unitId = getIntent().getStringExtra("unitId");
        String orgName = getIntent().getStringExtra("orgName");
        mSafeWebView = getSafeWebView();
        mSafeWebView.loadUrl("https://app.example/h5/index/#/drill/"+  MyApplication.user.getUserId() + "/" + unitId+ "/" + orgName);
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AddDrill.this,Attention.class));
            }
        });
    }

    /**
     * Overrides the base click handler. If mSafeWebView is still null nothing navigates, but the
     * soft keyboard is hidden in every case.
     */
    @Override
    public void onClick(View v) {
        if (mSafeWebView != null) {
            if (mSafeWebView.canGoBack()) {
                mSafeWebView.goBack();
            } else {
                showExitDialog();
            }
        }
        CommonUtils.hideSoftKeyboard(AddDrill.this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always reported as consumed, so default back handling never closes the
        // screen. In this class only the dialog's confirm button calls finish.
        boolean isBacked = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mSafeWebView != null && mSafeWebView.canGoBack()) {
                mSafeWebView.goBack();
            } else {
                showExitDialog();
            }
        } else {
            isBacked =  super.onKeyDown(keyCode, event);
        }
        return isBacked;
    }

    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(AddDrill.this);
        builder.setIcon(R.drawable.ic_icon);
        builder.setTitle("智联119");
        // Picks the message from the drill id. An id longer than 7 characters, such as 8, selects
        // the "already saved, edit and resubmit" text. A null id, or one of 7 characters or fewer,
        // selects the "abandon this entry?" prompt.
        if(getDrillId() != null && getDrillId().length() > 7){
            builder.setMessage("本次信息已录入成功，如需修改，请点击取消，修改信息后需重新提交");
        }else{
            builder.setMessage("是否放弃本次信息录入");
        }
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        // Cancel only dismisses the dialog and leaves the form open.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }
}
