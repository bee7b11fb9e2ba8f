/*
 * Shows the signed-in user's profile from the shared MyApplication.user object, lets the user edit
 * it, and sends edits or a new avatar to the server. ButterKnife binds the views in initView, and
 * initData then copies each user field into its view. Click handlers only change local view state:
 * selectSex fills the sex label through a popup whose item clicks land in onItemClick, and
 * getBirthday writes the picked date into the birthday label. saveUserInfo reads the views back
 * into a UserInfo and uploads it. The avatar click opens an image picker, and its result under
 * request code 188 is uploaded at once before the picker's cache is cleared.
 */
package com.ralmevan.www.xfddy.activity.usercenter;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.activity.BaseActivity;
import com.ralmevan.www.xfddy.entity.UserInfo;
import com.ralmevan.www.xfddy.entity.UserInfoUpdateResult;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.CommonUtils;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestService;
import com.ralmevan.www.xfddy.view.DatePicker;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.PictureFileUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.Calendar;
import java.util.List;

/**
 * Acts as its own item-click listener, so the sex popup's list reports the chosen row to
 * onItemClick.
 */
public class UserInfoActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.et_username)
    EditText mUsername;
    @BindView(R.id.et_userphone)
    EditText mUsernPhone;
    @BindView(R.id.tv_user_sex)
    TextView mUserSex;
    @BindView(R.id.iv_user_selectsex)
    ImageView mSelectsex;
    @BindView(R.id.tv_user_borndate)
    TextView mUserBorn;
    @BindView(R.id.et_culturallevel)
    EditText mUserCultureLevel;
    @BindView(R.id.et_userpost)
    EditText mUserPost;
    @BindView(R.id.et_remarks)
    EditText mRemarks;
    @BindView(R.id.et_usercall)
    EditText mCall;
    @BindView(R.id.et_usergroup)
    EditText mGroup;
    @BindView(R.id.iv_upload_avatar)
    CircleImageView mIvUploadAvatar;
    /**
     * Rebuilt on each selectSex call and dismissed from onItemClick; it is null until the sex row
     * has been clicked once.
     */
    private PopupWindow popupwindow;
    /**
     * Popup rows in display order; a clicked list position indexes straight into this array, so
     * position 0 is the first label and 1 the second.
     */
    private static final String[] SEXS = {"男", "女"};
    /**
     * Captured when the activity is created and not changed here, so the date picker opens on that
     * day rather than on the stored birthday.
     */
    private Calendar calendar = Calendar.getInstance();//用来装日期的
    /**
     * Result handler for saveUserInfo's upload; result 1 counts as success and any other value as
     * failure, and only onDone reacts.
     */
    private HttpRequestResultManager updateCallback = new HttpRequestResultManager() {
        @Override
        public void onStart() {

        }

        @Override
        public void onProgress(int progress) {

        }

        @Override
        public void onDone(int result, Exception obj) {
            if (result == 1) {
                Toast.makeText(UserInfoActivity.this, "用户信息修改成功", Toast.LENGTH_SHORT).show();
                // Starts a user-info request just before finish closes this screen; finish does
                // not wait for it.
                updateInfo();
                finish();
            } else {
                Toast.makeText(UserInfoActivity.this, "用户信息修改失败", Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initView(TextView mTextViewTitle, ImageView backup, View addView) {
        mTextViewTitle.setText("用户信息");
        // INVISIBLE rather than GONE hides the back icon but keeps its space in the title bar.
        backup.setVisibility(View.INVISIBLE);
        // Binding must come before initData, because the annotated view fields stay null until
        // ButterKnife fills them.
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Fills each bound view from MyApplication.user; a blank avatar URL falls back to the bundled
     * default image.
     */
    private void initData() {
        if (!TextUtils.isEmpty(MyApplication.user.getAvatar())) {
            Glide.with(this).load(MyApplication.user.getAvatar()).into(mIvUploadAvatar);
        } else {
            mIvUploadAvatar.setImageResource(R.drawable.usercenter_default_avatar);
        }
        mUsername.setText(MyApplication.user.getUsername());
        mUsernPhone.setText(MyApplication.user.getPhoneNum());
        mGroup.setText(MyApplication.user.getdName());
        mCall.setText(MyApplication.user.getXfCornet());
        // Only the string "1" maps to the first label; any other value, including null or "2",
        // shows the second.
        if ("1".equals(MyApplication.user.getGender())) {
            mUserSex.setText("男");
        } else {
            mUserSex.setText("女");
        }
        mUserCultureLevel.setText(MyApplication.user.getEduLevel());
        mRemarks.setText(MyApplication.user.getRemark());
        mUserBorn.setText(MyApplication.user.getBirthday());
        mUserPost.setText(MyApplication.user.getPosition());

    }

    @OnClick(R.id.btn_saveuserinfo)
    public void saveUserInfo() {
        // Checks run in order: name and phone must both be non-empty before the sex label is
        // examined, and each failure only shows a toast without sending anything.
        if (!TextUtils.isEmpty(mUsername.getText().toString()) && !TextUtils.isEmpty(mUsernPhone.getText().toString())) {
            if (!TextUtils.isEmpty(mUserSex.getText().toString())) {
                UserInfo userInfo = new UserInfo();
                // The id comes from the shared user object rather than from a view, so the update
                // always targets the signed-in account.
                userInfo.setId(MyApplication.user.getUserId());
                userInfo.setName(mUsername.getText().toString());
                // The phone field is sent as the account value.
                userInfo.setAccount(mUsernPhone.getText().toString());
                // Gender is encoded back as "1" when the label equals the male string resource and
                // as "2" otherwise, mirroring initData, which reads "1" as the first label.
                if ((getString(R.string.male)).equals(mUserSex.getText().toString())) {
                    userInfo.setGender("1");
                } else {
                    userInfo.setGender("2");
                }
                // The group and call fields are displayed but not copied into the request, so
                // edits to them are not sent.
                userInfo.setEduLevel(mUserCultureLevel.getText().toString());
                userInfo.setBirthday(mUserBorn.getText().toString());
                userInfo.setPosition(mUserPost.getText().toString());
                userInfo.setRemark(mRemarks.getText().toString());
                HttpRequestService<UserInfo> service = new HttpRequestService<>(userInfo, "http://api.example/app/user/setUserInfo");
                // The outcome arrives in updateCallback, which refreshes the user and finishes the
                // activity on success.
                service.uploadUserInfo(this, updateCallback);

            } else {
                Toast.makeText(this, "请选择性别", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, R.string.nameorphoneempty, Toast.LENGTH_SHORT).show();
        }


    }

    @OnClick(R.id.rl_user_sex)
    public void selectSex() {
        // A new popup is built on each click; its rows come from SEXS, and a tap is handled by
        // onItemClick, which also dismisses it.
        popupwindow = new PopupWindow();
        View view = LayoutInflater.from(this).inflate(R.layout.group_item, null);
        ListView listview = (ListView) view.findViewById(R.id.lv_groupname);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, SEXS);
        listview.setAdapter(arrayAdapter);
        listview.setOnItemClickListener(this);
        popupwindow.setContentView(view);
        popupwindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupwindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupwindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupwindow.setFocusable(true);
        popupwindow.setOutsideTouchable(false);
        // Anchored to the sex arrow icon, the popup opens just below it.
        popupwindow.showAsDropDown(mSelectsex);
    }

    @OnClick(R.id.rl_user_bornday)
    public void getBirthday() {
        DatePicker picker = new DatePicker(this);
        // The selectable range runs from 1950-1-1 to 2030-1-1, with months counted from 1.
        picker.setRangeStart(1950, 1, 1);//年月日
        picker.setRangeEnd(2030, 1, 1);//年月日
        // Calendar months start at zero, so adding 1 converts them; for example, MONTH 0 for
        // January becomes 1 as the picker expects.
        picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {

                                         @Override

                                         public void onDatePicked(String year, String month, String day) {
                                             // Joins the parts with hyphens exactly as the picker
                                             // passes them, so "1990", "5", "12" gives
                                             // "1990-5-12"; saveUserInfo sends this text unchanged
                                             // as the birthday.
                                             String birthday = year + "-" + month + "-" + day;
                                             mUserBorn.setText(birthday);
                                         }

                                     }
        );
        picker.show();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @OnClick(R.id.iv_upload_avatar)
    public void onViewClicked() {
        // Opens a single-image gallery with camera capture and compression enabled; request code
        // 188 ties this launch to the matching case in onActivityResult.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)

                .maxSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(1)
                .previewImage(true)
                .compressGrade(3)
                .isCamera(true)
                .isZoomAnim(true)
                .compress(true)
                .compressMode(1)
                .glideOverride(160, 160)
                .isGif(false)
                .openClickSound(true)
                .forResult(188);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored; only results with RESULT_OK are handled.
        if (resultCode == RESULT_OK) {
            // 图片、视频、音频选择结果回调
            List<LocalMedia> selectList;
            LocalMedia media;
            switch (requestCode) {
                case 188:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Only the first entry is used, matching the one-image limit set when the
                    // gallery was opened.
                    media = selectList.get(0);
                    // The compressed copy's path is uploaded rather than the original's, which
                    // relies on compress(true) in onViewClicked.
                    String compressPath = media.getCompressPath();
                    File file = new File(compressPath);
                    HttpRequestManager manager = new HttpRequestManager();
                    manager.updateAvator(this, MyApplication.user.getUserId(), file, new HttpRequestResultManager() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onProgress(int progress) {

                        }

                        @Override
                        public void onDone(int result, Exception obj) {
                            if (result == 1) {
                                // On success the exception argument carries the server response
                                // object, and the new avatar URL is read from it.
                                UserInfoUpdateResult resultObj = ((UserInfoUpdateResult) ((SFChatException) obj).getObj());


                                // A non-blank URL updates both the shared user object and the
                                // displayed image, so later reads of MyApplication.user see the
                                // new avatar.
                                if (!TextUtils.isEmpty(resultObj.getData().getAvatar())) {
                                    MyApplication.user.setAvatar(resultObj.getData().getAvatar());
                                    Glide.with(UserInfoActivity.this).load(resultObj.getData().getAvatar()).into(mIvUploadAvatar);
                                }
                                Toast.makeText(UserInfoActivity.this, "图片上传成功", Toast.LENGTH_SHORT).show();
                                // The picker's cache is cleared only after a successful upload; a
                                // failed upload leaves it as it is.
                                clearCache();
                            } else {
                                // On failure the same argument supplies the message shown to the
                                // user.
                                Toast.makeText(UserInfoActivity.this, ((SFChatException) obj).getDetailMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Requests the user record for the signed-in id, passing the installed app's version name.
     */
    private void updateInfo() {
        String version = CommonUtils.getAppVersionName(this);
        HttpRequestManager manager = new HttpRequestManager();
        manager.getUserInfo(this, MyApplication.user.getUserId(), version, new HttpRequestResultManager() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onDone(int result, Exception obj) {

            }
        });

    }

    /**
     * Requests WRITE_EXTERNAL_STORAGE through RxPermissions and deletes the picker's cache
     * directory only once onNext reports the grant; a refusal shows a toast instead.
     */
    public void clearCache() {
        RxPermissions permissions = new RxPermissions(this);
        permissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            //文件删除
                            PictureFileUtils.deleteCacheDirFile(UserInfoActivity.this);
                        } else {
                            Toast.makeText(UserInfoActivity.this,
                                    getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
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

    /**
     * The position indexes SEXS directly, so the list adapter must stay backed by that same array;
     * the popup is dismissed whether or not the label changed.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!TextUtils.isEmpty(SEXS[position])) {
            mUserSex.setText(SEXS[position]);
        }
        popupwindow.dismiss();
    }
}
