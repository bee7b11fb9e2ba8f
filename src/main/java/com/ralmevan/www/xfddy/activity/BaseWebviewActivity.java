package com.ralmevan.www.xfddy.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.event.AddDrillEvent;
import com.ralmevan.www.xfddy.event.AddUnitlEvent;
import com.ralmevan.www.xfddy.manager.AppManager;
import com.ralmevan.www.xfddy.view.safewebview.SafeWebView;

import org.greenrobot.eventbus.EventBus;

/**
 * Base for the pages that show one web page of the app's h5 site under a title bar. Subclasses set
 * the title and load their URL in initView. Links stay inside the web view, a progress bar follows
 * the loading, and pull-to-refresh reloads the page.
 * The page talks back in two ways: the text of its last alert() is kept (getAlertMessage), and it
 * can hand over the id of a saved drill through window.android.setDrillId (getDrillId); a save
 * reported either way posts the event that refreshes the matching list.
 * The title-bar back button and the back key step back in the page history first and close the
 * screen when there is none.
 */
public abstract class BaseWebviewActivity extends AppCompatActivity implements View.OnClickListener {

    private SafeWebView mSafeWebView;
    private ProgressBar mProgressBar;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private String alertMessage;
    private volatile String drillId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setContentView(R.layout.activity_base_webview);

        TextView tvTitle = (TextView) findViewById(R.id.tv_web_title);
        TextView tvRight = (TextView) findViewById(R.id.tv_web_right);
        ImageView ivRight = (ImageView) findViewById(R.id.iv_web_right);
        findViewById(R.id.iv_web_back).setOnClickListener(this);
        mProgressBar = (ProgressBar) findViewById(R.id.progress_web);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_web);
        mSafeWebView = (SafeWebView) findViewById(R.id.webview_base);

        WebSettings settings = mSafeWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        mSafeWebView.addJavascriptInterface(new JsBridge(), "android");
        mSafeWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                onHistoryChanged(view);
            }
        });
        mSafeWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress >= 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                alertMessage = message;
                // The register page's alert of a saved unit ("register1" and more, as AddUnit reads it)
                // refreshes the key-unit list.
                if (message != null && message.startsWith("register1") && message.length() > 9) {
                    EventBus.getDefault().post(new AddUnitlEvent(true));
                }
                result.confirm();
                return true;
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSafeWebView.reload();
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });

        initView(tvTitle, tvRight, ivRight, mSafeWebView);
    }

    /**
     * 设置标题栏并加载网页
     *
     * @param title    标题
     * @param button   标题栏右侧文字按钮，默认隐藏
     * @param imgRight 标题栏右侧图片
     * @param webView  显示网页的webView，与getSafeWebView()相同
     */
    protected abstract void initView(TextView title, TextView button, ImageView imgRight, WebView webView);

    /**
     * 网页历史变化后调用（打开新页面、页内跳转或后退），默认不做处理
     */
    protected void onHistoryChanged(WebView webView) {
    }

    public WebView getSafeWebView() {
        return mSafeWebView;
    }

    public ProgressBar getProgressBar() {
        return mProgressBar;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return mSwipeRefreshLayout;
    }

    /**
     * 网页最后一次alert的内容，没有时为null
     */
    public String getAlertMessage() {
        return alertMessage;
    }

    /**
     * 网页保存演练后传回的演练id，没有时为null
     */
    public String getDrillId() {
        return drillId;
    }

    /**
     * 标题栏返回键：网页能后退则后退，否则关闭
     */
    @Override
    public void onClick(View v) {
        if (mSafeWebView != null && mSafeWebView.canGoBack()) {
            mSafeWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mSafeWebView != null && mSafeWebView.canGoBack()) {
            mSafeWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (mSafeWebView != null) {
            ((ViewGroup) mSafeWebView.getParent()).removeView(mSafeWebView);
            mSafeWebView.removeAllViews();
            mSafeWebView.destroy();
            mSafeWebView = null;
        }
        super.onDestroy();
    }

    /**
     * 网页通过window.android调用的方法
     */
    private class JsBridge {
        @JavascriptInterface
        public void setDrillId(String id) {
            drillId = id;
            // A saved drill's id (longer than 7 characters, as AddDrill reads it) refreshes the unit's drill list.
            if (id != null && id.length() > 7) {
                EventBus.getDefault().post(new AddDrillEvent(true));
            }
        }
    }
}
