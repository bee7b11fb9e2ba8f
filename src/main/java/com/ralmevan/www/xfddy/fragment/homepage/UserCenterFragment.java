/*
 * Builds the "me" tab. It shows the signed-in user's avatar, name, organisation, app version, an
 * update red dot and the chat SDK's cache size, and it offers rows for changing the avatar,
 * opening info pages, checking for updates, clearing the cache and switching account. onCreateView
 * binds the views, labels the version and starts an update check. onResume re-reads the shared
 * MyApplication.user and re-queries the cache size each time the tab returns. An avatar change
 * goes from the image picker to onActivityResult, which uploads the file and writes the new URL
 * back into MyApplication.user, while network and SDK callbacks write straight into the bound
 * views.
 */
package com.ralmevan.www.xfddy.fragment.homepage;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.activity.PhoneLoginActivity;
import com.ralmevan.www.xfddy.entity.UpdateInfo;
import com.ralmevan.www.xfddy.entity.UserInfoUpdateResult;
import com.ralmevan.www.xfddy.html.Aboutus;
import com.ralmevan.www.xfddy.html.Help;
import com.ralmevan.www.xfddy.html.UserFeedback;
import com.ralmevan.www.xfddy.html.UserInfo;
import com.ralmevan.www.xfddy.im.DemoCache;
import com.ralmevan.www.xfddy.im.LogoutHelper;
import com.ralmevan.www.xfddy.manager.AppManager;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.CommonUtils;
import com.ralmevan.www.xfddy.utils.DataCleanManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.misc.DirCacheFileType;
import com.netease.nimlib.sdk.misc.MiscService;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

//点我tab 用户中心界面
public class UserCenterFragment extends Fragment {

    @BindView(R.id.iv_useravatar)
    CircleImageView mIvUseravatar;//头像

    @BindView(R.id.tv_username)
    TextView mTvUsername;//用户名

    @BindView(R.id.tv_stationaddress)
    TextView mTvStationaddress;//所属机构

    @BindView(R.id.tv_version)
    TextView mTvVersionName;//版本名

    /**
     * Only ever made visible, by initUpdateDot; nothing in this class hides it again.
     */
    @BindView(R.id.tv_red_dot)
    TextView mTvReddot;//新版本提醒

