/*
 * Shows the about page: a fixed title, a hidden settings icon and a text view with the app's
 * version name after a version label.
 */
package com.ralmevan.www.xfddy.activity.usercenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.activity.BaseActivity;
import com.ralmevan.www.xfddy.utils.CommonUtils;

/**
 * 项目名称：xfddy
 * 类描述：关于我们页面
 */

public class AboutUsActivity extends BaseActivity {

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView(TextView tvTitle, ImageView ivSetting, View childContentView) {
        tvTitle.setText("关于我们");
        // INVISIBLE, unlike GONE, keeps the icon's space, so the title bar layout does not shift.
        ivSetting.setVisibility(View.INVISIBLE);
        String versionName = CommonUtils.getAppVersionName(this);
        // The version name "1.2" would show here as the label followed by "v1.2".
        String versionCode = "当前版本: v" + versionName;

        TextView tv_versioncode = (TextView) findViewById(R.id.tv_versioncode);
        tv_versioncode.setText(versionCode);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
