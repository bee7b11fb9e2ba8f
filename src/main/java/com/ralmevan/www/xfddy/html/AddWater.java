/*
 * Opens the add-water-source web page, passing the user id and current coordinates as query
 * parameters instead of path segments.
 */
package com.ralmevan.www.xfddy.html;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralmevan.www.xfddy.activity.BaseWebviewActivity;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.utils.LocationManagerUtils;

public class AddWater extends BaseWebviewActivity{
    private ProgressBar mProgressBar ;
    private WebView mSafeWebView ;
    private double lat,lng;
    @Override
    protected void initView(TextView tv, TextView rightTv, ImageView imageView, WebView mWebView) {
        tv.setText("新增水源");
        mSafeWebView = getSafeWebView();
        mProgressBar = getProgressBar();
        // Location is sampled once at setup, and the query string carries it with default double
        // formatting.
        lat = LocationManagerUtils.locationInfo.getLat();
        lng = LocationManagerUtils.locationInfo.getLng();
        mSafeWebView.loadUrl("https://app.example/h5/index/#/addWater/?userId="+ MyApplication.user.getUserId() + "&lat="+ lat + "&lng=" + lng);
    }
}
