/*
 * Shows a video page whose full address comes from the "videoUrl" intent extra. The optional
 * "title" extra picks both the heading and whether pull-to-refresh is allowed. A pull reloads the
 * web view and clears the refresh spinner after a fixed two-second delay, however long the reload
 * takes.
 */
package com.ralmevan.www.xfddy.html;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.activity.BaseWebviewActivity;
import com.orhanobut.logger.Logger;

public class PlayCarVideo extends BaseWebviewActivity {

    @Override
    protected void initView(TextView title, TextView button, ImageView imgRight, WebView webView) {
        SwipeRefreshLayout refreshLayout = getSwipeRefreshLayout();
        String videoUrl = getIntent().getStringExtra("videoUrl");
        String brief = getIntent().getStringExtra("title");
        // A non-empty title disables pull-to-refresh; a null or empty one shows the default
        // heading and enables it.
        if (!TextUtils.isEmpty(brief)) {
            title.setText(brief);
            refreshLayout.setEnabled(false);
        } else {
            title.setText("在线视频");
            refreshLayout.setEnabled(true);
        }

        Logger.e(videoUrl);
        WebView safeWebView = getSafeWebView();
        safeWebView.loadUrl(videoUrl);

        if (refreshLayout != null) {
            //设置下拉进度的背景颜色
            refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
            //设置下拉进度的主题颜色
            refreshLayout.setColorSchemeResources(R.color.textcolor_red);

            //下拉时触发SwipeRefreshLayout的下拉动画，动画完毕之后就会回调这个方法
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    //重新加载页面，2秒后结束刷新状态
                    safeWebView.reload();
                    // A Handler created with no arguments uses the current thread's looper, so
                    // after 2000 ms the spinner is stopped on the thread that ran onRefresh.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.setRefreshing(false);
                        }
                    }, 2000);
                }
            });
        }


    }
}