    /**
     * Written asynchronously by both the size query and the clear callback.
     */
    @BindView(R.id.tv_cache)
    TextView mTvCache;//缓存

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_usercenter, container, false);
        // Binding has to come before the next two lines, which use the bound fields.
        ButterKnife.bind(this, v);
        // For a version name such as 1.4.2 the label reads v1.4.2.
        mTvVersionName.setText("v" + CommonUtils.getAppVersionName(getActivity()));
        // Starts a network version check once per view creation; its answer may arrive later, and
        // it can only reveal the dot.
        initUpdateDot();
        return v;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        //设置头像
        if (!TextUtils.isEmpty(MyApplication.user.getAvatar())) {
            Glide.with(getActivity()).load(MyApplication.user.getAvatar()).into(mIvUseravatar);
        } else {
            mIvUseravatar.setImageResource(R.drawable.usercenter_default_avatar);
        }
        mTvUsername.setText(MyApplication.user.getUsername());
        mTvStationaddress.setText(MyApplication.user.getOrgName());
        //获取网易缓存大小
        getSDKDirCacheSize();
    }

    /**
     * 获取网易缓存大小
     */
    private void getSDKDirCacheSize() {
        // All five SDK cache categories are summed; clearSDKDirCache builds the same list, so the
        // size shown and what gets cleared cover the same categories.
        List<DirCacheFileType> cacheFileType = new ArrayList<>();
        cacheFileType.add(DirCacheFileType.AUDIO);
        cacheFileType.add(DirCacheFileType.THUMB);
        cacheFileType.add(DirCacheFileType.IMAGE);
        cacheFileType.add(DirCacheFileType.VIDEO);
        cacheFileType.add(DirCacheFileType.OTHER);
        NIMClient.getService(MiscService.class).getSizeOfDirCache(cacheFileType, 0, 0)
                .setCallback(new RequestCallbackWrapper<Long>() {
                    @Override
                    public void onResult(int code, Long size, Throwable throwable) {
                        // A null size leaves the previous label in place rather than showing zero.
                        if (size == null) {
                            return;
                        }
                        // Bytes become megabytes with two decimals, for example 3,670,016 /
                        // 1,048,576 = 3.50, shown as "3.50 M".
                        mTvCache.setText(String.format("%.2f M", size / (float) (1024 * 1024)));
                    }
                });
    }

    /**
     * 修改头像信息
     */
    @OnClick(R.id.rl_avatar)
    public void getAvatorInfo() {
        // One compressed image, as UserInfoActivity picks it; the result comes to onActivityResult.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .selectionMode(1)
                .compress(true)
                .isGif(false)
                .forResult(188);
    }

    /**
     * The picked image is uploaded as the avatar; a cancelled pick changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188 must match the code passed to forResult in getAvatorInfo; any other request or a
        // non-OK result returns without uploading.
        if (resultCode != Activity.RESULT_OK || requestCode != 188) {
            return;
        }
        // With maxSelectNum(1) only the first entry is read, and its compressed path is used
        // because compress(true) was requested.
        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
        File file = new File(selectList.get(0).getCompressPath());
        // The upload is keyed by the current user id; on success the server reply travels inside
        // the SFChatException as its payload and holds the stored avatar URL.
        new HttpRequestManager().updateAvator(getActivity(), MyApplication.user.getUserId(), file, new HttpRequestResultManager() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onDone(int result, Exception obj) {
                // Result 1 is the success branch; any other value shows the exception's message.
                if (result == 1) {
                    UserInfoUpdateResult resultObj = (UserInfoUpdateResult) ((SFChatException) obj).getObj();
                    MyApplication.user.setAvatar(resultObj.getData().getAvatar());
                    // The upload can finish after the fragment has left its activity; isAdded then
                    // skips the Glide load, while the user field and the toast, built on the
                    // application instance, still update.
                    if (isAdded()) {
                        Glide.with(UserCenterFragment.this).load(MyApplication.user.getAvatar()).into(mIvUseravatar);
                    }
                    Toast.makeText(MyApplication.getInstance(), "图片上传成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(MyApplication.getInstance(), obj.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 修改用户信息
     */
    @OnClick(R.id.rl_userinfo)
    public void getUserInfo() {
        startActivity(new Intent(getActivity(), UserInfo.class));
    }

    /**
     * 小助手信息
     */
    @OnClick(R.id.rl_help)
    public void getHelpInfo() {
        startActivity(new Intent(getActivity(), Help.class));
    }

    /**
     * 公司信息
     */
    @OnClick(R.id.rl_aboutus)
    public void getCompanyInfo() {
        startActivity(new Intent(getActivity(), Aboutus.class));
    }

    /**
     * 检查app更新
     */
    @OnClick(R.id.rl_checkupdate)
    public void getAppUpdate() {
        // Started by the user and reported through CommonUtils; it leaves this fragment's red dot
        // untouched.
        CommonUtils.checkForUpdateToast(getActivity(), "0");
    }

    /**
     * 意见反馈页
     */
    @OnClick(R.id.rl_userFeedback)
    public void toUserFeedback() {
        startActivity(new Intent(getActivity(), UserFeedback.class));
    }


    /**
     * 删除缓存
     */
    @OnClick(R.id.rl_delcache)
    public void onDelCache() {
        clearSDKDirCache();
    }
    /**
     * 删除网易云信缓存
     */
    private void clearSDKDirCache() {
        List<DirCacheFileType> cacheFileTypes = new ArrayList<>();
        cacheFileTypes.add(DirCacheFileType.AUDIO);
        cacheFileTypes.add(DirCacheFileType.THUMB);
        cacheFileTypes.add(DirCacheFileType.IMAGE);
        cacheFileTypes.add(DirCacheFileType.VIDEO);
        cacheFileTypes.add(DirCacheFileType.OTHER);
        // Clearing is asynchronous; the label is reset to "0.00 M" in the callback without reading
        // the result code.
        NIMClient.getService(MiscService.class).clearDirCache(cacheFileTypes, 0, 0).setCallback(new RequestCallbackWrapper<Void>() {

            @Override
            public void onResult(int code, Void aVoid, Throwable throwable) {
                mTvCache.setText("0.00 M");
            }
        });

        //清除外部存储中以包名命名的文件夹
        try {
            // This folder is outside the SDK cache, so it is deleted separately; any exception is
            // printed and swallowed, so a failed delete does not escape the click handler, and the
            // SDK clear already started carries on.
            DataCleanManager.deleteFolderFile(Environment.getExternalStorageDirectory() + "/" + DemoCache.getContext().getPackageName(), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * 切换账号
     */
    @OnClick(R.id.rl_logout)
    public void logout() {
        // Only the positive button calls logoutApp; the negative button has an empty listener and
        // just lets the dialog close.
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        dialog.setIcon(R.drawable.ic_icon);
        dialog.setTitle("智联119");
        dialog.setMessage("确定切换账号");
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                logoutApp();
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        dialog.show();
    }

    /**
     * 退出登录并回到登录页
     */
    private void logoutApp() {
        // Local session data (user id, saved preferences) is cleared first, then the chat session
        // ends and every activity tracked by AppManager is finished. Push unregistration then uses
        // the application context, which outlives those activities, before the login screen
        // starts.
        MyApplication.user.setUserId("");
        CommonUtils.clearSp(getActivity());
        LogoutHelper.logout();     //退出网易云信聊天服务器
        AppManager.getAppManager().finishAllActivity();
        CommonUtils.unRegistPushSever(getActivity().getApplicationContext());
        Intent intent = new Intent(getActivity(), PhoneLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
    //有新版本时显示红点
    private void initUpdateDot() {
        HttpRequestManager httpRequestManager = new HttpRequestManager();
        httpRequestManager.versionCheck(getActivity(), new HttpRequestResultManager() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int byteCount) {

            }

            @Override
            public void onDone(int type, Exception e) {
                // Type 1 carries the parsed UpdateInfo as the exception's payload; a failed check
                // or a false isUpdate leaves the dot as it was.
                if (type == 1) {
                    UpdateInfo updateInfo = (UpdateInfo) ((SFChatException) e).getObj();
                    if (updateInfo.getData().isUpdate()) {
                        mTvReddot.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }
}
