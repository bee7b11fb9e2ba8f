/*
 * An Android form screen for registering a new water source. The user taps labels to choose a
 * type, a setting form and an optional pipe form, fills the text fields, picks an install date and
 * attaches up to nine photos. Coordinates are either typed in or arrive as a LocationEvent after
 * the map screen is opened. Submitting validates the inputs in a fixed order, builds an AddWater,
 * and uploads it together with the compressed image files. On success the screen closes and posts
 * a RefreshEvent. EventBus registration in initView is paired with unregistration in onDestroy,
 * and three index fields track which label in each group is highlighted.
 */
package com.ralmevan.www.xfddy.activity.watermanager;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.activity.BaseActivity;
import com.ralmevan.www.xfddy.adapter.FullyGridLayoutManager;
import com.ralmevan.www.xfddy.adapter.GridImageAdapter;
import com.ralmevan.www.xfddy.entity.AddWater;
import com.ralmevan.www.xfddy.event.LocationEvent;
import com.ralmevan.www.xfddy.event.RefreshEvent;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestService;
import com.ralmevan.www.xfddy.utils.NetWorkAndGPSUtils;
import com.ralmevan.www.xfddy.view.DatePicker;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.DebugUtil;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.orhanobut.logger.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The activity is itself the checked-change listener for the availability switch; init wires it
 * up.
 */
public class AddWaterInfoActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {


    @BindView(R.id.tv_one)
    TextView mTvOne;
    @BindView(R.id.tv_two)
    TextView mTvTwo;
    @BindView(R.id.tv_three)
    TextView mTvThree;
    @BindView(R.id.tv_four)
    TextView mTvFour;
    @BindView(R.id.tv_add_constant)
    TextView mTvConstant;
    @BindView(R.id.tv_lat)
    TextView mLat;
    @BindView(R.id.tv_lng)
    TextView mLng;
    @BindView(R.id.et_latitude)
    EditText etLatitude;
    @BindView(R.id.et_longitude)
    EditText etLongitude;
    @BindView(R.id.tv_five)
    TextView mTvFive;
    @BindView(R.id.tv_six)
    TextView mTvSix;
    @BindView(R.id.tv_seven)
    TextView mTvSeven;
    @BindView(R.id.tv_eight)
    TextView mTvEight;
    @BindView(R.id.et_waternumber)
    EditText mWaternumber;
    @BindView(R.id.water_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_waterpicupload)
    Button mBtnWaterpicupload;
    @BindView(R.id.et_gwdiameter)
    EditText mEtDiameter;
    @BindView(R.id.et_gwpressure)
    EditText mEtPressure;
    @BindView(R.id.et_supplyunit)
    EditText mEtSupplyUnit;
    @BindView(R.id.tv_installdate)
    TextView mTvInstallDate;
    @BindView(R.id.et_chargetel)
    EditText mEtChargeTel;
    @BindView(R.id.et_chargeperson)
    EditText mEtChargePerson;
    @BindView(R.id.switch_use)
    Switch mSwitch;
    @BindView(R.id.ll_waterlocation)
    LinearLayout mWaterlocation;


