/*
 * Plays a video from a URL passed in an Intent extra. onCreate hands the URL to a VideoView with a
 * MediaController and starts playback. onResume shows a loading dialog, which the prepared,
 * completion and error listeners each dismiss. progressDialog is shared between onResume and those
 * listeners and stays null until the first onResume, which is why every dismiss is guarded by a
 * null check. With an empty URL only a toast is shown, and onResume skips the dialog.
 */
package com.ralmevan.www.xfddy.im.session;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import com.ralmevan.www.xfddy.R;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.orhanobut.logger.Logger;

public class PlayVideoActivity extends Activity{
    public static final String INTENT_EXTRA_URL = "EXTRA_URL";
    private VideoView mVideoView;
    private ProgressDialog progressDialog;
    private RelativeLayout mVideoLayout;
    private ViewGroup.LayoutParams mVideoViewLayoutParams;
    private String url;
    public static void start(Context context, String url) {
        Intent intent = new Intent();
        intent.putExtra(INTENT_EXTRA_URL, url);
        intent.setClass(context, PlayVideoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.nim_play_video_activity);

        mVideoView = (VideoView) findViewById(R.id.video_view);
        mVideoLayout = (RelativeLayout)findViewById(R.id.voide_layout);

        // start stored the extra as a String, and String is Serializable, so this cast holds. A
        // missing extra gives null, which the isEmpty check below catches.
        url = (String)getIntent().getSerializableExtra(INTENT_EXTRA_URL);
        Logger.e(url);
        if(TextUtils.isEmpty(url)){
            Toast.makeText(this,"路径错误",Toast.LENGTH_LONG).show();
        }else{
            Uri uri = Uri.parse(url);
            //创建媒体控制器
            android.widget.MediaController controller = new android.widget.MediaController(this);
            mVideoView.setMediaController(controller);
            //给VideoView设置播放地址
            mVideoView.setVideoURI(uri);
            //开始播放
            mVideoView.start();
            //让VideoView获取焦点
            mVideoView.requestFocus();

            // Completion only closes the loading dialog; the activity stays open after the video
            // ends.
            mVideoView.setOnCompletionListener(new MyPlayerOnCompletionListener());
            //设置播放视频出错
            mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    if(progressDialog !=null&&progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                    Toast.makeText(PlayVideoActivity.this,"视频播放出错了",Toast.LENGTH_SHORT).show();
                    // Returning true marks the error as handled, so the MediaPlayer does not go on
                    // to call the completion listener.
                    return true;
                }
            });
            // Preparation finishing is the point where loading is over, so the dialog opened in
            // onResume is closed here.
            mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if(progressDialog !=null&&progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                }
            });
        }
    }

    class MyPlayerOnCompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mp) {
            if(progressDialog !=null&&progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        if(TextUtils.isEmpty(url)){
            return;
        }
        // A new dialog is built on every resume with a URL, not only the first.
        if(progressDialog !=null&&progressDialog.isShowing()){
            progressDialog.dismiss();
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在加载中。。。");
        // The dialog is cancelable so the back key can close it even if none of the listeners
        // fires.
        progressDialog.setCancelable(true);
        progressDialog.show();

        // Without a network connection the dialog is closed at once and a toast is shown; the
        // playback set up in onCreate is left untouched.
        if(!NetworkUtil.isNetAvailable(this)){
            progressDialog.dismiss();
            Toast.makeText(this,"请检查您的网络！",Toast.LENGTH_SHORT).show();
        }

    }
}
