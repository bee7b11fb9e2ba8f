/*
 * Decides where an app launch goes. The first launch in a process shows the splash background and
 * after 1000 ms either runs onIntent, when an account and token are stored, or calls
 * showMainActivity directly; later launches call onIntent at once. onIntent turns notification
 * extras into an intent for the main screen when a session account is cached, and otherwise opens
 * phone login. showMainActivity refreshes the user's info over the network before opening
 * MainNormalActivity, and falls back to login after 1000 ms when offline or without a user id. The
 * static firstEnter flag and static handler are shared by every instance in the process.
 */
package com.ralmevan.www.xfddy.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.im.DemoCache;
import com.ralmevan.www.xfddy.im.Preferences;
import com.ralmevan.www.xfddy.im.utils.SysInfoUtil;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.CommonUtils;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;
import com.ralmevan.www.xfddy.utils.NetWorkAndGPSUtils;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.Map;

public class SplashActivity extends AppCompatActivity {

    /**
     * Static, so it lasts for the whole process: only the first splash to resume waits out the
     * delay, and later ones go straight to onIntent.
     */
    private static boolean firstEnter = true; // 是否首次进入应用
    private static final String TAG = SplashActivity.class.getSimpleName();
    /**
     * Shared by all instances; onDestroy removes goLoginActivity from it so a destroyed splash
     * cannot still open login.
     */
    static Handler sHandler = new Handler();

