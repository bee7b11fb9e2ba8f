/*
 * Opens the vehicle management web page in the safe web view. The page is addressed by user id and
 * by the device latitude and longitude, read once from LocationManagerUtils during setup.
 */
package com.ralmevan.www.xfddy.html;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmevan.www.xfddy.activity.BaseWebviewActivity;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.utils.LocationManagerUtils;

public class CarVideo extends BaseWebviewActivity {
    @Override
    protected void initView(TextView tv, TextView rightTv, ImageView imageView, WebView mWebView) {
        tv.setText("车辆管理");
        double lat = LocationManagerUtils.locationInfo.getLat();
        double lng = LocationManagerUtils.locationInfo.getLng();
        WebView safeWebView = getSafeWebView();
        // The path order is user id, latitude, then longitude.
        safeWebView.loadUrl("https://app.example/h5/index/#/car/" + MyApplication.user.getUserId() + "/" + lat + "/" + lng);
    }
}
