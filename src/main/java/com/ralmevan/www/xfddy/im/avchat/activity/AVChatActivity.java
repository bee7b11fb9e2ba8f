/*
 * Runs a one-to-one call screen driven by back-end requests. onCreate reads the peer account and
 * call type from the intent, shows the peer's name and calls call, which first asks getResources
 * for room and only on success sends startAV. After startAV succeeds, started is set and the
 * shared AVChatProfile flag is raised; hangUp, reached from the button or Back, sends stopAV only
 * in that state and then closes the screen. A failed request shows its message and closes the
 * screen.
 */
package com.ralmevan.www.xfddy.im.avchat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.im.avchat.AVChatProfile;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;

/**
 * One-to-one audio/video call with an account. The back end counts the calls in progress: the call
 * starts only when it has room (isResources, then start) and is reported ended on hang-up. Camera and
 * microphone are the device's; this screen shows whom it calls and the call's state.
 */
public class AVChatActivity extends AppCompatActivity {

    /**
     * Intent extra keys shared by launch, which writes them, and onCreate.
     */
    private static final String KEY_ACCOUNT = "KEY_ACCOUNT";
    private static final String KEY_CALL_TYPE = "KEY_CALL_TYPE";
    private static final String KEY_SOURCE = "source";

    /**
     * Call type as the decimal string of its AVChatType value, the form the back-end requests
     * take; defaults to video when the extra is missing.
     */
    private String type;
    /**
     * True from a successful startAV until hangUp; it guards stopAV so that a call not started, or
     * already ended, is not reported.
     */
    private boolean started;
    private TextView mTvState;

    /**
     * @param callType AVChatType value (audio or video)
     * @param source   where the call was started from
     */
    public static void launch(Context context, String account, int callType, int source) {
        Intent intent = new Intent(context, AVChatActivity.class);
        intent.putExtra(KEY_ACCOUNT, account);
        intent.putExtra(KEY_CALL_TYPE, callType);
        intent.putExtra(KEY_SOURCE, source);
        // Lets launch be called with a non-activity context, which Android only allows when the
        // activity is started in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_avchat);
        String account = getIntent().getStringExtra(KEY_ACCOUNT);
        type = String.valueOf(getIntent().getIntExtra(KEY_CALL_TYPE, AVChatType.VIDEO.getValue()));
        // Falls back to the raw account when the user-info cache has no name for it.
        String name = NimUserInfoCache.getInstance().getUserName(account);
        ((TextView) findViewById(R.id.tv_avchat_peer)).setText(TextUtils.isEmpty(name) ? account : name);
        mTvState = (TextView) findViewById(R.id.tv_avchat_state);
        findViewById(R.id.btn_avchat_hangup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hangUp();
            }
        });
        // With no account in the intent no call is made; the screen stays open and hanging up just
        // closes it.
        if (account != null) {
            call(account);
        }
    }

    private void call(final String account) {
        mTvState.setText("正在呼叫…");
        new HttpRequestManager().getResources(MyApplication.user.getUserId(), type, new Result() {
            @Override
            public void onDone(int result, Exception e) {
                // startAV is sent only from this success callback, so a call never starts without
                // room having been granted first.
                if (result != HttpRequestManager.DONEFLAG_SUCCESS) {
                    refuse(e);
                    return;
                }
                new HttpRequestManager().startAV(MyApplication.user.getUserId(), type, account, new Result() {
                    @Override
                    public void onDone(int result, Exception e) {
                        if (result != HttpRequestManager.DONEFLAG_SUCCESS) {
                            refuse(e);
                            return;
                        }
                        started = true;
                        AVChatProfile.getInstance().setAVChatting(true);
                        // Hung up while the start was pending: the call just started is ended.
                        if (isFinishing()) {
                            // started is already true here, so hangUp sends stopAV and ends the
                            // call that was just started.
                            hangUp();
                            return;
                        }
                        mTvState.setText("通话中");
                    }
                });
            }
        });
    }

    private void refuse(Exception e) {
        // The failed request's exception carries the message to show; when there is none a generic
        // text is shown.
        Toast.makeText(this, e == null ? "通话失败" : e.getMessage(), Toast.LENGTH_SHORT).show();
        finish();
    }

    private void hangUp() {
        // started is cleared before the request, so a second hang-up (the button, then Back) sends
        // stopAV only once.
        if (started) {
            started = false;
            AVChatProfile.getInstance().setAVChatting(false);
            // The stop result is ignored and the screen closes without waiting for it.
            new HttpRequestManager().stopAV(MyApplication.user.getUserId(), type, new Result() {
                @Override
                public void onDone(int result, Exception e) {
                }
            });
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back acts as a hang-up, so leaving this way still reports the end of a started call.
        hangUp();
    }

    /** A request callback that only needs onDone. */
    abstract static class Result implements HttpRequestResultManager {
        /**
         * Empty defaults, so that the anonymous callbacks above need only implement onDone.
         */
        @Override
        public void onStart() {
        }

        @Override
        public void onProgress(int value) {
        }
    }
}
