/*
 * Hosts a single push-driven prompt: onCreate reads either a dispatch record fetched from the
 * server or a JSON push payload from the launching intent, and shows the matching dialog over this
 * activity's layout. The JSON payload is parsed into the entity field. forceLogout then routes it
 * by passthrough type to a dispatch, forced-logout, notice, call or equipment dialog, or, for id
 * 10, to a delayed group video-call launch. Each path ends in finish(), either at once or from a
 * dialog button, so the activity lives only as long as its prompt. Accepting a dispatch reports
 * the event to the server and opens the linkage group session.
 */
package com.ralmevan.www.xfddy.activity;

import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.entity.PushEntity;
import com.ralmevan.www.xfddy.event.NoticeEvent;
import com.ralmevan.www.xfddy.im.DemoCache;
import com.ralmevan.www.xfddy.im.LogoutHelper;
import com.ralmevan.www.xfddy.im.SessionHelper;
import com.ralmevan.www.xfddy.im.avchat.AVChatProfile;
import com.ralmevan.www.xfddy.im.team.TeamAVChatActivity;
import com.ralmevan.www.xfddy.im.team.TeamAVChatFromPcActivity;
import com.ralmevan.www.xfddy.im.team.TeamAVChatHelper;
import com.ralmevan.www.xfddy.manager.AppManager;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.utils.CommonUtils;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;
import com.ralmevan.www.xfddy.view.DispatchDialog;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.framework.infra.Handlers;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nim.uikit.session.SessionCustomization;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class DispatchDialogActivity extends AppCompatActivity{
    /**
     * Payload parsed from the "pushcontent" extra. It is set only when that extra is non-empty,
     * and it is read by forceLogout and by the button listeners it creates.
     */
    private PushEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispatch_dialog);
        String content = getIntent().getStringExtra("pushcontent");
        PushEntity finddispatch = (PushEntity) getIntent().getSerializableExtra("finddispatch");
        // The server record's dialog is shown before the payload is checked, so an intent carrying
        // both extras gets the dispatch dialog first and then the routed push dialog on top of it.
        showDispatchDialog(finddispatch);
        // The activity stays open only if one of the two extras gave it something to show; with
        // neither, it closes at once.
        if (!TextUtils.isEmpty(content)) {
            entity = new Gson().fromJson(content, PushEntity.class);
            forceLogout();
        } else if (finddispatch == null) {
            finish();
        }

    }

    /**
     * A null record shows nothing and leaves closing to onCreate. The dialog ignores back presses
     * and outside taps, so its two buttons are the only way out, and both finish the activity.
     */
    private void showDispatchDialog(final PushEntity finddispatch) {
        if (finddispatch != null) {
            Logger.e("从服务器端接口获取到调派信息");
            startVibrator();
            final DispatchDialog otherdialog = new DispatchDialog(this);
            otherdialog.getWindow().setGravity(Gravity.CENTER);
            otherdialog.setStation(finddispatch.getDriveOrgName() + "发起调派");
            otherdialog.setTime(finddispatch.getCreateTime());
            otherdialog.setFireAddress(finddispatch.getAddress());
            otherdialog.setBtnText("开始联动");
            otherdialog.setCanceledOnTouchOutside(false);
            otherdialog.setCancelable(false);
            otherdialog.setStartDispatchListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Here the event is reported before the session opens. Without a group id
                    // nothing is reported and only a toast appears.
                    if (finddispatch.getGroupId() != null) {
                        uploadEvent(finddispatch.getEventId());
                        // The default session customization is initialised before the team
                        // customization is fetched and handed to LinkageActivity.
                        NimUIKit.initDefaultSessionCustomization();
                        SessionCustomization teamCustomization = SessionHelper.getTeamCustomization();
                        LinkageActivity.startDispatch(DispatchDialogActivity.this, finddispatch.getGroupId(), teamCustomization, null, null);
                    } else {
                        Toast.makeText(DispatchDialogActivity.this, "获取联动群组失败", Toast.LENGTH_SHORT).show();
                    }
                    otherdialog.dismiss();
                    finish();
                }
            });
            otherdialog.setCancletDispatchListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    otherdialog.dismiss();
                    finish();
                }
            });
            otherdialog.show();

        }
    }


    /**
     * Routing uses exact, case-sensitive matches on passthrough type. A type matching no branch,
     * with id other than 10, shows nothing and calls finish().
     */
    private void forceLogout() {
        if ("dispatch".equals(entity.getPassthrough_type())){
            Logger.e("透传调派信息");
            startVibrator();
            // A dispatch push missing either the group id or the event id is dropped by finishing
            // without a dialog.
            if (entity.getGroupId() != null && entity.getEventId() != null) {
                final DispatchDialog dialog = new DispatchDialog(this);
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.setStation(entity.getDriveOrgName() + "发起调派");
                dialog.setTime(entity.getCreateTime());
                dialog.setFireAddress(entity.getAddress());
                dialog.setBtnText("开始联动");
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.setStartDispatchListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (entity.getGroupId() != null){
                            NimUIKit.initDefaultSessionCustomization();
                            SessionCustomization teamCustomization = SessionHelper.getTeamCustomization();
                            LinkageActivity.startDispatch(DispatchDialogActivity.this, entity.getGroupId(), teamCustomization, null, null);
                            // In this path the event is reported after the linkage session starts.
                            // The upload result is not awaited in either dispatch path.
                            uploadEvent(entity.getEventId());
                        }else {
                            Toast.makeText(DispatchDialogActivity.this, "获取联动群组失败", Toast.LENGTH_SHORT).show();
                        }
                        dialog.dismiss();
                        finish();
                    }
                });
                dialog.setCancletDispatchListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        finish();
                    }
                });
                dialog.show();

            } else {
                finish();
            }
        }else if ("sso".equals(entity.getPassthrough_type())) {
            // Forced logout runs only when this device's IMEI equals the payload's old device id
            // and the logged-in user id equals the payload's user id; any other sso push just
            // closes the activity.
            if (MyApplication.user.getUserId() != null && entity.getUserId() != null) {
            if (CommonUtils.getIMEI(this).equals(entity.getOldDeviceId()) && MyApplication.user.getUserId().equals(entity.getUserId())) {
                    Logger.e("多端登录信息" + MyApplication.user.getUserId() + "\n" + entity.getUserId());
                    startVibrator();
                    // The local session is torn down (user id blanked, IM logout, shared
                    // preferences cleared) before the dialog appears, so the user is already
                    // logged out even if the button is never pressed.
                    MyApplication.user.setUserId("");
                    LogoutHelper.logout();
                    CommonUtils.clearSp(this);
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("友情提示").setMessage("您的账号已在其他设备登录，已被强制下线").setCancelable(false);
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The login screen is started with FLAG_ACTIVITY_NEW_TASK after every
                            // activity tracked by AppManager has been finished.
                            AppManager.getAppManager().finishAllActivity();
                            CommonUtils.unRegistPushSever(getApplicationContext());
                            Intent intent = new Intent(DispatchDialogActivity.this,PhoneLoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            finish();
                        }
                    });
                    builder.show();
                }else {
                    finish();
                }
            }else {
                finish();
            }

        }else if ("permission_change".equals(entity.getPassthrough_type())){
            // Unlike sso, a permission change logs out with no device or user check.
            startVibrator();
            MyApplication.user.setUserId("");
            LogoutHelper.logout();
            CommonUtils.clearSp(this);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("友情提示").setMessage("您的账号权限已被修改，请重新登录账号").setCancelable(false);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    CommonUtils.unRegistPushSever(getApplicationContext());
                    AppManager.getAppManager().finishAllActivity();
                    Intent intent = new Intent(DispatchDialogActivity.this,PhoneLoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                }
            });
            builder.show();
        }else if ("notices".equals(entity.getPassthrough_type())){
            startVibrator();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("通知公告").setIcon(R.drawable.ic_icon).setMessage(entity.getContent()).setCancelable(false);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // NoticeEvent(true) is posted on the default EventBus only after the user
                    // confirms, so subscribers react once the notice has been read.
                    EventBus.getDefault().post(new NoticeEvent(true));
                    finish();
                }
            });
            builder.show();
        }else if ("dispatcher_wait".equals(entity.getPassthrough_type())){
            startVibrator();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("调派警告").setIcon(R.drawable.ic_icon).setMessage(entity.getContent()).setCancelable(false);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    EventBus.getDefault().post(new NoticeEvent(true));
                    finish();
                }
            });
            builder.show();
        }else if ("netcall".equals(entity.getPassthrough_type())) {
            startVibrator();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("网络通话").setIcon(R.drawable.ic_icon).setMessage(entity.getContent()).setCancelable(false);
            builder.setPositiveButton("接受", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Accepting passes the payload's group, room, accounts and title to the team
                    // call screen with receiveCall true; declining only closes.
                    TeamAVChatActivity.startActivity(DispatchDialogActivity.this, true, entity.getGroupId(), entity.getRoomId(), entity.getAccounts(),entity.getTitle());
                    finish();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            builder.show();
        }else if ("equipment".equals(entity.getPassthrough_type())){
            startVibrator();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("装备通知").setIcon(R.drawable.ic_icon).setMessage(entity.getContent()).setCancelable(false);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            builder.show();
        }else if (10 == entity.getId()){
            if ((System.currentTimeMillis() - entity.getTime()) > 3 * 60 * 1000) {
                Logger.e("" + (System.currentTimeMillis() - entity.getTime()));
                finish();
            } else if (AVChatProfile.getInstance().isAVChatting()) {
                Toast.makeText(DispatchDialogActivity.this, "正在进行P2P视频通话，请先退出", Toast.LENGTH_SHORT).show();
                finish();
            } else if (TeamAVChatHelper.sharedInstance().isTeamAVChatting()) {
                finish();
            } else {
                launchActivity(true, entity.getRoomId(), entity.getValue(), entity.getRoomName());
            }
        }else {
            finish();
        }
    }


    /**
     * Waits until DemoCache reports that the main task is no longer launching. Each attempt runs
     * 200 ms after it is posted on the shared handler, and a blocked attempt posts a fresh one, so
     * the call inside run() schedules another attempt rather than nesting on the stack. Retries
     * continue for as long as the flag stays set.
     */
    private void launchActivity(final boolean receiveCall, final String roomId, final ArrayList<String> accounts, final String roomName) {

        Runnable r = new Runnable() {
            @Override
            public void run() {
                if (!DemoCache.isMainTaskLaunching()) {
                    TeamAVChatFromPcActivity.startActivity(DispatchDialogActivity.this, receiveCall, roomId, accounts, roomName);
                    finish();
                } else {
                    LogUtil.ui("launch TeamAVChatActivity delay for WelComeActivity is Launching");
                    launchActivity(receiveCall, roomId, accounts, roomName);
                }
            }
        };
        Handlers.sharedHandler(DemoCache.getContext()).postDelayed(r, 200);
    }


    /**
     * The pattern alternates off and on durations in ms (wait 100, buzz 400, wait 100, buzz 400),
     * and repeat index -1 plays it once.
     */
    private void startVibrator(){
        Vibrator vibrator = (Vibrator) this.getSystemService(Service.VIBRATOR_SERVICE);
        long pattern[] = {100,400,100,400};
        vibrator.vibrate(pattern,-1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Reports the current user's response to the given event. All three callbacks are empty, so
     * neither success nor failure changes the UI.
     */
    private void uploadEvent(String eventId){
        new HttpRequestManager().uploadDispatch(MyApplication.user.getUserId(), eventId, new HttpRequestResultManager(){
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int value) {

            }

            @Override
            public void onDone(int result, Exception e) {

            }
        });
    }
}
