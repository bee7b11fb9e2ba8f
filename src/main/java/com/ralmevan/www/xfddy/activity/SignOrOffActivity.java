/*
 * Runs the sign-in/sign-out screen: initView binds the views, fills in the avatar, name and
 * organization from MyApplication.user, and starts the date row on today. The date row decides
 * what sits in sign_container. While the shown text equals today's "yyyy-MM-dd" string, a
 * CurrentSignFragment is shown, and any other picked date gets a new HistroySignFragment. onResume
 * builds a fresh current fragment each time today is shown. Every pick is also written to the
 * private "time" preferences under "date". The first onResume asks once for location permission,
 * and every resume warns when the network is off.
 */
package com.ralmevan.www.xfddy.activity;

import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.activity.stationmanager.StationMaintenanceActivity;
import com.ralmevan.www.xfddy.fragment.CurrentSignFragment;
import com.ralmevan.www.xfddy.fragment.HistroySignFragment;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.utils.NetWorkAndGPSUtils;
import com.ralmevan.www.xfddy.utils.TimeUtil;
import com.ralmevan.www.xfddy.view.DatePicker;
import com.luck.picture.lib.permissions.RxPermissions;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Calendar;

/**
 * @Description: 签到签退界面
 */
public class SignOrOffActivity extends BaseActivity {

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_signoroff;
    }

    /**
     * ButterKnife fills these views only when bind runs in initView; until then they are null, so
     * nothing may touch them earlier.
     */
    @BindView(R.id.btn_sign_date)
    LinearLayout btn_signdate;
    @BindView(R.id.iv_sign_icon)
    CircleImageView mIvSignIcon;
    @BindView(R.id.tv_sign_name)
    TextView mTvSignName;
    @BindView(R.id.tv_sign_station)
    TextView mTvSignStation;
    @BindView(R.id.tv_selectdate)
    TextView mTvSelectdate;
    @BindView(R.id.sign_container)
    FrameLayout mSignContainer;
    private int mYear;
    private int mMonth;
    private int mDay;
    /**
     * Captured once when the activity is created and never updated, so the picker always opens on
     * that day rather than on the last picked date.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * Kept so that picking today again reuses one instance; init still overwrites it with a fresh
     * fragment on each qualifying resume.
     */
    private CurrentSignFragment mCurrentSignFragment;
    private HistroySignFragment mFragment;
    /**
     * Editor on the "time" preferences, set in initView; the date listener writes through it, so
     * initView must run before any pick.
     */
    private SharedPreferences.Editor mEditor;
    /**
     * Fixed once in initView and compared by exact text with the shown date, so it keeps the day
     * the screen was opened on.
     */
    private String currentTime;
    /**
     * Limits the permission request to the first onResume of this instance instead of every return
     * to the screen.
     */
    private boolean mPermissionChecked;

    @Override
    protected void initView(TextView header_title, ImageView header_addImage, View linearLayout_content) {
        header_title.setText("签到签退");
        // With an empty role list the icon keeps the visibility the layout gives it; otherwise
        // only an exact match with one of the two role strings shows it.
        if (!TextUtils.isEmpty(MyApplication.user.getRoleList())) {
            //如果是 中队级领导 或 大队级管理员权限 才有此权限设置签到地点
            if ("nap-admin".equals(MyApplication.user.getRoleList()) ||
                    "squadron-command".equals(MyApplication.user.getRoleList())) {
                header_addImage.setVisibility(View.VISIBLE);
            } else {
                header_addImage.setVisibility(View.GONE);
            }
        }
        // Must come before the lines below, which all write to bound views.
        ButterKnife.bind(this, linearLayout_content);
        //获取当前日期
        currentTime = TimeUtil.getCurrentTime("yyyy-MM-dd");
        // Starting on today makes the check in onResume true until another date is picked.
        mTvSelectdate.setText(currentTime);
        // Without an avatar URL the bundled default image is used; otherwise Glide loads the URL
        // asynchronously into the circle view.
        if (TextUtils.isEmpty(MyApplication.user.getAvatar())) {
            mIvSignIcon.setImageResource(R.drawable.avatar_default);
        } else {
            Glide.with(this)
                    .load(MyApplication.user.getAvatar())
                    .into(mIvSignIcon);
        }
        //填充用户信息
        mTvSignName.setText(MyApplication.user.getUsername());
        if (TextUtils.isEmpty(MyApplication.user.getOrgName())) {
            mTvSignStation.setText("未知");
        } else {
            mTvSignStation.setText(MyApplication.user.getOrgName());
        }
        //将日期存储在本地共享文件中,选取日期后进行改变,无选取日前跳转后默认是当前日期
        SharedPreferences preferences = getSharedPreferences("time", MODE_PRIVATE);
        // Only the editor is kept; nothing in this class reads the stored date back.
        mEditor = preferences.edit();
        //签到点击跳转界面
        initListener(header_addImage);
    }

    private void initListener(ImageView header_addImage) {
        header_addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 签到地点在站点维护的"签到设置"中修改；站点维护先加载签到设置所需的站点信息。
                startActivity(new Intent(SignOrOffActivity.this, StationMaintenanceActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //判断权限
        if (!mPermissionChecked) {
            // The system permission dialog pauses and resumes the activity, so the flag is set
            // first to stop a second request on that resume.
            mPermissionChecked = true;
            checkGPSPermission();
        }
        //判断网络
        if (!NetWorkAndGPSUtils.checkNet(this)) {
            Toast.makeText(this, "请打开网络数据连接", Toast.LENGTH_SHORT).show();
        }
        // Runs on every resume while the current date is selected, so returning from another
        // screen shows a fresh CurrentSignFragment; a picked past date keeps its fragment.
        if (currentTime.equals(mTvSelectdate.getText().toString())) {
            init();
        }
    }


    public void init() {
        // Always a new instance, replacing whatever mCurrentSignFragment held.
        mCurrentSignFragment = new CurrentSignFragment();
        replaceFragment(mCurrentSignFragment);

    }

    private void replaceFragment(Fragment fragment) {
        // replace removes whatever fragment is already in sign_container before adding this one;
        // commit only schedules the swap, which happens after the current call returns.
        getSupportFragmentManager().beginTransaction().
                replace(R.id.sign_container, fragment)
                .setTransitionStyle(4099)
                .commit();
    }


    @OnClick(R.id.btn_sign_date)
    public void setDateListener() {
        DatePicker picker = new DatePicker(SignOrOffActivity.this);
        // Picks are limited to dates from the start of 2016 to the start of 2030.
        picker.setRangeStart(2016, 1, 1);//最小年份位2016  范围开始
        picker.setRangeEnd(2030, 1, 1);
        // Calendar months count from 0, so the +1 turns January (0) into 1 for the picker.
        picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The text is joined from the picker's strings as given, so it equals currentTime
                // only if the picker pads month and day to two digits the way "yyyy-MM-dd" does.
                mTvSelectdate.setText(year + "-" + month + "-" + day);
                //将日期存储在本地共享文件中,选取日期后进行改变,无选取日前跳转后默认是当前日期
                mEditor.putString("date", year + "-" + month + "-" + day);
                // commit writes the preference synchronously before the fragment swap below.
                mEditor.commit();
                // Today reuses the cached fragment, creating it only when null; any other date
                // builds a new history fragment each time, even when the same past date is picked
                // twice.
                if (currentTime.equals(mTvSelectdate.getText().toString())) {
                    if (mCurrentSignFragment == null) {
                        mCurrentSignFragment = new CurrentSignFragment();
                    }
                    replaceFragment(mCurrentSignFragment);
                } else {
                    mFragment = new HistroySignFragment();
                    replaceFragment(mFragment);
                }
            }
        });
        picker.show();
    }

    /**
     * GPS权限获取与跳转
     */
    private void checkGPSPermission() {
        RxPermissions rxPermissions = new RxPermissions(SignOrOffActivity.this);
        // RxPermissions emits a single Boolean for the pair, true only when both location
        // permissions are granted.
        rxPermissions.request("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (!aBoolean) {
                            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(SignOrOffActivity.this);
                            builder.setTitle("友情提示");
                            builder.setMessage("GPS定位权限被拒绝，请允许APP使用定位权限");
                            // Cancel only closes the dialog.
                            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Builds an explicit broadcast to the settings package's
                                    // widget provider and sends it through a PendingIntent; a
                                    // CanceledException is only printed.
                                    Intent GPSIntent = new Intent();
                                    GPSIntent.setClassName("com.android.settings",
                                            "com.android.settings.widget.SettingsAppWidgetProvider");
                                    GPSIntent.addCategory("android.intent.category.ALTERNATIVE");
                                    GPSIntent.setData(Uri.parse("custom:3"));
                                    try {
                                        PendingIntent.getBroadcast(SignOrOffActivity.this, 0, GPSIntent, 0).send();
                                    } catch (PendingIntent.CanceledException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            builder.show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
