/*
 * Hosts the jurisdiction familiarization registration web page. The page is built from the user id
 * and the latitude and longitude held by LocationManagerUtils. Back clicks and the back key walk
 * the web history first. With no history left they show an exit dialog whose message depends on
 * the alert message reported by the base class; confirming it finishes the activity.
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
import com.ralmevan.www.xfddy.utils.CommonUtils;
import com.ralmevan.www.xfddy.utils.LocationManagerUtils;

public class AddUnit extends BaseWebviewActivity {
    private WebView mSafeWebView ;
    @Override
    protected void initView(TextView tv, TextView rightTv, ImageView imageView, WebView mWebView) {
        tv.setText("辖区情况熟悉登记");
        // Coordinates are read once here, so later location changes don't alter the loaded URL.
        // Java's default double formatting is used, so 30.5 appears as 30.5.
        double lat = LocationManagerUtils.locationInfo.getLat();
        double lng = LocationManagerUtils.locationInfo.getLng();
        mSafeWebView = getSafeWebView();
        mSafeWebView.loadUrl("https://app.example/h5/index/#/register/" + MyApplication.user.getUserId() + "/"+ lat + "/" + lng);
    }

    @Override
    public void onClick(View v) {

        if (mSafeWebView != null) {
            if (mSafeWebView.canGoBack()) {
                mSafeWebView.goBack();
            } else {
                showExitDialog();
            }
        }
        // Runs even when mSafeWebView is null, so the keyboard always closes on this click.
        CommonUtils.hideSoftKeyboard(AddUnit.this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Always true for the back key, so the system never pops the activity itself; other keys
        // defer to the superclass.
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
        AlertDialog.Builder builder = new AlertDialog.Builder(AddUnit.this);
        builder.setIcon(R.drawable.ic_icon);
        builder.setTitle("智联119");
        // An alert message of "register1" plus at least one more character, such as "register1x"
        // (10 chars), selects the already-saved text. Exactly "register1" (9 chars), any other
        // prefix, or null selects the discard prompt.
        if(getAlertMessage() != null && getAlertMessage().startsWith("register1") && getAlertMessage().length() > 9){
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
        // Cancel only closes the dialog, keeping the user on the form.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }
}
