/*
 * Shows a login screen with two modes, phone number plus SMS verification code or PC account plus
 * password, and a label whose own text records which mode is active. On creation it binds the
 * views, reads a first-launch flag, registers with AppManager, requests install and runtime
 * permissions, checks for an update, and offers to open notification settings when notifications
 * are off. Tapping the code button validates the number and asks the server for a code; on success
 * a Timer thread posts messages to mHandler, which is the only code that changes the button during
 * the 60-second countdown. Tapping login first requests phone-state permission, then validates the
 * fields, builds a User and calls HttpRequestManager's phone or PC login; success opens
 * MainNormalActivity and finishes this screen.
 */
package com.ralmevan.www.xfddy.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.entity.User;
import com.ralmevan.www.xfddy.manager.AppManager;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.CommonUtils;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;
import com.ralmevan.www.xfddy.utils.NetWorkAndGPSUtils;
import com.ralmevan.www.xfddy.utils.PreferencesUtils;
import com.luck.picture.lib.permissions.Permission;
import com.luck.picture.lib.permissions.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.Timer;
import java.util.TimerTask;

public class PhoneLoginActivity extends AppCompatActivity {

    /**
     * ButterKnife.bind in onCreate fills these view fields, so they are null until that call and
     * nothing may touch them earlier.
     */
    @BindView(R.id.tv_tec_support)
    TextView mTvSupport;
    @BindView(R.id.iv_login_icon)
    ImageView logo;
    @BindView(R.id.xfproject_login_phonenum)
    EditText etPhoneNum;
    @BindView(R.id.xfproject_regsit_veritifycode)
    EditText etCode;
    /**
     * mTvAccount and mTvPassword caption the two inputs; the mode toggle rewrites them together
     * with the input hints.
     */
    @BindView(R.id.tv_account)
    TextView mTvAccount;
    @BindView(R.id.tv_password)
    TextView mTvPassword;
    @BindView(R.id.tv_login_pc)
    TextView mTvLoginPC;
    /**
     * Hidden in PC-account mode and shown in phone-code mode; disabled while the countdown runs.
     */
    @BindView(R.id.xfproject_login_btn_getcode)
    Button btnCode;

    /**
     * Message codes for mHandler: start disables the button, back shows the remaining seconds, and
     * finish restores the label and clears the timer state.
     */
    public static final int MSG_COUNTSTART = 1000;
    public static final int MSG_COUNTBACK = 1001;
    public static final int MSG_COUNTFINISH = 1002;

    int isFist = 0;

    /**
     * Seconds left in the verification-code countdown; the timer thread decrements it and the
     * finish message sets it back to 60 for the next request.
     */
    private int count = 60;

