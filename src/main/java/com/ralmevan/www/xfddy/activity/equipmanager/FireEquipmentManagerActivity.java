/*
 * Hosts the web-based equipment pages for the current user in a WebView and keeps a native title
 * in step with the page being loaded. onCreate builds the start URL from the user id, then
 * configures and loads the WebView. The WebViewClient watches request URLs and posts a code to
 * EquipHandler, which sets the title on the main thread. The title-bar back button and the back
 * key both read that title to decide whether to reload the start page, step back in history or
 * close the screen. Page loads also toggle a cover view and a progress bar, and each finished page
 * asks its script for a value kept in fireType.
 */
package com.ralmevan.www.xfddy.activity.equipmanager;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.manager.AppManager;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.view.safewebview.SafeWebView;

import java.lang.ref.WeakReference;

/**
 * @desc 消防员装备管理和查询
 */
public class FireEquipmentManagerActivity extends AppCompatActivity {

    @BindView(R.id.rl_equipmentmanager_back)
    RelativeLayout mRlEquipmentmanagerBack;
    @BindView(R.id.webview_equipmentmanager)
    SafeWebView mWebviewEquipmentmanager;
    @BindView(R.id.pb_webview)
    ProgressBar mPbWebview;
    @BindView(R.id.tv_equipmentmanager_base_title)
    TextView mTvEquipmentmanagerBaseTitle;
    @BindView(R.id.view_bg)
    View mViewBg;
    /**
     * Start page of the web module, carrying the user id as a query parameter; the back handling
     * reloads it to leave a sub-page.
     */
    private String mEquipmentUrl;
    /**
     * Raw result of the page script getFireType(), replaced after every finished page load.
     */
    private String fireType = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment_manager_fire);

        ButterKnife.bind(this);

        AppManager.getAppManager().addActivity(this);

        mEquipmentUrl = "https://app.vendor.example/app/equipment/index" + "?userId=" + MyApplication.user.getUserId();

        // Script and DOM storage are on because the pages are scripted and onPageFinished calls
        // into them.
        mWebviewEquipmentmanager.getSettings().setJavaScriptEnabled(true);
        mWebviewEquipmentmanager.getSettings().setDomStorageEnabled(true);
        mWebviewEquipmentmanager.getSettings().setSupportZoom(true);//设置出现缩放工具
        mWebviewEquipmentmanager.getSettings().setBuiltInZoomControls(true);
        mWebviewEquipmentmanager.getSettings().setUseWideViewPort(true);//扩大比例的缩放
        // LOAD_NO_CACHE makes every load go to the network instead of the cache.
        mWebviewEquipmentmanager.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebviewEquipmentmanager.loadUrl(mEquipmentUrl);
        mWebviewEquipmentmanager.setWebViewClient(mClient);
        mWebviewEquipmentmanager.setWebChromeClient(mChromeClient);
    }

    @OnClick({R.id.rl_equipmentmanager_back, R.id.iv_equipmentmanager_notice})
    public void onViewClicked(View view) {
        // The notice icon also arrives here, but it matches no case, so its click does nothing.
        switch (view.getId()) {
            case R.id.rl_equipmentmanager_back:
                if (mWebviewEquipmentmanager != null) {
                    // The title set by EquipHandler shows which page is open. On the four
                    // sub-pages, back reloads the start URL instead of walking history, so from
                    // 出库管理 one press returns to the index. On the index title it closes the
                    // screen, and on any other title it steps back one history entry.
                    if (mWebviewEquipmentmanager.canGoBack()) {
                        if ("入库管理".equals(mTvEquipmentmanagerBaseTitle.getText().toString())) {
                            mWebviewEquipmentmanager.loadUrl(mEquipmentUrl);
                        } else if ("出库管理".equals(mTvEquipmentmanagerBaseTitle.getText().toString())) {
                            mWebviewEquipmentmanager.loadUrl(mEquipmentUrl);
                        } else if ("分类查询".equals(mTvEquipmentmanagerBaseTitle.getText().toString())) {
                            mWebviewEquipmentmanager.loadUrl(mEquipmentUrl);
                        } else if ("图表统计".equals(mTvEquipmentmanagerBaseTitle.getText().toString())) {
                            mWebviewEquipmentmanager.loadUrl(mEquipmentUrl);
                        } else if ("装备管理".equals(mTvEquipmentmanagerBaseTitle.getText().toString())) {
                            finish();
                        } else {
                            mWebviewEquipmentmanager.goBack();
                        }
                    } else {
                        // With no history left, the activity simply closes.
                        finish();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView's cache is cleared, its children are removed and it is destroyed before the
        // reference is dropped, so its resources go with the activity.
        if (mWebviewEquipmentmanager != null) {
            mWebviewEquipmentmanager.clearCache(true);
            mWebviewEquipmentmanager.removeAllViews();
            mWebviewEquipmentmanager.destroy();
            mWebviewEquipmentmanager = null;
        }
        // Drops title messages still queued by shouldInterceptRequest so that none is handled
        // after destruction.
        mHandler.removeCallbacksAndMessages(null);
    }

    private WebViewClient mClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the link in this same WebView and returning true keeps navigation inside the
            // screen instead of passing it to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The cover view stays up for the length of each load and is hidden again in
            // onPageFinished.
            mViewBg.setVisibility(View.VISIBLE);
        }

        // evaluateJavascript exists only from API 19, hence the annotation.
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            mViewBg.setVisibility(View.GONE);

            //每次页面执行完毕后执行js，获取fireType的值
            view.evaluateJavascript("javascript:getFireType()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    //处理方法返回的值
                    fireType = value;
                }
            });

        }

        // This callback runs off the main thread, so it posts a code rather than touching the
        // title view: index is 1, exitManage 2, importManage 3, queryCategory 4 and echart 5. For
        // example, a request whose URL contains /app/equipment/goto/importManage posts 3, and the
        // title becomes 入库管理. It sees every resource request, so one page can post its code more
        // than once.
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            if (!TextUtils.isEmpty(url)) {
                if (url.contains("/app/equipment/index")) {
                    mHandler.sendEmptyMessage(1);
                } else if (url.contains("/app/equipment/goto/exitManage")) {
                    mHandler.sendEmptyMessage(2);
                } else if (url.contains("/app/equipment/goto/importManage")) {
                    mHandler.sendEmptyMessage(3);
                } else if (url.contains("/app/equipment/goto/queryCategory")) {
                    mHandler.sendEmptyMessage(4);
                } else if (url.contains("/app/equipment/goto/echart")) {
                    mHandler.sendEmptyMessage(5);
                }
            }
            // Returning the default response lets each request load normally, so this hook only
            // observes.
            return super.shouldInterceptRequest(view, url);
        }
    };

    /**
     * Created while the activity is constructed on the main thread, so its messages are handled on
     * the main looper.
     */
    private Handler mHandler = new EquipHandler(this);

    /**
     * Static and holding only a weak reference, so queued messages do not keep a finished activity
     * alive.
     */
    private static class EquipHandler extends Handler {
        WeakReference<FireEquipmentManagerActivity> mWeakReference;

        public EquipHandler(FireEquipmentManagerActivity activity) {
            mWeakReference = new WeakReference<FireEquipmentManagerActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            FireEquipmentManagerActivity activity = mWeakReference.get();
            // If the activity is already gone, the message is dropped, and codes outside 1 to 5
            // are ignored.
            if (activity != null) {
                switch (msg.what) {
                    case 1:
                        activity.mTvEquipmentmanagerBaseTitle.setText("装备管理");
                        break;
                    case 2:
                        activity.mTvEquipmentmanagerBaseTitle.setText("出库管理");
                        break;
                    case 3:
                        activity.mTvEquipmentmanagerBaseTitle.setText("入库管理");
                        break;
                    case 4:
                        activity.mTvEquipmentmanagerBaseTitle.setText("分类查询");
                        break;
                    case 5:
                        activity.mTvEquipmentmanagerBaseTitle.setText("图表统计");
                        break;
                }
            }
        }
    }

    private WebChromeClient mChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The bar hides at 100 percent and otherwise shows the current value, so it returns
            // for each new load.
            if (newProgress == 100) {
                mPbWebview.setVisibility(View.GONE);
            } else {
                mPbWebview.setVisibility(View.VISIBLE);
                mPbWebview.setProgress(newProgress);
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Follows the same rules as the title-bar back button, but returns true once handled
            // so the system does not also close the activity.
            if (mWebviewEquipmentmanager.canGoBack()) {
                if ("入库管理".equals(mTvEquipmentmanagerBaseTitle.getText().toString())) {
                    mWebviewEquipmentmanager.loadUrl(mEquipmentUrl);
                } else if ("出库管理".equals(mTvEquipmentmanagerBaseTitle.getText().toString())) {
                    mWebviewEquipmentmanager.loadUrl(mEquipmentUrl);
                } else if ("分类查询".equals(mTvEquipmentmanagerBaseTitle.getText().toString())) {
                    mWebviewEquipmentmanager.loadUrl(mEquipmentUrl);
                } else if ("图表统计".equals(mTvEquipmentmanagerBaseTitle.getText().toString())) {
                    mWebviewEquipmentmanager.loadUrl(mEquipmentUrl);
                } else if ("装备管理".equals(mTvEquipmentmanagerBaseTitle.getText().toString())) {
                    finish();
                } else {
                    mWebviewEquipmentmanager.goBack();
                }
                return true;
            } else {
                // With no history, the activity finishes and the event still goes on to super.
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
