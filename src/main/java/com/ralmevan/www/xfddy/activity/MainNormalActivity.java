/*
 * A four-tab home screen. A RadioGroup chooses one of four fragments, and every tab change also
 * asks the server for a pending dispatch and starts a location upload. On creation it logs into
 * the IM SDK with the token in MyApplication.user, checks for updates, registers on EventBus for
 * unread counts, and routes the launching intent. The unread badge mTvUnread is written from three
 * places: the login callback, the EventBus subscriber and selecting tab 1. onNewIntent reruns the
 * same intent parsing, and EventBus registration in onCreate is paired with unregistration in
 * onDestroy.
 */
package com.ralmevan.www.xfddy.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.callback.OnLocationScuessListener;
import com.ralmevan.www.xfddy.entity.PushEntity;
import com.ralmevan.www.xfddy.entity.UpdateInfo;
import com.ralmevan.www.xfddy.event.MessageCountEvent;
import com.ralmevan.www.xfddy.fragment.homepage.ContactsFragment;
import com.ralmevan.www.xfddy.fragment.homepage.HomeFragment;
import com.ralmevan.www.xfddy.fragment.homepage.LinkageFragment;
import com.ralmevan.www.xfddy.fragment.homepage.UserCenterFragment;
import com.ralmevan.www.xfddy.im.DemoCache;
import com.ralmevan.www.xfddy.im.LogoutHelper;
import com.ralmevan.www.xfddy.im.Preferences;
import com.ralmevan.www.xfddy.im.SessionHelper;
import com.ralmevan.www.xfddy.im.avchat.AVChatProfile;
import com.ralmevan.www.xfddy.im.avchat.activity.AVChatActivity;
import com.ralmevan.www.xfddy.im.config.UserPreferences;
import com.ralmevan.www.xfddy.manager.AppManager;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.CommonUtils;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;
import com.ralmevan.www.xfddy.utils.LocationManagerUtils;
import com.ralmevan.www.xfddy.utils.NetWorkAndGPSUtils;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.NimIntent;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainNormalActivity extends AppCompatActivity {

    /**
     * The CLEAR_TOP|SINGLE_TOP pair brings an existing instance forward, clears activities above
     * it and delivers the intent to onNewIntent instead of stacking a second copy; the extras of
     * the passed Intent are copied in, and null adds none.
     */
    public static void start(Context context, Intent extras) {
        final Intent intent = new Intent();
        intent.setClass(context, MainNormalActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    private static final String TAG = MainNormalActivity.class.getSimpleName();
    @BindView(R.id.main_normal_radiogroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.tv_normal_count)
    TextView mTvUnread;
    @BindView(R.id.tv_update_dot)
    TextView mTvUpdateDot;
    /**
     * Indexed by the checked button's child position, so this list's order must match the
     * RadioGroup's children: index 0 is HomeFragment and index 1 is LinkageFragment.
     */
    List<Fragment> mFragments = new ArrayList<>();
    private Intent mIntentService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_normal);
        ButterKnife.bind(this);
        // Crash reporting is initialised before putUserData so that the user id and name pair is
        // attached to later reports.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        CrashReport.putUserData(getApplicationContext(), MyApplication.user.getUserId(), MyApplication.user.getUsername());
        // The fragments must exist before the first tab is checked, because that check fires
        // mCheckedListener, which reads this list.
        mFragments.add(new HomeFragment());
        mFragments.add(new LinkageFragment());
        mFragments.add(new ContactsFragment());
        mFragments.add(new UserCenterFragment());
        // The listener is attached before child 0 is checked, so the initial check shows
        // HomeFragment and also runs a dispatch lookup and a location upload at startup.
        mRadioGroup.setOnCheckedChangeListener(mCheckedListener);
        ((RadioButton) mRadioGroup.getChildAt(0)).setChecked(true);
        // Starts the asynchronous IM login; the badge and notification setup happen later in its
        // callback.
        login();
        AppManager.getAppManager().addActivity(this);
        CommonUtils.checkForUpdate(this);
        // Registration enables getUnReadEvent to receive MessageCountEvent posts until onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        initUpdateDot();
        // Runs after the tab listener is set, because parsing may check tab 1, which relies on the
        // listener to swap the fragment.
        onParseIntent();
        //推送
        CommonUtils.initPushService(this, MyApplication.user.getUserId());

        // From API 26 the app needs its own permission to install unknown packages; if that is
        // missing, it is requested here and the answer arrives in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= 26) {
            boolean installAllowed = getPackageManager().canRequestPackageInstalls();
            if (!installAllowed) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, INSTALL_APK_REQUESTCODE);//自定义的code

            }
        }
    }


    /**
     * Request code that ties the install-permission answer back to onRequestPermissionsResult.
     */
    private static final int INSTALL_APK_REQUESTCODE = 100;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case INSTALL_APK_REQUESTCODE:
                // A grant needs nothing more. A denial, or an empty result from a cancelled
                // request, opens the system page for allowing unknown sources for this package so
                // the user can enable it by hand.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    Uri packageURI = Uri.parse("package:" + getPackageName());
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so a destroyed activity receives no more
        // events.
        EventBus.getDefault().unregister(this);
        if (mIntentService != null) {
            stopService(mIntentService);
        }
    }

    @Subscribe
    public void getUnReadEvent(MessageCountEvent event) {

        // A zero count hides the badge with INVISIBLE, which keeps its layout space. Any other
        // count is shown as text; for example, 3 becomes "3".
        int count = event.getCount();
        if (count == 0) {
            mTvUnread.setVisibility(View.INVISIBLE);
        } else {
            mTvUnread.setVisibility(View.VISIBLE);
            mTvUnread.setText(count + "");
        }

    }

    private RadioGroup.OnCheckedChangeListener mCheckedListener = new RadioGroup.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
            // The index comes from the checked button's position among the group's children. For
            // example, checking the second button gives index 1, which shows LinkageFragment.
            View radioButton = group.findViewById(checkedId);
            int index = group.indexOfChild(radioButton);
            // Opening tab 1 clears the unread badge.
            if (index == 1) {
                mTvUnread.setVisibility(View.INVISIBLE);
            }
            Fragment mTargetFragment = mFragments.get(index);
            replaceFragment(mTargetFragment);
            // Both calls run on every tab change, including the initial check from onCreate and
            // the checks made in onParseIntent.
            findDispatchHistroy();
            uploadUserAddress();
        }


    };

    private void findDispatchHistroy() {
        HttpRequestManager httpRequestManager = new HttpRequestManager();
        httpRequestManager.findDispatch(MyApplication.user.getUserId(), new HttpRequestResultManager() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int value) {

            }

            @Override
            public void onDone(int result, Exception object) {
                // A result of 1 carries the payload inside the SFChatException's getObj. A
                // PushEntity found there opens DispatchDialogActivity with it under
                // "finddispatch"; any other result does nothing.
                if (result == 1) {
                    PushEntity pushEntity = (PushEntity) ((SFChatException) object).getObj();
                    Logger.e("107", pushEntity.toString());
                    Intent intent = new Intent(MainNormalActivity.this, DispatchDialogActivity.class);
                    intent.putExtra("finddispatch", pushEntity);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * The IM login in flight. It is non-null only between doLogin and one of its callbacks, each
     * of which calls onLoginDone.
     */
    private AbortableFuture<LoginInfo> loginRequest;

    private void login() {
        // Any earlier request is aborted and cleared first, so at most one login is outstanding.
        if (loginRequest != null) {
            loginRequest.abort();
            onLoginDone();
        }
        final String token = MyApplication.user.getImToken();
        final String account = MyApplication.user.getUserId();
        // A null token stops the login with a toast. An empty token is not caught here and is
        // still sent.
        if (MyApplication.user.getImToken() == null) {
            Toast.makeText(this, "IM登录失败，获取Token为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // 使用服务器下发的云信帐号和token登录
        loginRequest = NimUIKit.doLogin(new LoginInfo(account, token), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                Logger.e("IM登录成功");
                // On success the account is cached in DemoCache and saved with the token to
                // Preferences, and notification settings are applied. The SDK's total unread count
                // is then shown; a count of zero leaves the badge as it was.
                onLoginDone();
                DemoCache.setAccount(account);
                saveLoginInfo(account, token);
                // 初始化消息提醒配置
                initNotificationConfig();
                int unreadNum = NIMClient.getService(MsgService.class).getTotalUnreadCount();
                if (unreadNum != 0) {
                    mTvUnread.setVisibility(View.VISIBLE);
                    mTvUnread.setText(unreadNum + "");
                }

            }

            @Override
            public void onFailed(int code) {
                onLoginDone();
                // Codes 302 and 404 get the localized login_failed text; any other code is shown
                // raw in the toast.
                if (code == 302 || code == 404) {
                    Toast.makeText(MainNormalActivity.this, R.string.login_failed, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MainNormalActivity.this, "登录失败: " + code, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onException(Throwable exception) {
                Logger.e(exception.getMessage());
                Toast.makeText(MainNormalActivity.this, R.string.login_exception, Toast.LENGTH_LONG).show();
                onLoginDone();
            }
        });
    }

    /**
     * The notification toggle comes from user preferences. The status-bar config falls back to
     * DemoCache's when none is saved, and that fallback is stored so later calls find a saved
     * config.
     */
    private void initNotificationConfig() {
        // 初始化消息提醒
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());

        // 加载状态栏配置
        StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = DemoCache.getNotificationConfig();
            UserPreferences.setStatusConfig(statusBarNotificationConfig);
        }
        // 更新配置
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
    }

    private void onLoginDone() {
        loginRequest = null;
    }

    private void saveLoginInfo(final String account, final String token) {
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);

    }

    /**
     * The same fragment instances from mFragments are reused on every switch.
     * commitAllowingStateLoss lets the switch run even after state has been saved, at the cost
     * that such a change may not be restored.
     */
    private void replaceFragment(Fragment mFragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.main_fragment_container, mFragment)
                .setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commitAllowingStateLoss();
    }

    /**
     * Back never finishes this activity; it only shows the exit confirmation.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    private void showExitDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.ic_icon);
        builder.setTitle("智联119");
        builder.setMessage("确定退出智联119");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming sends the whole task to the background instead of finishing, so the
                // activity and the IM session stay alive.
                moveTaskToBack(true);

            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }


    /**
     * The update dot is shown only when the version check returns result 1 and isUpdate() is true;
     * otherwise the dot keeps its layout visibility.
     */
    private void initUpdateDot() {
        HttpRequestManager httpRequestManager = new HttpRequestManager();
        httpRequestManager.versionCheck(this, new HttpRequestResultManager() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int value) {

            }

            @Override
            public void onDone(int result, Exception object) {
                if (result == 1) {
                    UpdateInfo updateInfo = (UpdateInfo) ((SFChatException) object).getObj();
                    if (updateInfo.getData().isUpdate()) {
                        mTvUpdateDot.setVisibility(View.VISIBLE);
                    }

                }
            }
        });
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent is needed because onParseIntent reads getIntent(), which would otherwise still
        // return the launch intent.
        setIntent(intent);
        onParseIntent();
    }

    private static final String EXTRA_APP_QUIT = "APP_QUIT";

    /*
     * 解析intent
     */
    private void onParseIntent() {
        // Extras are checked in a fixed order: IM notification, then quit, then AV call, then jump
        // to P2P. Only the first match is handled.
        Intent intent = getIntent();
        if (intent.hasExtra(NimIntent.EXTRA_NOTIFY_CONTENT)) {
            IMMessage message = (IMMessage) getIntent().getSerializableExtra(NimIntent.EXTRA_NOTIFY_CONTENT);
            // P2P notifications switch to tab 1 and open the chat for the message's session id.
            // Team notifications only switch to tab 1, and other session types do nothing.
            switch (message.getSessionType()) {
                case P2P:
                    ((RadioButton) mRadioGroup.getChildAt(1)).setChecked(true);
                    SessionHelper.startP2PSession(this, message.getSessionId());
                    break;
                case Team:
                    ((RadioButton) mRadioGroup.getChildAt(1)).setChecked(true);
                    break;
            }
        } else if (intent.hasExtra(EXTRA_APP_QUIT)) {
            onLogout();
        } else if (intent.hasExtra("INTENT_ACTION_AVCHAT")) {
            // The call screen is reopened only while a call is still in progress.
            if (AVChatProfile.getInstance().isAVChatting()) {
                Intent localIntent = new Intent();
                localIntent.setClass(this, AVChatActivity.class);
                startActivity(localIntent);
            }
        } else if (intent.hasExtra("EXTRA_JUMP_P2P")) {
            ((RadioButton) mRadioGroup.getChildAt(1)).setChecked(true);
            // The jump intent nests another Intent under "data". If that Intent's "account" extra
            // is non-empty, a chat with that account is opened.
            Intent data = intent.getParcelableExtra("data");
            String account = data.getStringExtra("account");
            if (!TextUtils.isEmpty(account)) {
                SessionHelper.startP2PSession(this, account);
            }
        }

    }


    private void onLogout() {

        // Logs out of IM, finishes every activity tracked by AppManager, then opens the phone
        // login screen and finishes this one.
        LogoutHelper.logout();

        //清理缓存
        AppManager.getAppManager().finishAllActivity();
        startActivity(new Intent(this, PhoneLoginActivity.class));
        finish();
    }

    /**
     * 上传实时的定位信息与人员所在位置
     */
    private void uploadUserAddress() {
        // With GPS on, location starts, and the listener uploads the address after each successful
        // fix.
        if (NetWorkAndGPSUtils.isGpsEnabled(this)) {
            LocationManagerUtils.getInstance(this).startLocaiton();
            LocationManagerUtils.getInstance(this).setLocationScuessListener(new OnLocationScuessListener() {
                @Override
                public void onLocationScuess(boolean statue, String message) {
                    if (statue) {
                        uploadAddress();
                    }

                }
            });
        } else {
            // Without GPS, a non-cancelable dialog is shown. Confirming opens the app's settings
            // page through CommonUtils and starts location with the same upload listener.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.create();
            builder.setTitle("友情提示")
                    .setMessage("系统检测到您没有同意定位相关权限，以致我们应用无法正常工作，请打开定位权限")
                    .setCancelable(false);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    CommonUtils.getAppDetailSettingIntent(MainNormalActivity.this);
                    LocationManagerUtils.getInstance(MainNormalActivity.this).startLocaiton();
                    LocationManagerUtils.getInstance(MainNormalActivity.this).setLocationScuessListener(new OnLocationScuessListener() {
                        @Override
                        public void onLocationScuess(boolean statue, String message) {
                            if (statue) {
                                uploadAddress();
                            }

                        }
                    });
                }
            });
            builder.show();
        }

    }

    /**
     * 上传当前位置，服务到期时退出登录
     */
    public void uploadAddress() {
        HttpRequestManager manager = new HttpRequestManager();
        // Latitude and longitude are read as strings from the static
        // LocationManagerUtils.locationInfo, which the successful fix that triggered this call is
        // expected to have filled.
        manager.uploadLocation(MyApplication.user.getUserId(), LocationManagerUtils.locationInfo.getLat() + "", LocationManagerUtils.locationInfo.getLng() + "", new HttpRequestResultManager() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int value) {

            }

            @Override
            public void onDone(int result, Exception e) {
                // Result 2 with a message containing the expiry text triggers a full sign-out. The
                // login screen opens in a new task, the user id is blanked, stored preferences are
                // cleared, IM logs out, tracked activities finish and push is unregistered. Result
                // 2 without that text does nothing; any other result only logs the location.
                if (result == 2) {
                    String exception = ((SFChatException) e).getDetailMessage();
                    if (exception.contains("服务已到期")) {
                        Toast.makeText(getApplicationContext(), "服务已到期", Toast.LENGTH_SHORT).show();

                        Intent intent = new Intent(getApplicationContext(), PhoneLoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        startActivity(intent);
                        MyApplication.user.setUserId("");
                        CommonUtils.clearSp(getApplicationContext());

                        LogoutHelper.logout();
                        AppManager.getAppManager().finishAllActivity();
                        CommonUtils.unRegistPushSever(getApplicationContext());
                    }
                } else {
                    Logger.e("正在上传位置" + LocationManagerUtils.locationInfo.toString());
                }
            }
        });
    }
}