    // 自定义的启动页面的显示
    private boolean customSplash = false;
    /**
     * Posted by showMainActivity when the user info cannot be fetched; opens login and closes this
     * screen.
     */
    private Runnable goLoginActivity = new Runnable() {
        @Override
        public void run() {
            startActivity(new Intent(SplashActivity.this, PhoneLoginActivity.class));
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash); //关联第一个页面的布局文件
        DemoCache.setMainTaskLaunching(true);
        if (savedInstanceState != null) {
            setIntent(new Intent()); // 从堆栈恢复，不再重复解析之前的intent
        }
        if (!firstEnter) {// 非首次进入,通过onIntent()跳转到其他界面
            onIntent();
        } else {// 首次进入显示自定义启动画面
            showSplashView();
            customSplash = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs once per process; until the runnable clears customSplash, onNewIntent only stores
        // new intents.
        if (firstEnter) {
            firstEnter = false;
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    customSplash = false;
                    if (canAutoLogin()) {
                        onIntent();
                    } else {
                        showMainActivity(null);
                    }
                }
            };
            if (customSplash) { // 自定义的启动页面，延时1s
                new Handler().postDelayed(runnable, 1000);
            } else {
                runnable.run();
            }
        }
    }

    /**
     * 判断是否可以自动登录NIM服务器
     */
    private boolean canAutoLogin() {
        String account = Preferences.getUserAccount();
        String token = Preferences.getUserToken();
        Log.i(TAG, "get local sdk token =" + token);
        // Both values must be non-empty; a stored account with an empty token gives false, and the
        // launch goes to showMainActivity(null) instead of onIntent.
        return !TextUtils.isEmpty(account) && !TextUtils.isEmpty(token);
    }

    private void onIntent() {
        LogUtil.i(TAG, "onIntent...");
        // 判断是否已经登录NIM Server
        if (!TextUtils.isEmpty(DemoCache.getAccount())) {
            // 已经登录，避免在HOME情况下按Back键, 会回退到此页面,直接跳到欢迎页,却打开了新的欢迎页
            Intent intent = getIntent();
            if (intent != null) {
                // 判断kill进程后是否是点击系统推送消息的方式启动此进程
                if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
                    parseNotifyIntent(intent);
                    return;
                } else if (intent.hasExtra("from_notification")
                        || intent.hasExtra("EXTRA_JUMP_P2P")
                        || intent.hasExtra("INTENT_ACTION_AVCHAT")) {
                    parseNormalIntent(intent);
                }
            }
            // Finishes only when this is not the first entry and there is no intent; every other
            // case opens the main screen without extras.
            if (!firstEnter && intent == null) {
                finish();
            } else {
                showMainActivity(null);
            }
        } else {
            // After the task is restored from the stack, login is not started again and this
            // splash just closes.
            if (!SysInfoUtil.stackResumed(SplashActivity.this)) { //判断堆栈是否恢复
                Intent intent = new Intent(this, PhoneLoginActivity.class);
                startActivity(intent);
            }
            finish();
        }
    }

    private void parseFCMNotifyIntent(String payloadString) {
        // Both keys must be present to build an empty message for that session; sessionType must
        // be an integer string, since Integer.valueOf throws NumberFormatException otherwise.
        Map<String, String> payload = JSON.parseObject(payloadString, Map.class);
        String accountId = payload.get("sessionID");
        String typeStr = payload.get("sessionType");

        if (accountId != null && typeStr != null) {
            int type = Integer.valueOf(typeStr);
            IMMessage message = MessageBuilder.createEmptyMessage(accountId, SessionTypeEnum.typeOfValue(type), 0);
            Intent intent = new Intent().putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", message);
            showMainActivity(intent);
        } else {
            // 通知内容被第三方app隐藏
            showMainActivity(null);
        }
    }

    // 通知消息，打开最近联系人列表
    private void parseNotifyIntent(Intent intent) {
        ArrayList<IMMessage> messages = (ArrayList<IMMessage>) intent.getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
        // Only exactly one message opens its session; none, or two or more, fall back to the main
        // screen without extras.
        if (messages == null || messages.size() != 1) {
            showMainActivity(null);
        } else {
            // 启动会话窗口
            Intent in = new Intent();
            in.putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", messages.get(0));
            showMainActivity(in);
        }
    }

    private void parseNormalIntent(Intent intent) {
        showMainActivity(intent); //拿到intent跳转用，正常模式
    }

    // 显示启动动画的view
    private void showSplashView() {
        getWindow().setBackgroundDrawableResource(R.drawable.splash);
        customSplash = true; //第一次启动的界面
    }

    // 启动主界面
    protected void showMainActivity(Intent intent) {
        final String versionName = CommonUtils.getAppVersionName(SplashActivity.this);
        // Refreshing needs both a network and a non-empty user id; if either is missing, login
        // opens after 1000 ms through the shared handler.
        if (NetWorkAndGPSUtils.checkNet(SplashActivity.this) && !TextUtils.isEmpty(MyApplication.user.getUserId())) {
            new HttpRequestManager().getUserInfo(SplashActivity.this, MyApplication.user.getUserId(), versionName, new HttpRequestResultManager() {
                @Override
                public void onStart() {

                }

                @Override
                public void onProgress(int progress) {
                }

                @Override
                public void onDone(int code, Exception e) {
                    // Code 1 leads to the user-state check; any other code shows the detail text
                    // of e and goes to login, which needs e to be an SFChatException or the cast
                    // throws.
                    if (code == 1) {
                        if (MyApplication.user.getForceLogout()) {
                            // 进入主界面
                            if (MyApplication.user.getFuncList().contains("RES_APP_DISPATCH")) {
                                MainNormalActivity.start(SplashActivity.this, intent); //拿到intent跳转用，正常模式
                            } else {
                                MainNormalActivity.start(SplashActivity.this, intent); //拿到intent跳转用，正常模式
                            }
                            finish();
                        } else {
                            //重置userid,清除sp信息,需要重新登录
                            MyApplication.user.setUserId("");
                            CommonUtils.clearSp(SplashActivity.this);
                            // The dialog can't be cancelled, so its button, which opens login, is
                            // the only way on.
                            AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
                            builder.setTitle("友情提示")
                                    .setMessage("您的账号已在其他设备登录，已被强制下线")
                                    .setCancelable(false);
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    startActivity(new Intent(SplashActivity.this, PhoneLoginActivity.class));
                                    finish();
                                }
                            });
                            builder.show();
                        }
                    } else {
                        Toast.makeText(SplashActivity.this, ((SFChatException) e).getDetailMessage(), Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(SplashActivity.this, PhoneLoginActivity.class));
                        finish();
                    }
                }
            });

        } else {
            sHandler.postDelayed(goLoginActivity, 1000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the launching flag set in onCreate.
        DemoCache.setMainTaskLaunching(false);
        sHandler.removeCallbacks(goLoginActivity);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing from this screen is kept for recreation; onCreate also drops the old intent when
        // restored.
        outState.clear();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // While the splash delay is pending the new intent is only stored; the delayed runnable
        // may read it later through onIntent.
        if (!customSplash) {
            onIntent();
        }
    }
}
