/*
 * A screen for adding one equipment record to a station. Setup asks the server for the list of
 * equipment name labels and stores it in equipmentList; tapping the select icon then shows those
 * labels in a drop-down popup, and picking one fills the name field. Submit checks that the name
 * and spec fields are filled, builds an AddEquipment from the fields and the "napId" intent extra,
 * and posts it. On success the fields are cleared and the labels are fetched again. The drop-down
 * only opens once a label fetch has succeeded.
 */
package com.ralmevan.www.xfddy.activity.powermanager;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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

import java.util.List;

/**
 * 添加装备界面
 */

public class AddEquipmentActivity extends BaseActivity implements AdapterView.OnItemClickListener {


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
    @BindView(R.id.btn_Submit)
    Button btnSubmit;
    @BindView(R.id.rl_equipmentName)
    RelativeLayout rlEquipmentName;
    @BindView(R.id.text_spec)
    TextView textSpec;
    @BindView(R.id.rl_equipmentSpec)
    RelativeLayout rlEquipmentSpec;
    @BindView(R.id.text_Name)
    TextView textName;
    /**
     * A new popup is created on every tap of the select icon; onItemClick dismisses whichever one
     * is held here.
     */
    private PopupWindow popupwindow;
    /**
     * Stays null until the first successful label fetch, and is replaced on each later success.
     * onSelectClicked and onItemClick read it.
     */
    private List<String> equipmentList;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_add_equipment;
    }

    @Override
    protected void initView(TextView titleView, ImageView image_type, View titleView_include) {
        titleView.setText("添加装备");
        image_type.setVisibility(View.INVISIBLE);
        // Binds the annotated fields and click handlers to views under the included title view, so
        // the field views must sit inside that view.
        ButterKnife.bind(this, titleView_include);

        //获取装备名称
        getEquipLabels();
    }

    /**
     * 获取装备名称
     */
    private void getEquipLabels() {
        // Reads the id from the app-wide user object, so that object must be set before this
        // screen runs.
        String userid = MyApplication.user.getUserId();
        new HttpRequestManager().getEquipLabels(AddEquipmentActivity.this, userid, new HttpRequestResultManager() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onDone(int result, Exception e) {

                // A result of 1 is success; the exception object then carries the parsed response
                // through getObj. On any other result its detail message is shown instead.
                if (result == 1) {

                    GetEquipLabels getEquipLabels = (GetEquipLabels) ((SFChatException)e).getObj();

                    // Only a successful fetch replaces the list, so after a failure the previously
                    // loaded labels, if any, stay in use.
                    equipmentList = getEquipLabels.getData().getList();

                } else {
                    Toast.makeText(AddEquipmentActivity.this, ((SFChatException) e).getDetailMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    //提交按钮事件
    @OnClick(R.id.btn_Submit)
    public void onSubmitClicked() {

        // Name and spec are both required and are checked in that order, so only the first missing
        // one is reported. Amount and remark are not checked.
        if (TextUtils.isEmpty(etEquipmentName.getText().toString())) {

            Toast.makeText(AddEquipmentActivity.this, "装备名称不能为空", Toast.LENGTH_LONG).show();

        } else if (TextUtils.isEmpty(tvEquipmentSpec.getText().toString())) {

            Toast.makeText(AddEquipmentActivity.this, "规格类型不能为空", Toast.LENGTH_LONG).show();

        } else {
            AddEquipment addEquipment = new AddEquipment();
            addEquipment.setName(etEquipmentName.getText().toString());
            addEquipment.setUserId(MyApplication.user.getUserId());
            // The amount is sent as the raw field text, so a blank field is sent as an empty
            // string.
            addEquipment.setAmount(etEquipmentNum.getText().toString());
            addEquipment.setSpecifictions(tvEquipmentSpec.getText().toString());

            // Supplied by PowerSationInfoActivity.addEquipment under the same key. It is null if
            // the screen is started without that extra.
            String napId = getIntent().getStringExtra("napId");
            addEquipment.setNapId(napId);

            addEquipment.setMemo(etEquipmentRemark.getText().toString());

            new HttpRequestService<>(addEquipment, "https://app-server.example/app/nap/insertNapEquip").insertNapEquip(AddEquipmentActivity.this, new HttpRequestResultManager() {
                @Override
                public void onStart() {

                }

                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onDone(int result, Exception e) {

                    // Same convention as the label fetch: 1 means the record was inserted, and
                    // anything else shows the server's detail message with the fields left as they
                    // were.
                    if (result == 1) {

                        Toast.makeText(AddEquipmentActivity.this, "装备新增成功", Toast.LENGTH_SHORT).show();

                        //提交成功后清空界面数据
                        clearData();

                    } else {
                        Toast.makeText(AddEquipmentActivity.this, ((SFChatException)e).getDetailMessage(), Toast.LENGTH_SHORT).show();

                    }
                }
            });

        }


    }

    /**
     * 清空数据
     */
    private void clearData() {
        // Clears every input, spec included, so the next record starts from empty fields and the
        // required-field checks apply again.
        etEquipmentName.setText("");
        etEquipmentNum.setText("");
        tvEquipmentSpec.setText("");
        etEquipmentRemark.setText("");

        etEquipmentName.setFocusable(true);
        etEquipmentName.setFocusableInTouchMode(true);
        // Moves the cursor back to the name field so the next entry can start at once.
        etEquipmentName.requestFocus();

        // Reloads the labels so the drop-down shows the server's current list after the insert.
        getEquipLabels();

    }

    //弹出下拉列表选择装备名称
    @OnClick(R.id.iv_equipmentName_select)
    public void onSelectClicked() {
        // No popup is shown until a label fetch has succeeded, since the adapter needs a list.
        if (equipmentList == null) {
            return;
        }
        popupwindow = new PopupWindow();

        View view = LayoutInflater.from(this).inflate(R.layout.group_item, null);

        ListView listview = (ListView) view.findViewById(R.id.lv_groupname);

        //数据源
        ArrayAdapter<String> lvAdapter = new ArrayAdapter<>(this, R.layout.simple_list_item, equipmentList);
        listview.setAdapter(lvAdapter);

        //条目单击
        listview.setOnItemClickListener(this);

        //设置对话框的内容
        popupwindow.setContentView(view);
        //设置对话框背景
        popupwindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        //设置对话框的宽高
        popupwindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupwindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        //设置可以让组件获得焦点
        popupwindow.setFocusable(true);
        //设置点击外部不会自动关闭对话框(为true就是点击外部会自动关闭对话框)
        popupwindow.setOutsideTouchable(false);
        //开启对话框，并让她显示在选择图标的下方
        popupwindow.showAsDropDown(ivEquipmentNameSelect);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Blank labels are not copied into the field, but the popup is still dismissed.
        if (!TextUtils.isEmpty(equipmentList.get(position))) {

            etEquipmentName.setText(equipmentList.get(position));
            // Puts the cursor after the inserted text; for a label "ABC" the selection goes to
            // index 3.
            etEquipmentName.setSelection(equipmentList.get(position).length());
        }
        //关闭对话框
        popupwindow.dismiss();
    }
}