    /**
     * The adapter is given the same list object as selectList, and onActivityResult hands it the
     * new list, so the grid and the upload always read the same selection.
     */
    private GridImageAdapter adapter;
    /**
     * Holds a code string set by tapping one of the first four labels. It stays null until one is
     * tapped, and submission is refused while it is empty.
     */
    private String waterType;
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Holds the display text of tv_five or tv_six rather than a code. It is required for
     * submission.
     */
    private String waterform;
    /**
     * Holds the display text of tv_seven or tv_eight. It is optional and is sent as null if never
     * chosen.
     */
    private String gwform;
    private final static String TAG = AddWaterInfoActivity.class.getSimpleName();
    /**
     * Holds "1" or "0" following the switch, and stays null until the switch is first toggled.
     */
    private String waterUseable;
    /**
     * Captured once when the activity is created. It is only used to preselect today in the date
     * picker.
     */
    private Calendar calendar = Calendar.getInstance();

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_addwater_info;
    }

    @Override
    protected void initView(TextView mTitle, ImageView more, View view) {
        mTitle.setText("新增水源");
        more.setVisibility(View.INVISIBLE);
        // Binding must happen before init(), because init uses the bound RecyclerView and Switch.
        ButterKnife.bind(this, view);
        init();
        // Registration lets getLocationEvent receive coordinates posted while the map screen is
        // open.
        EventBus.getDefault().register(this);
        // Requires MyApplication.user to be set. Only "xf" users see tv_one, which sets type "2",
        // and tv_add_constant; for everyone else both are hidden, so type "2" cannot be chosen by
        // tapping.
        if ("xf".equals(MyApplication.user.getUserType())) {
            mTvOne.setVisibility(View.VISIBLE);
        } else {
            mTvOne.setVisibility(View.GONE);
            mTvConstant.setVisibility(View.GONE);
        }
    }

    public void init() {
        // Four columns, matching imageSpanCount(4) in the gallery.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setNestedScrollingEnabled(true);
        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        // Nine matches maxSelectNum(9) in the gallery launcher.
        adapter.setSelectMax(9);
        mRecyclerView.setAdapter(adapter);
        mSwitch.setOnCheckedChangeListener(this);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Guards against taps on an empty list. Only image entries open the preview; any
                // other media type is ignored.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case PictureConfig.TYPE_IMAGE:
                            PictureSelector.create(AddWaterInfoActivity.this).externalPicturePreview(position, selectList);
                            break;
                    }
                }
            }
        });
        // Storage permission is requested each time the form opens. If it is granted, the picture
        // library's cache directory is cleared; if denied, a toast is shown but the form stays
        // usable.
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            PictureFileUtils.deleteCacheDirFile(AddWaterInfoActivity.this);
                        } else {
                            Toast.makeText(AddWaterInfoActivity.this,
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
     * Passes selectList as the preselected media, so reopening the gallery keeps earlier picks.
     * The result comes back in onActivityResult under CHOOSE_REQUEST.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(AddWaterInfoActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(R.style.picture_white_style)
                    .maxSelectNum(9)
                    .minSelectNum(1)
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)
                    .compressGrade(3)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .enableCrop(false)
                    .compress(true)
                    .compressMode(1)
                    .glideOverride(160, 160)
                    .isGif(false)
                    .openClickSound(true)
                    .selectionMedia(selectList)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    };

    @OnClick(R.id.tv_installdate)
    public void getBirthday() {
        DatePicker picker = new DatePicker(this);
        picker.setRangeStart(2000, 1, 1);//开始时间
        picker.setRangeEnd(2030, 1, 1);//结束时间
        // Calendar.MONTH is zero-based, so one is added; March is 2 in Calendar and is passed as
        // 3.
        picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picker's year, month and day strings are joined with hyphens exactly as
                // received. The result is only shown in the label and later sent as the install
                // date.
                String date = year + "-" + month + "-" + day;
                mTvInstallDate.setText(date);
            }
        });
        picker.show();
    }

    /**
     * The eight labels form three independent groups: 1–4 for water type, 5–6 for setting form,
     * and 7–8 for pipe form. Each group has its own index field, so choosing in one group never
     * clears another.
     */
    @OnClick({R.id.tv_two, R.id.tv_five, R.id.tv_six, R.id.tv_seven, R.id.tv_eight, R.id.tv_three, R.id.tv_one, R.id.tv_four})
    public void tvClick(View view) {
        switch (view.getId()) {
            case R.id.tv_two:
                changeShow(2);
                // The label-to-code mapping is fixed here and does not follow label order.
                waterType = "31";
                break;
            case R.id.tv_one:
                changeShow(1);
                waterType = "2";
                break;
            case R.id.tv_three:
                changeShow(3);
                waterType = "4";
                break;
            case R.id.tv_four:
                changeShow(4);
                waterType = "1";
                break;
            case R.id.tv_five:
                changeTypeShow(5);
                waterform = mTvFive.getText().toString();
                break;
            case R.id.tv_six:
                changeTypeShow(6);
                waterform = mTvSix.getText().toString();
                break;
            case R.id.tv_seven:
                changeFormShow(7);
                gwform = mTvSeven.getText().toString();
                break;
            case R.id.tv_eight:
                changeFormShow(8);
                gwform = mTvEight.getText().toString();
                break;
        }
    }

    /**
     * Each field holds the label number currently highlighted in its group, or -1 when nothing has
     * been chosen yet.
     */
    private int index = -1;
    private int typeindex = -1;
    private int gwindex = -1;

    /**
     * Tapping the already-selected label does nothing, so it stays highlighted. Otherwise the
     * previous label turns black and the new one red. Example: index 2, tap tv_three, so tv_two
     * turns black, tv_three turns red, and index becomes 3. On the first tap index is -1, the
     * lookup returns null, and restore skips it.
     */
    private void changeShow(int mIndex) {
        if (index != mIndex) {
            restore(getTextViewByIndex(index));
            if (mIndex != -1) light(getTextViewByIndex(mIndex));
            index = mIndex;
        }

    }

    private void changeTypeShow(int mIndex) {
        if (typeindex != mIndex) {
            restore(getTextViewByIndex(typeindex));
            if (mIndex != -1) light(getTextViewByIndex(mIndex));
            typeindex = mIndex;
        }

    }

    private void changeFormShow(int mIndex) {
        if (gwindex != mIndex) {
            restore(getTextViewByIndex(gwindex));
            if (mIndex != -1) light(getTextViewByIndex(mIndex));
            gwindex = mIndex;
        }
    }


    /**
     * Maps label numbers 1–8 to their views; any other value gives null, which restore and light
     * both ignore.
     */
    private TextView getTextViewByIndex(int mIndex) {
        switch (mIndex) {
            case 1:
                return mTvOne;
            case 2:
                return mTvTwo;
            case 3:
                return mTvThree;
            case 4:
                return mTvFour;
            case 5:
                return mTvFive;
            case 6:
                return mTvSix;
            case 7:
                return mTvSeven;
            case 8:
                return mTvEight;
            case -1:
                return null;
            default:
                return null;
        }
    }

    private void restore(TextView mTextView) {
        if (mTextView != null) {
            // Opaque black in ARGB.
            mTextView.setTextColor(0xFF000000);
        }
    }

    private void light(TextView mTextView) {
        if (mTextView != null) {
            // Opaque red in ARGB.
            mTextView.setTextColor(0xFFFF0000);
        }
    }

    @OnClick(R.id.btn_waterpicupload)
    public void waterPicupload() {
        //判断是否联网,若,上传水源信息
        Logger.e(waterType + waterform);
        // Checks run in order and the first failure shows a toast and stops: network, code, type
        // and form, at least one photo, phone format, then coordinates.
        if (!NetWorkAndGPSUtils.checkNet(this)) {
            Toast.makeText(this, "请检查你的网络", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mWaternumber.getText().toString())) {
            Toast.makeText(this, "水源编号不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(waterType) || TextUtils.isEmpty(waterform)) {
            Toast.makeText(this, "请选择正确的水源类型或设置形式", Toast.LENGTH_SHORT).show();
        } else if (selectList.size() <= 0) {
            Toast.makeText(this, "请上传水源图片", Toast.LENGTH_SHORT).show();
        } else if (!TextUtils.isEmpty(mEtChargeTel.getText().toString())
                && mEtChargeTel.getText().toString().length() < 11) {
            Toast.makeText(this, "请填写正确的手机号", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty( etLongitude.getText().toString())|| TextUtils.isEmpty(etLatitude.getText().toString())) {
            Toast.makeText(this, "请填写经纬度", Toast.LENGTH_SHORT).show();
        } else {
            AddWater addWater = new AddWater();
            addWater.setUserId(MyApplication.user.getUserId());
            addWater.setCode(mWaternumber.getText().toString());
            addWater.setSettingForm(waterform);
            addWater.setType(waterType);
            addWater.setLat(etLatitude.getText().toString());
            addWater.setLng(etLongitude.getText().toString());
            // Optional text fields are sent as empty strings when blank.
            addWater.setGwForm(gwform);
            addWater.setGwDiameter(mEtDiameter.getText().toString());
            addWater.setGwPressure(mEtPressure.getText().toString());
            addWater.setSupplyUnit(mEtSupplyUnit.getText().toString());
            addWater.setInstallDate(mTvInstallDate.getText().toString());
            addWater.setChargeTel(mEtChargeTel.getText().toString());
            addWater.setChargePerson(mEtChargePerson.getText().toString());
            // Availability is read from the switch at submit time.
            addWater.setUsableState(mSwitch.isChecked() ? "1" : "0");
            // The two arrays run in parallel: files[i] is the compressed file of the i-th selected
            // image, and fileKeys[i] is that file's name.
            File files[] = new File[adapter.getList().size()];
            String fileKeys[] = new String[adapter.getList().size()];
            for (int i = 0; i < adapter.getList().size(); i++) {
                files[i] = new File(adapter.getList().get(i).getCompressPath());
                Logger.e(files[i].toString());
            }
            for (int i = 0; i < files.length; i++) {
                fileKeys[i] = files[i].getName();
            }
            // The service is built with the filled AddWater and the upload endpoint.
            HttpRequestService<AddWater> service = new HttpRequestService<>(addWater, "http://app.example/app/headwaters/add");
            service.addWater(this, files, fileKeys, new HttpRequestResultManager() {
                @Override
                public void onStart() {

                }

                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onDone(int code, Exception e) {
                    // Code 1 means success: a toast is shown, the screen closes, and
                    // RefreshEvent(true) is posted for subscribers elsewhere to reload. Any other
                    // code shows the detail message of the exception, which is cast to
                    // SFChatException.
                    if (code == 1) {
                        //上传成功，提示
                        Toast.makeText(AddWaterInfoActivity.this, "新增水源信息上传成功", Toast.LENGTH_SHORT).show();
                        finish();
                        EventBus.getDefault().post(new RefreshEvent(true));
                    } else {
                        //失败也弹土司提示
                        Toast.makeText(AddWaterInfoActivity.this, ((SFChatException) e).getDetailMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

            });
        }
    }

    @OnClick(R.id.ll_waterlocation)
    public void getWaterLocation() {
        // This reads the display labels, which only LocationEvent fills, not the editable fields.
        // The map screen gets both coordinates or two empty strings.
        String lat = mLat.getText().toString();
        String lng = mLng.getText().toString();
        Intent intent = new Intent(this, WaterLocationMapActivity.class);
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            intent.putExtra("lat", lat);
            intent.putExtra("lng", lng);
        } else {
            intent.putExtra("lat", "");
            intent.putExtra("lng", "");
        }
        // The map screen is started without a result request; coordinates come back through
        // LocationEvent instead.
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled gallery leaves the current selection unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // selectList is replaced by the new result and handed to the adapter again, so
                    // both keep referring to one list before the grid redraws.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    adapter.setList(selectList);
                    adapter.notifyDataSetChanged();
                    DebugUtil.i(TAG, "onActivityResult:" + selectList.size());
                    break;
            }
        }
    }

    @Subscribe
    @SuppressLint("SetTextI18n")
    public void getLocationEvent(LocationEvent locationEvent) {
        // Each event overwrites both the labels and the editable fields, discarding manual edits.
        // Concatenating with "" uses Double's string form, so 30.5 becomes "30.5".
        double lat = locationEvent.getLat();
        double lng = locationEvent.getLng();
        mLat.setText(lat + "");
        mLng.setText(lng + "");
        etLatitude.setText(lat + "");
        etLongitude.setText(lng + "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in initView, so no events reach a destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked maps to "1" and unchecked to "0", the same mapping the upload uses for the
        // switch.
        if (isChecked) {
            waterUseable = "1";
        } else {
            waterUseable = "0";
        }
    }
}
