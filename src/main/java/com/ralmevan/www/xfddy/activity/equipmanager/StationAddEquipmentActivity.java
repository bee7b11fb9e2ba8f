/*
 * Lets a user add an equipment record. On start it loads the current user's equipment name labels
 * into equipmentList, and a dropdown popup offers these as choices for the name field. Submitting
 * checks that name and spec are non-empty, then sends the form as an AddEquipment entity; on
 * success it clears the form and reloads the labels. Both requests report through onDone, where a
 * State of 1 means success and the Exception argument carries either the result object or the
 * error message as an SFChatException.
 */
package com.ralmevan.www.xfddy.activity.equipmanager;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.activity.BaseActivity;
import com.ralmevan.www.xfddy.entity.AddEquipment;
import com.ralmevan.www.xfddy.entity.GetEquipLabels;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestService;

import java.util.ArrayList;
import java.util.List;

public class StationAddEquipmentActivity extends BaseActivity implements AdapterView.OnItemClickListener{
    @BindView(R.id.et_equipmentName)
    EditText etEquipmentName;
    @BindView(R.id.iv_equipmentName_select)
    ImageView ivEquipmentNameSelect;
    @BindView(R.id.tv_equipment_spec)
    TextView tvEquipmentSpec;
    @BindView(R.id.et_equipment_num)
    EditText etEquipmentNum;
    @BindView(R.id.et_equipment_remark)
    EditText etEquipmentRemark;

    /**
     * A new popup is created on every click of the select icon, and onItemClick dismisses the one
     * created most recently.
     */
    private PopupWindow popupwindow;
    /**
     * The label request replaces this list's contents and the popup adapter reads from it; it
     * starts empty, so the popup shows no rows until the first label response arrives.
     */
    private List<String> equipmentList = new ArrayList<>();

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_add_equipment;
    }

    @Override
    protected void initView(TextView mContext_TitleBarTextView, ImageView mContext_TitleSideImageView, View view) {
        mContext_TitleBarTextView.setText("添加装备");
        mContext_TitleSideImageView.setVisibility(View.INVISIBLE);

        // Binds the annotated fields and click handlers against the content view passed in, not
        // against the activity window.
        ButterKnife.bind(this, view);
        getEquipLabels();
    }

    /**
     * 获取装备标签
     */
    private void getEquipLabels(){
        String userid = MyApplication.user.getUserId();
        HttpRequestManager httpRequestManager = new HttpRequestManager();
        httpRequestManager.getEquipLabels(this, userid, new HttpRequestResultManager() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int total) {

            }

            @Override
            public void onDone(int State, Exception e) {
                // On success the Exception argument is not an error but an SFChatException whose
                // getObj returns the parsed GetEquipLabels.
                if (State == 1){
                    // Clearing first means a response with null data or a null list leaves the
                    // list empty instead of keeping labels from an earlier load.
                    equipmentList.clear();
                    GetEquipLabels equipLabels = (GetEquipLabels) ((SFChatException)e).getObj();
                    if (equipLabels.getData()!= null && equipLabels.getData().getList() != null)
                        equipmentList.addAll(equipLabels.getData().getList());

                }else {
                    SFChatException edata = (SFChatException) e;
                    Toast.makeText(StationAddEquipmentActivity.this, edata.getDetailMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }


    @OnClick(R.id.btn_Submit)
    public void onSubmitClicked() {
        // Only name and spec are required; an empty amount or remark is sent as an empty string.
        if (TextUtils.isEmpty(etEquipmentName.getText().toString())){
            Toast.makeText(this, "装备名称不能为空", Toast.LENGTH_LONG).show();
        }else if (TextUtils.isEmpty(tvEquipmentSpec.getText().toString())){
            Toast.makeText(this, "规格类型不能为空", Toast.LENGTH_LONG).show();
        }else {

            AddEquipment addEquipment = new AddEquipment();
            addEquipment.setName(etEquipmentName.getText().toString());
            addEquipment.setUserId(MyApplication.user.getUserId());
            addEquipment.setAmount(etEquipmentNum.getText().toString());
            addEquipment.setSpecifictions(tvEquipmentSpec.getText().toString());
            addEquipment.setMemo(etEquipmentRemark.getText().toString());

            HttpRequestService<AddEquipment> httpRequestService = new HttpRequestService<>(addEquipment, "https://api.station.example/app/nap/insertNapEquip");
            httpRequestService.insertNapEquip(this, new HttpRequestResultManager() {
                @Override
                public void onStart() {

                }

                @Override
                public void onProgress(int total) {

                }

                @Override
                public void onDone(int State, Exception e) {
                    if (State == 1){
                        Toast.makeText(StationAddEquipmentActivity.this, "装备新增成功", Toast.LENGTH_SHORT).show();
                        // On failure the fields keep what was typed; only a success clears them.
                        clearData();
                    }else {
                        SFChatException edata = (SFChatException) e;
                        Toast.makeText(StationAddEquipmentActivity.this, edata.getDetailMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }
    }

    /**
     * 清除活动中所有的数据
     */
    private void clearData(){
        etEquipmentName.setText("");
        etEquipmentNum.setText("");
        tvEquipmentSpec.setText("");
        etEquipmentRemark.setText("");
        // Makes the name field focusable again and moves focus there, then reloads the labels so
        // the dropdown matches the server list after the insert.
        etEquipmentName.setFocusable(true);
        etEquipmentName.setFocusableInTouchMode(true);
        etEquipmentName.requestFocus();
        getEquipLabels();
    }

    /**
     * 选择标签
     */
    @OnClick(R.id.iv_equipmentName_select)
    public void onSelectClicked(){
        popupwindow = new PopupWindow();
        View viewL = LayoutInflater.from(this).inflate(R.layout.group_item,null);
        ListView listview = (ListView) viewL.findViewById(R.id.lv_groupname);

        // The adapter is backed directly by equipmentList, so each position passed to onItemClick
        // indexes that same list.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.simple_list_item, equipmentList);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);
        popupwindow.setContentView(viewL);
        popupwindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupwindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        popupwindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupwindow.setFocusable(true);
        popupwindow.setOutsideTouchable(false);
        popupwindow.showAsDropDown(ivEquipmentNameSelect);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // An empty label is ignored but still closes the popup; a chosen label replaces the name
        // text and puts the cursor after its last character, so a 4-character label leaves the
        // selection at index 4.
        if (!TextUtils.isEmpty(equipmentList.get(position))){
            etEquipmentName.setText(equipmentList.get(position));
            etEquipmentName.setSelection(equipmentList.get(position).length());
        }
        popupwindow.dismiss();
    }
}
