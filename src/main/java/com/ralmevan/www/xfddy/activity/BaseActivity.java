package com.ralmevan.www.xfddy.activity;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.manager.AppManager;

/**
 * Base for screens that share one title bar: a back button, a title and a right-hand image.
 * Subclasses supply the body layout through getContentLayoutRes and fill the bar in initView.
 * The back button calls onClick, which closes the screen unless a subclass overrides it.
 * Every screen is registered with AppManager so that log out can close them all.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setContentView(R.layout.activity_base);

        TextView tvTitle = (TextView) findViewById(R.id.tv_base_title);
        ImageView ivMore = (ImageView) findViewById(R.id.iv_base_more);
        findViewById(R.id.iv_base_back).setOnClickListener(this);

        ViewGroup container = (ViewGroup) findViewById(R.id.fl_base_content);
        View childView = LayoutInflater.from(this).inflate(getContentLayoutRes(), container, false);
        container.addView(childView);

        initView(tvTitle, ivMore, childView);
    }

    /**
     * 标题栏返回键
     */
    @Override
    public void onClick(View v) {
        finish();
    }

    /**
     * 子activity提供的contentView
     */
    protected abstract
    @LayoutRes
    int getContentLayoutRes();

    /**
     * 设置标题栏并初始化子界面
     *
     * @param title     标题
     * @param more      标题栏右侧图片
     * @param childView 子activity的contentView
     */
    protected abstract void initView(TextView title, ImageView more, View childView);
}
