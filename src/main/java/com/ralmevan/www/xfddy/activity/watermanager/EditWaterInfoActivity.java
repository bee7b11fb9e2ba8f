/*
 * Lets the user edit an existing water source record that the server holds. The "waterId" intent
 * extra drives the initial fetch, every photo upload and the final save. The fetched record fills
 * the form once, while its images refill the grid on every fetch. Type, setting form and pipe
 * network form are picked with three groups of tappable text views, each tracked by an index field
 * so that only one view per group is red. A location comes back through an EventBus LocationEvent,
 * so registration in initView must be paired with unregistration in onDestroy.
 */
package com.ralmevan.www.xfddy.activity.watermanager;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.activity.BaseActivity;
import com.ralmevan.www.xfddy.adapter.EditPicGridViewAdapter;
import com.ralmevan.www.xfddy.entity.AddWater;
import com.ralmevan.www.xfddy.entity.WaterInfo;
import com.ralmevan.www.xfddy.event.LocationEvent;
import com.ralmevan.www.xfddy.event.RefreshEvent;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestService;
import com.ralmevan.www.xfddy.utils.NetWorkAndGPSUtils;
import com.ralmevan.www.xfddy.view.DatePicker;
import com.ralmevan.www.xfddy.view.ScrollGridView;
import com.luck.picture.lib.PictureSelector;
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
 * description :修改水源信息
 */