    /**
     * 倒计时
     */
    private Timer timer;
    /**
     * Links the install-packages permission request to its result in onRequestPermissionsResult.
     */
    private static final int INSTALL_APK_REQUESTCODE = 100;

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phonelogin);

        // Must follow setContentView, because binding looks up each annotated view in the inflated
        // layout.
        ButterKnife.bind(this);

        // initViews styles mTvSupport, so it has to run after bind.
        initViews();

        // Only a stored value of exactly 1 counts as "guide already shown". Any other value,
        // including a missing preference, leaves isFist at 0. This version has no guide screen,
        // so both values lead to MainNormalActivity after login.
        isFist = PreferencesUtils.getInt(PhoneLoginActivity.this, "isFirstShowGuide") == 1 ? 1 : 0;
        AppManager.getAppManager().addActivity(PhoneLoginActivity.this);

        // Starts the permission requests at once; their answers arrive later, through
        // onRequestPermissionsResult and the RxPermissions subscriber, not before onCreate
        // returns.
        getAllPermissons();

        CommonUtils.checkForUpdate(this);

        //判断通知权限
        NotificationManagerCompat managerCompat = NotificationManagerCompat.from(this);
        // Reports false when the user has blocked this app's notifications; only then does the
        // dialog appear, so users who allow them see nothing.
        boolean notificationEnabled = managerCompat.areNotificationsEnabled();
        if (!notificationEnabled) {
            showNotificationDialog();
        }

        //切换手机号登录与PC账号登录
        mTvLoginPC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The label's current text is the only mode state: while it reads 用PC账号登录 the
                // screen is in phone-code mode, so a tap switches to account mode and relabels it,
                // and the other way round. onLoginClicked compares the same string, so these
                // literals must stay identical.
                if (mTvLoginPC.getText().toString().equals("用PC账号登录")) {
                    // The code button is hidden because account login needs no SMS code; etCode
                    // then holds the password.
                    btnCode.setVisibility(View.GONE);
                    mTvAccount.setText("账户");
                    mTvPassword.setText("密码");
                    etPhoneNum.setHint("请输入账号");
                    etCode.setHint("请输入密码");
                    mTvLoginPC.setText("用手机号登录");
                } else {
                    btnCode.setVisibility(View.VISIBLE);
                    mTvAccount.setText("手机号");
                    mTvPassword.setText("验证码");
                    etPhoneNum.setHint("请输入手机号");
                    etCode.setHint("请输入验证码");
                    mTvLoginPC.setText("用PC账号登录");
                }
            }
        });
    }

    /**
     * Asks for two kinds of access: the install-unknown-apps permission on API 26 and up, then a
     * batch of runtime permissions through RxPermissions, whose answers the subscriber handles one
     * at a time.
     */
    private void getAllPermissons() {
        //Android O版本前  不需要动态权限申请
        if (Build.VERSION.SDK_INT >= 26) {
            // canRequestPackageInstalls exists only from API 26, which the guard above ensures; a
            // false result triggers the request, whose outcome reaches onRequestPermissionsResult
            // with INSTALL_APK_REQUESTCODE.
            boolean installAllowed = getPackageManager().canRequestPackageInstalls();
            if (!installAllowed) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, INSTALL_APK_REQUESTCODE);
            }
        }

        // requestEach emits a separate Permission for every name listed, so the subscriber below
        // runs once per permission and not once for the whole batch.
        RxPermissions rxPermission = new RxPermissions(this);
        // INTERNET, ACCESS_NETWORK_STATE and ACCESS_WIFI_STATE are normal permissions granted at
        // install, so they come back granted without a prompt.
        rxPermission.requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_SETTINGS,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // Phone-state and fine-location denials get their own messages. Write
                        // settings is only logged, and every other permission shares the generic
                        // message below.
                        if (permission.name.equals(Manifest.permission.READ_PHONE_STATE)) {
                            // Three outcomes are possible: granted; denied while the system would
                            // still prompt again, which is only logged; or denied with no further
                            // prompt possible, where the dialog offers the app details settings
                            // page as the only route left.
                            if (permission.granted) {
                                // `permission.name` is granted !
                                Log.e("Permission", permission.name + "授权成功");
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                // Denied permission without ask never again
                                Log.d("Permission", permission.name + " 权限被拒绝");
                            } else {
                                // Denied permission with ask never again
                                // Need to go to the settings
                                AlertDialog.Builder customerDialog = new AlertDialog.Builder(PhoneLoginActivity.this);
                                customerDialog.setTitle("友情提示");
                                customerDialog.setMessage("系统检测到您没有同意App电话权限请求，以致我们应用无法正常工作，请同意我们的权限");
                                customerDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // 跳转到应用详情设置页以获取权限
                                        CommonUtils.getAppDetailSettingIntent(PhoneLoginActivity.this);
                                    }
                                }).show();

                            }
                        } else if (permission.name.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                            // Same three-way handling as for phone state, with a location-specific
                            // message.
                            if (permission.granted) {
                                // `permission.name` is granted !
                                Log.e("Permission", permission.name + "授权成功");
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                // Denied permission without ask never again
                                Log.d("Permission", permission.name + " 权限被拒绝");
                            } else {
                                // Denied permission with ask never again
                                // Need to go to the settings
                                AlertDialog.Builder customerDialog = new AlertDialog.Builder(PhoneLoginActivity.this);
                                customerDialog.setTitle("友情提示");
                                customerDialog.setMessage("系统检测到您没有同意App的位置权限请求，以致我们应用无法正常工作，请同意我们的权限");
                                customerDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        CommonUtils.getAppDetailSettingIntent(PhoneLoginActivity.this);
                                    }
                                }).show();

                            }
                        } else if (permission.name.equals(Manifest.permission.WRITE_SETTINGS)) {
                            // WRITE_SETTINGS is a special permission that the runtime prompt
                            // cannot grant, so a denial here leads to no dialog.
                            Log.d("Permission", permission.name + (permission.granted ? "授权成功" : " 权限被拒绝"));
                        } else {
                            // Covers all remaining permissions; each one denied with no rationale
                            // flag opens its own dialog, so several such denials stack several
                            // dialogs.
                            if (permission.granted) {
                                // `permission.name` is granted !
                                Log.e("Permission", permission.name + "授权成功");
                            } else if (permission.shouldShowRequestPermissionRationale) {
                                // Denied permission without ask never again
                                Log.d("Permission", permission.name + " 权限被拒绝");
                            } else {
                                // Denied permission with ask never again
                                // Need to go to the settings
                                AlertDialog.Builder customerDialog = new AlertDialog.Builder(PhoneLoginActivity.this);
                                customerDialog.setTitle("友情提示");
                                customerDialog.setMessage("系统检测到您没有同意App相关权限，以致我们应用无法正常工作，请同意我们的权限");
                                customerDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        CommonUtils.getAppDetailSettingIntent(PhoneLoginActivity.this);
                                    }
                                }).show();
                            }
                        }
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case INSTALL_APK_REQUESTCODE:
                // An empty grantResults, which a cancelled request can return, also counts as not
                // granted, so in either case the user is sent to the unknown-sources settings
                // page.
                if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    // The package: URI scopes that settings page to this app instead of listing
                    // every app.
                    Uri packageURI = Uri.parse("package:" + getPackageName());
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
        }
    }

    public void initViews() {
        // Characters 0 to 4 are the four-character label plus the colon, so setSpan from index 5
        // to the end colors only the number that follows.
        SpannableString ss = new SpannableString("技术支持:400-555-0100");
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.login_redtext));
        ss.setSpan(span, 5, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvSupport.setText(ss);
    }

    /**
     * ButterKnife wires this method to the code button during bind.
     */
    @OnClick({R.id.xfproject_login_btn_getcode})
    public void onVeritifyCodeBtnClickListener() {
        // Checks run in this order: network, empty field, length. The first failure shows a toast
        // and stops, and only input of 11 or more characters reaches the server.
        if (!NetWorkAndGPSUtils.checkNet(PhoneLoginActivity.this)) {
            Toast.makeText(PhoneLoginActivity.this, "网络异常，请先连接网络", Toast.LENGTH_SHORT).show();
        } else {
            // 向服务器请求验证码
            if (TextUtils.isEmpty(etPhoneNum.getText().toString()))
                Toast.makeText(this, "请填写手机号", Toast.LENGTH_SHORT).show();
            else if (etPhoneNum.getText().toString().length() < 11)
                Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            else {

                HttpRequestManager managr = new HttpRequestManager();
                // Sends the entered number with the fixed argument 2; the result comes back
                // through onDone, where code 1 means success.
                managr.getValidCode(etPhoneNum.getText().toString(), 2, new HttpRequestResultManager() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onDone(int code, Exception errorMsg) {
                        if (code == 1) {
                            // The countdown starts only after the server confirms sending, so a
                            // failed request leaves the button enabled for another try.
                            startCountDown();
                            Toast.makeText(PhoneLoginActivity.this, "验证码已发送", Toast.LENGTH_SHORT).show();
                            etCode.requestFocus();
                        } else {
                            // The failure path expects errorMsg to be a non-null SFChatException
                            // and reads its detail message; any other exception type would throw
                            // ClassCastException here.
                            String msg = ((SFChatException) errorMsg).getDetailMessage();
                            Toast.makeText(PhoneLoginActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }
    }

    /**
     * Built on the main thread with the activity, so handleMessage runs on the main looper; the
     * timer thread posts here because only the main thread may change the button.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_COUNTSTART: // 1.开始倒计时
                    // Disabling the button stops repeated taps from starting a second schedule on
                    // the same Timer while a countdown runs.
                    btnCode.setEnabled(false);
                    break;
                case MSG_COUNTBACK: // 2.更新剩余秒数
                    btnCode.setText(String.format("剩余%d秒", count));
                    break;
                case MSG_COUNTFINISH: // 3.结束倒计时
                    btnCode.setText(getResources().getString(R.string.getverificationcode));
                    btnCode.setEnabled(true);
                    // Resetting count, cancelling the timer and nulling it together make the next
                    // startCountDown build a fresh Timer, since a cancelled Timer rejects new
                    // tasks with IllegalStateException.
                    count = 60;
                    timer.cancel();
                    timer = null;
                    break;
            }
        }
    };

    /**
     * Reuses timer when it is non-null and creates one otherwise; the finish message always leaves
     * it null, so each countdown after the first normally gets a new Timer.
     */
    private void startCountDown() {
        if (timer == null) {
            timer = new Timer();
        }
        int count = this.count;
        mHandler.obtainMessage(MSG_COUNTSTART).sendToTarget();
        // First run after 1000 ms, then every 1000 ms, on the Timer's own background thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Worked through with count 60: runs 1 to 60 each post a back message and
                // decrement, leaving 0 after about 60 seconds; run 61 posts the finish message,
                // and the handler's cancel stops further runs.
                if (PhoneLoginActivity.this.count > 0) {
                    mHandler.obtainMessage(MSG_COUNTBACK, PhoneLoginActivity.this.count).sendToTarget();
                    PhoneLoginActivity.this.count--;
                } else {
                    mHandler.obtainMessage(MSG_COUNTFINISH).sendToTarget();
                }
            }
        }, 1000, 1000);
    }

    @SuppressLint("CheckResult")
    @OnClick({R.id.xfproject_login_btn})
    public void onLoginClicked() {

        RxPermissions rxPermission = new RxPermissions(PhoneLoginActivity.this);
        // The phone-state permission is requested on every tap, and login goes ahead only in the
        // granted branch; a denial ends the tap with a log line or a dialog.
        rxPermission.requestEach(Manifest.permission.READ_PHONE_STATE).subscribe(new Consumer<Permission>() {
            @SuppressLint("CheckResult")
            @Override
            public void accept(Permission permission) throws Exception {
                if (permission.name.equals(Manifest.permission.READ_PHONE_STATE)) {
                    if (permission.granted) {
                        // A label still offering PC login means phone-code mode is active.
                        if (mTvLoginPC.getText().toString().equals("用PC账号登录")) {
                            if (!NetWorkAndGPSUtils.isNetworkAvailable(PhoneLoginActivity.this)) {
                                Toast.makeText(PhoneLoginActivity.this, "请先连接网络", Toast.LENGTH_SHORT).show();
                            } else {
                                // Only emptiness is checked here; the 11-character rule applies
                                // only when requesting a code.
                                if (TextUtils.isEmpty(etPhoneNum.getText().toString()))
                                    Toast.makeText(PhoneLoginActivity.this, "请填写手机号", Toast.LENGTH_SHORT).show();
                                else if (TextUtils.isEmpty(etCode.getText().toString()))
                                    Toast.makeText(PhoneLoginActivity.this, "请先获取验证码", Toast.LENGTH_SHORT).show();
                                else {
                                    // The token starts as an empty string, and the device fields
                                    // come from the manufacturer's brand name and
                                    // CommonUtils.getIMEI.
                                    User user = new User();
                                    user.setPhoneNum(etPhoneNum.getText().toString());
                                    user.setValidCode(etCode.getText().toString());
                                    user.setAppDevice(CommonUtils.getBrandName(Build.MANUFACTURER));
                                    user.set_imei(CommonUtils.getIMEI(PhoneLoginActivity.this));
                                    user.setToken("");

                                    HttpRequestManager httpMgr = new HttpRequestManager();
                                    // login receives this activity as context; onDone reports the
                                    // outcome, with code 1 meaning success.
                                    httpMgr.login(PhoneLoginActivity.this, user, new HttpRequestResultManager() {
                                        @Override
                                        public void onStart() {
                                            System.out.println("login start");
                                        }

                                        @Override
                                        public void onProgress(int progress) {

                                        }

                                        @Override
                                        public void onDone(int code, Exception errorMsg) {
                                            if (code == 1) {
                                                // After a successful login the guide (isFist 0)
                                                // and the dispatcher main screen ("RES_APP_DISPATCH")
                                                // are other versions' screens; this version opens
                                                // MainNormalActivity on every branch.
                                                if (User.getInstance(PhoneLoginActivity.this).getFuncList().contains("RES_APP_DISPATCH")) {
                                                    if (isFist == 0) {
                                                        Intent intent = new Intent(PhoneLoginActivity.this, MainNormalActivity.class);
                                                        startActivity(intent);
                                                    } else {
                                                        Intent intent = new Intent(PhoneLoginActivity.this, MainNormalActivity.class);
                                                        startActivity(intent);
                                                    }

                                                } else {
                                                    if (isFist == 0) {
                                                        Intent intent = new Intent(PhoneLoginActivity.this, MainNormalActivity.class);
                                                        startActivity(intent);
                                                    } else {
                                                        Intent intent = new Intent(PhoneLoginActivity.this, MainNormalActivity.class);
                                                        startActivity(intent);
                                                    }

                                                }
                                                // finish() removes the login screen, so Back from
                                                // the main screen does not return here; on failure
                                                // the screen stays open for a retry.
                                                finish();
                                            } else {
                                                // Same SFChatException expectation as in the code
                                                // request.
                                                String msg = ((SFChatException) errorMsg).getDetailMessage();
                                                Toast.makeText(PhoneLoginActivity.this, msg, Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                                }
                            }
                        } else {
                            // Account mode runs the same network and empty-field checks, with
                            // account and password wording.
                            if (!NetWorkAndGPSUtils.isNetworkAvailable(PhoneLoginActivity.this)) {
                                Toast.makeText(PhoneLoginActivity.this, "请先连接网络", Toast.LENGTH_SHORT).show();
                            } else {
                                if (TextUtils.isEmpty(etPhoneNum.getText().toString()))
                                    Toast.makeText(PhoneLoginActivity.this, "请填写账号", Toast.LENGTH_SHORT).show();
                                else if (TextUtils.isEmpty(etCode.getText().toString()))
                                    Toast.makeText(PhoneLoginActivity.this, "请填写密码", Toast.LENGTH_SHORT).show();
                                else {
                                    User user = new User();
                                    user.setPhoneNum(etPhoneNum.getText().toString());
                                    String strs = etCode.getText().toString();
                                    // The password is sent as Base64 of its UTF-8 bytes, so abc
                                    // becomes YWJj; NO_WRAP keeps the result on one line with no
                                    // trailing newline, and accept's throws Exception covers the
                                    // checked encoding exception.
                                    byte[] byteArray = strs.getBytes("utf-8");
                                    String base64Str = Base64.encodeToString(byteArray, Base64.NO_WRAP);
                                    user.setValidCode(base64Str);
                                    user.setAppDevice(CommonUtils.getBrandName(Build.MANUFACTURER));
                                    user.set_imei(CommonUtils.getIMEI(PhoneLoginActivity.this));
                                    user.setToken("");

                                    HttpRequestManager httpMgr = new HttpRequestManager();
                                    // loginPC receives the encoded password in the same validCode
                                    // field that the phone login uses for the SMS code.
                                    httpMgr.loginPC(PhoneLoginActivity.this, user, new HttpRequestResultManager() {
                                        @Override
                                        public void onStart() {
                                            System.out.println("login start");
                                        }

                                        @Override
                                        public void onProgress(int progress) {
                                        }

                                        @Override
                                        public void onDone(int code, Exception errorMsg) {
                                            if (code == 1) {
                                                // Routes exactly like the phone-code success path:
                                                // every branch opens MainNormalActivity and then
                                                // finishes.
                                                if (User.getInstance(PhoneLoginActivity.this).getFuncList().contains("RES_APP_DISPATCH")) {
                                                    if (isFist == 0) {
                                                        Intent intent = new Intent(PhoneLoginActivity.this, MainNormalActivity.class);
                                                        startActivity(intent);
                                                    } else {
                                                        Intent intent = new Intent(PhoneLoginActivity.this, MainNormalActivity.class);
                                                        startActivity(intent);
                                                    }
                                                } else {
                                                    if (isFist == 0) {
                                                        Intent intent = new Intent(PhoneLoginActivity.this, MainNormalActivity.class);
                                                        startActivity(intent);
                                                    } else {
                                                        Intent intent = new Intent(PhoneLoginActivity.this, MainNormalActivity.class);
                                                        startActivity(intent);
                                                    }
                                                }
                                                finish();
                                            } else {
                                                String msg = ((SFChatException) errorMsg).getDetailMessage();
                                                Toast.makeText(PhoneLoginActivity.this, msg, Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                                }
                            }
                        }

                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // Denied permission without ask never again
                        Log.d("Permission", permission.name + " 权限被拒绝");
                    } else {
                        // Reached when the user denied with no further prompt possible; the
                        // dialog's button opens the app details page, the only place where the
                        // permission can still be granted.
                        AlertDialog.Builder customerDialog = new AlertDialog.Builder(PhoneLoginActivity.this);
                        customerDialog.setTitle("友情提示");
                        customerDialog.setMessage("系统检测到您没有同意App电话权限请求，以致我们应用无法正常工作，请在系统设置中同意我们的电话权限");
                        customerDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                CommonUtils.getAppDetailSettingIntent(PhoneLoginActivity.this);
                            }
                        }).show();
                    }
                }
            }
        });
    }

    /**
     * 提示用户开启通知权限
     */
    public void showNotificationDialog() {
        android.support.v7.app.AlertDialog.Builder notifyDialog = new android.support.v7.app.AlertDialog.Builder(this);
        notifyDialog.setIcon(R.drawable.ic_icon);
        notifyDialog.setTitle("友情提示");
        notifyDialog.setMessage("为了您更好的体验App的功能，请允许APP接收相关通知");
        notifyDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                jumptoSettingAcivity();
            }
        });

        // Cancel only closes the dialog; only the confirm button opens notification settings.
        notifyDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {


            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        notifyDialog.show();
    }

    /**
     * 跳转到权限设置界面
     */
    private void jumptoSettingAcivity() {

        // Picks the settings screen by API level. From 26 the notification settings page takes the
        // package in EXTRA_APP_PACKAGE; from 21 to 25 the same action reads the app_package and
        // app_uid extras; below 21 the general app details page is opened.
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //直接跳转到应用通知设置的代码：
        if (Build.VERSION.SDK_INT >= 26) {
            //8.0手机以上
            localIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            localIntent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        } else if (Build.VERSION.SDK_INT >= 21) {
            //5.0以上到8.0以下
            localIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            localIntent.putExtra("app_package", getPackageName());
            localIntent.putExtra("app_uid", getApplicationInfo().uid);


        } else if (Build.VERSION.SDK_INT < 21) {

            //5.0以下
            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        }


        startActivity(localIntent);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The system clears these flags when the bars are revealed or another window takes focus,
        // so they are set again each time focus returns; IMMERSIVE_STICKY lets a swipe show the
        // bars briefly without leaving fullscreen.
        if (hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }
}
