/*
 * Shows the water-source page, passing the user's id and the latitude and longitude held in
 * LocationManagerUtils.locationInfo as route segments. The page loads into the web view passed to
 * initView.
 */
package com.ralmevan.www.xfddy.html;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmevan.www.xfddy.activity.BaseWebviewActivity;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.utils.LocationManagerUtils;

public class WaterManager extends BaseWebviewActivity {

    @Override
    protected void initView(TextView title, TextView button, ImageView imgRight, WebView webView) {
        title.setText("水源管理");

        // The doubles are appended in Java's default text form, so 30.5 and 120.25 become
        // /30.5/120.25; whatever values are stored at this moment are sent.
        double latitude = LocationManagerUtils.locationInfo.getLat();
        double longitude = LocationManagerUtils.locationInfo.getLng();
        webView.loadUrl("https://app.example/h5/index/#/waterShow/" + MyApplication.user.getUserId() + "/" + latitude + "/" + longitude);

    }
}