public class EditWaterInfoActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private static final String TAG = EditWaterInfoActivity.class.getSimpleName();
    @BindView(R.id.et_chargeperson)
    EditText mEtChargePerson;
    @BindView(R.id.et_waternumber)
    EditText mEtWaternumber;
    @BindView(R.id.et_supplyunit)
    EditText mEtSupplyUnit;
    @BindView(R.id.et_chargetel)
    EditText mEtChargeTel;
    @BindView(R.id.et_gwdiameter)
    EditText mEtDiameter;
    @BindView(R.id.et_gwpressure)
    EditText mEtPressure;
    @BindView(R.id.et_longitude)
    EditText etLongitude;
    @BindView(R.id.et_latitude)
    EditText etLatitude;
    @BindView(R.id.ll_waterlocation)
    LinearLayout mLlWaterlocation;
    @BindView(R.id.tv_editlng)
    TextView mLng;
    @BindView(R.id.tv_editlat)
    TextView mLat;
    @BindView(R.id.tv_editone)
    TextView mTvOne;
    @BindView(R.id.tv_edittwo)
    TextView mTvTwo;
    @BindView(R.id.tv_editthree)
    TextView mTvThree;
    @BindView(R.id.tv_editfour)
    TextView mTvFour;
    @BindView(R.id.tv_editfive)
    TextView mTvFive;
    @BindView(R.id.tv_editsix)
    TextView mTvSix;
    @BindView(R.id.tv_seven)
    TextView mTvSeven;
    @BindView(R.id.tv_eight)
    TextView mTvEight;
    @BindView(R.id.tv_installdate)
    TextView mTvInstallDate;
    @BindView(R.id.water_picupload_gridview)
    ScrollGridView picGridview;
    @BindView(R.id.tv_edit_constant)
    TextView mTvConstant;
    /**
     * Read from the intent in init and sent with the fetch, each photo upload and the save; it
     * stays null if the extra is absent.
     */
    private String waterId;
    /**
     * Shared by reference with the grid adapter, so any change needs notifyDataSetChanged; its
     * size also caps picking at nine images.
     */
    private List<WaterInfo.ImagesBean> waterImages = new ArrayList<>();
    private EditPicGridViewAdapter picUploadGridViewAdapter;
    /**
     * Latest picker result; it is handed back to the picker as preselected media and replaced on
     * each result.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Server type code "1", "2", "31" or "4", set by initData or tvClick; the save refuses an
     * empty value.
     */
    private String waterType;
    /**
     * Setting form label, required on save; gwform below is optional and is sent as is, even when
     * null.
     */
    private String waterform;
    private String gwform;
    /**
     * Guards initData so the refetch after a photo upload does not overwrite text the user has
     * already typed.
     */
    private boolean waterInfoLoaded;
    /**
     * Shared by the initial fetch and the refetch after upload; resid 1 means success, and the
     * record arrives wrapped as the object of the SFChatException argument.
     */
    private HttpRequestResultManager waterCallBack= new HttpRequestResultManager() {
        @Override
        public void onStart() {

        }

        @Override
        public void onProgress(int pos) {

        }

        @Override
        public void onDone(int resid, Exception e) {
            if (resid == 1)
            {
                // Cleared before the addAll below, so a refetch replaces the list instead of
                // appending duplicate images.
                waterImages.clear();
                SFChatException sfChatException = (SFChatException) e;
                WaterInfo waterInfo = (WaterInfo) sfChatException.getObj();
                // Fields are filled only on the first load so later reloads keep the user's edits.
                if (!waterInfoLoaded) {
                    initData(waterInfo);
                    waterInfoLoaded = true;
                }
                // Images are refreshed on every successful fetch, unlike the form fields.
                waterImages.addAll(waterInfo.getImages());
                picUploadGridViewAdapter.notifyDataSetChanged();
            }else
            {
                Toast.makeText(EditWaterInfoActivity.this, "获取当前水源信息失败", Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * Highlight state for the three groups, where -1 means none: index holds the type views 1 to
     * 4, typeindex the setting form views 5 and 6, and gwindex the network views 7 and 8, as
     * mapped by getTextViewByIndex.
     */
    private int typeindex=-1, gwindex=-1,index=-1;
    /**
     * Captured when the activity is created, so the date picker opens on that day rather than on
     * the stored install date.
     */
    private Calendar calendar = Calendar.getInstance();

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_edit_waterinfo;
    }

    @Override
    protected void initView(TextView mTvTitle, ImageView mIbMore, View mLlMore) {
        mIbMore.setVisibility(View.INVISIBLE);
        mTvTitle.setText("修改水源");
        // Binding must come before init, which uses picGridview.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Only "xf" users see mTvOne, the view for type "2"; other users also lose mTvConstant.
        if ("xf".equals(MyApplication.user.getUserType())){
            mTvOne.setVisibility(View.VISIBLE);
        }else {
            mTvOne.setVisibility(View.GONE);
            mTvConstant.setVisibility(View.GONE);
        }
        init();
    }

    /**
     * @desc    初始化控件数据
     */
    public void init() {
        waterId = getIntent().getStringExtra("waterId");
        new HttpRequestManager().getWaterInfo(this, waterId, waterCallBack);
        // The adapter keeps the waterImages list itself, so images added later by waterCallBack
        // appear once it is notified.
        picUploadGridViewAdapter = new EditPicGridViewAdapter(this, waterImages);
        picGridview.setAdapter(picUploadGridViewAdapter);
        picGridview.setOnItemClickListener(this);
    }

    /**
     * Copies the record into the form and does nothing when the record or its water part is null.
     * Type codes map to views the same way as in tvClick ("1" to 4, "2" to 1, "31" to 2, "4" to
     * 3), so a saved code round-trips. An unknown code leaves waterType null and blocks saving
     * until the user picks one.
     */
    private void initData(WaterInfo waterInfo) {
        if (null!=waterInfo&&waterInfo.getWater()!=null){
            mEtWaternumber.setText(waterInfo.getWater().getCode());
            etLongitude.setText(waterInfo.getWater().getLng());
            etLatitude.setText(waterInfo.getWater().getLat());
            mEtDiameter.setText(waterInfo.getWater().getGwDiameter());
            mEtPressure.setText(waterInfo.getWater().getGwPressure());
            mEtSupplyUnit.setText(waterInfo.getWater().getSupplyUnit());
            mEtChargePerson.setText(waterInfo.getWater().getChargePerson());
            mEtChargeTel.setText(waterInfo.getWater().getChargeTel());
            mTvInstallDate.setText(waterInfo.getWater().getInstallDate());

            if ("1".equals(waterInfo.getWater().getType())){
                changeShow(4);
                waterType="1";
            } else if ("2".equals(waterInfo.getWater().getType())){
                changeShow(1);
                waterType="2";
            }else if( "31".equals(waterInfo.getWater().getType())){
                changeShow(2);
                waterType="31";
            }else if( "4".equals(waterInfo.getWater().getType())){
                changeShow(3);
                waterType="4";
            }
            // Setting and network forms are matched against fixed labels, while tvClick stores the
            // views' text; the two stay consistent only while the layout labels equal these
            // strings.
            if ("地上".equals(waterInfo.getWater().getSettingForm())){
                changeTypeShow(5);
                waterform="地上";
            }
            if ("地下".equals(waterInfo.getWater().getSettingForm())){
                changeTypeShow(6);
                waterform="地下";}
            if ("枝状".equals(waterInfo.getWater().getGwForm())){
                changeFormShow(7);
                gwform="枝状";}
            else if ("环状".equals(waterInfo.getWater().getGwForm())){
                changeFormShow(8);
                gwform="环状";
            }
        }
    }

    /**
     * Any grid cell opens the picker for one compressed image, with the camera allowed; the
     * nine-image limit counts images already uploaded, and request code 188 is matched in
     * onActivityResult.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (waterImages.size() >= 9) {
            Toast.makeText(this, "最多只能上传九张图片！", Toast.LENGTH_SHORT).show();
            return;
        }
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
                .selectionMedia(selectList)
                .forResult(188);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks and other result codes are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:

                    selectList = PictureSelector.obtainMultipleResult(data);
                    // maxSelectNum is 1, so only the first entry is used, and its compressed path
                    // is read because compress(true) was requested.
                    LocalMedia localMedia = selectList.get(0);
                    File file = new File(localMedia.getCompressPath());
                    // 压缩后的图片
                    HttpRequestManager httpManager = new HttpRequestManager();
                    // The photo is uploaded at once against waterId, independent of pressing save.
                    httpManager.uploadWaterPic(EditWaterInfoActivity.this, waterId, file, new WaterImgUploadCallBack());


                    DebugUtil.i(TAG, "onActivityResult:" + selectList.size());
                    break;
            }

        }
    }


    /**
     * resid 2 is a failure whose message comes from the SFChatException. Any other value counts as
     * success and starts a refetch through waterCallBack, which reloads the images but, because of
     * waterInfoLoaded, not the fields.
     */
    private class WaterImgUploadCallBack implements HttpRequestResultManager {


        @Override
        public void onStart() {

        }

        @Override
        public void onProgress(int pos) {

        }

        @Override
        public void onDone(int resid, Exception e) {
            if (resid == 2) {
                SFChatException exception = (SFChatException) e;
                Toast.makeText(EditWaterInfoActivity.this, exception.getDetailMessage(), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(EditWaterInfoActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                HttpRequestManager httpRequestManager = new HttpRequestManager();
                httpRequestManager.getWaterInfo(EditWaterInfoActivity.this, waterId, waterCallBack);
                // This only redraws the current list; the new image appears when the refetch
                // completes.
                picUploadGridViewAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Asks for storage write permission, then deletes the picker's cache directory, or shows a
     * toast if permission is denied. It runs after a successful save and again in onDestroy.
     */
    private void clearPicCache() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request("android.permission.WRITE_EXTERNAL_STORAGE").subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    PictureFileUtils.deleteCacheDirFile(EditWaterInfoActivity.this);
                } else {
                    Toast.makeText(EditWaterInfoActivity.this,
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

    @OnClick(R.id.tv_installdate)
    public void getBirthday() {
        DatePicker picker = new DatePicker(this);
        picker.setRangeStart(1990, 1, 1);//起始年月日
        picker.setRangeEnd(2030, 1, 1);//终止年月日
        // Calendar.MONTH is zero based, so March gives 2 and becomes 3 here.
        picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The parts are joined with "-" exactly as the picker supplies them, e.g. "2020",
                // "05", "09" gives "2020-05-09".
                String date=year+"-"+month+"-"+day;
                mTvInstallDate.setText(date);
            }

        });
        picker.show();
    }

    /**
     * Each tap highlights one view in its group and stores a value. The type views map four to
     * "1", one to "2", three to "4" and two to "31", while the form values are taken from the view
     * text.
     */
    @OnClick({R.id.tv_editfour, R.id.tv_edittwo, R.id.tv_editthree, R.id.tv_editone,
                 R.id.tv_editfive, R.id.tv_editsix, R.id.tv_seven, R.id.tv_eight})
    public void tvClick(View view) {
        switch (view.getId()) {
            case R.id.tv_editfour:
                changeShow(4);
                waterType = "1";
                break;
            case R.id.tv_editone:
                changeShow(1);
                waterType ="2";
                break;
            case R.id.tv_editthree:
                changeShow(3);
                waterType = "4";
                break;
            case R.id.tv_edittwo:
                changeShow(2);
                waterType = "31";
                break;
            case R.id.tv_editfive:
                changeTypeShow(5);
                waterform =mTvFive.getText().toString();
                break;
            case R.id.tv_editsix:
                changeTypeShow(6);
                 waterform =mTvSix.getText().toString();
                break;
            case R.id.tv_seven:
                changeFormShow(7);
                gwform = mTvSeven.getText().toString();
                break;
            case R.id.tv_eight:
                changeFormShow(8);
                gwform =mTvEight.getText().toString();
                break;
        }
    }

    /**
     * Turns the previous view black and the new one red, then records the new index; tapping the
     * current choice does nothing, and -1 only clears. changeTypeShow and changeFormShow do the
     * same for their own index field.
     */
    private void changeShow( int i){
       if (index!=i){
           restore(getTextViewByIndex(index));
           if (i!=-1){
               light(getTextViewByIndex(i));
           }
           index=i;
       }
    }
    private void changeTypeShow( int i){
        if (typeindex!=i){
            restore(getTextViewByIndex(typeindex));
            if (i!=-1){
                light(getTextViewByIndex(i));
            }
            typeindex=i;
        }
    }
    private void changeFormShow( int i){
        if (gwindex!=i){
            restore(getTextViewByIndex(gwindex));
            if (i!=-1){
                light(getTextViewByIndex(i));
            }
            gwindex=i;
        }
    }

    /**
     * Returns null for -1 or any index outside 1 to 8, which restore and light ignore.
     */
    private TextView getTextViewByIndex( int index){
        switch (index) {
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
        }
        return null;
    }
    private void restore( TextView mTextView) {
        if (mTextView != null) {
            mTextView.setTextColor(Color.BLACK);
        }
    }

    private void light( TextView mTextView) {
        if (mTextView != null) {
            mTextView.setTextColor(Color.RED);
        }
    }

    @OnClick(R.id.save)
    public void uploadStationPic() {

        // String concatenation prints "null" for either value that is still unset.
        Logger.e(waterType+waterform);
        // The checks run in order, and the first one that fails shows a toast and stops the save.
        if (!NetWorkAndGPSUtils.checkNet(this)) {
            Toast.makeText(this, "请检查你的网络", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mEtWaternumber.getText().toString())) {
            Toast.makeText(this, "水源编号不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(etLatitude.getText().toString()) || TextUtils.isEmpty(etLongitude.getText().toString())) {
            Toast.makeText(this, "请选择正确的经纬度", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(waterType) || TextUtils.isEmpty(waterform)) {
            Toast.makeText(this, "请选择正确的水源类型或设置形式", Toast.LENGTH_SHORT).show();

        } else if (!TextUtils.isEmpty(mEtChargeTel.getText().toString())&&mEtChargeTel.getText().toString().length()<11) {
            Toast.makeText(this, "请填写正确的手机号", Toast.LENGTH_SHORT).show();
        } else {
                // Built from the current text of each field, with the id taken from the intent so
                // the server edits the same record.
                AddWater addWater = new AddWater();
                addWater.setId(waterId);
                addWater.setCode(mEtWaternumber.getText().toString());
                addWater.setLng(etLongitude.getText().toString());
                addWater.setLat(etLatitude.getText().toString());
                addWater.setType(waterType);
                addWater.setSettingForm(waterform);
                addWater.setGwForm(gwform);
                addWater.setGwDiameter(mEtDiameter.getText().toString());
                addWater.setGwPressure(mEtPressure.getText().toString());
                addWater.setSupplyUnit(mEtSupplyUnit.getText().toString());
                addWater.setInstallDate(mTvInstallDate.getText().toString());
                addWater.setChargeTel(mEtChargeTel.getText().toString());
                addWater.setChargePerson(mEtChargePerson.getText().toString());
        new HttpRequestService<AddWater>(addWater, "http://api.example/app/headwaters/editInfo").editWater(EditWaterInfoActivity.this, new HttpRequestResultManager() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onProgress(int pos) {

                    }

                    @Override
                    public void onDone(int resid, Exception e) {
                        if (resid == 1) {
                            Toast.makeText(EditWaterInfoActivity.this, "修改水源信息成功", Toast.LENGTH_SHORT).show();

                            // Tells EventBus subscribers that data changed before this screen
                            // closes.
                            EventBus.getDefault().post(new RefreshEvent(true));
                            clearPicCache();
                            finish();
                        } else {
                            Toast.makeText(EditWaterInfoActivity.this, "修改水源信息失败", Toast.LENGTH_SHORT).show();
                        }

                    }
                });

        }
    }

    @OnClick(R.id.ll_waterlocation)
    public void selectLocation() {
        // The chosen point comes back as a LocationEvent handled by getLocationEvent, not through
        // onActivityResult.
        Intent intent = new Intent(this, EditWaterLocationActivity.class);
        intent.putExtra("lat", etLatitude.getText().toString());
        intent.putExtra("lng", etLongitude.getText().toString());
        startActivity(intent);
    }

    /**
     * Overwrites both coordinate fields using Java's default double text, so 30.5 becomes "30.5".
     */
    @Subscribe()
    @SuppressLint("SetTextI18n")
    public void getLocationEvent(LocationEvent locationEvent) {
        double latitude = locationEvent.getLat();
        double longitude = locationEvent.getLng();
        etLatitude.setText(latitude + "");
        etLongitude.setText(longitude + "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the picker cache and unregisters from EventBus so no more LocationEvents reach a
        // destroyed activity.
        clearPicCache();
        EventBus.getDefault().unregister(this);
    }
}
