/*
 * Shows an existing member's details for editing and sends the changed values to a server
 * endpoint. initView binds the views and then calls init, which reads a MemberListBean from the
 * launching Intent's "member" extra, keeps it in member and fills the form. The birthday and sex
 * rows work as on the add screen: a DatePicker writes a hyphenated date into mTvMemberBorndate,
 * and a PopupWindow list sets mTvSex through onItemClick. uploadMemberInfo checks the name, phone
 * and sex, then builds a MemberInfoEntity that carries the member's id. It passes editCallback to
 * the service, whose onDone shows the result and finishes on success.
 */
package com.ralmevan.www.xfddy.activity.personmanager;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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
import com.ralmevan.www.xfddy.entity.MemberInfoEntity;
import com.ralmevan.www.xfddy.entity.MicroXFStationNewEntity;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestService;
import com.ralmevan.www.xfddy.view.DatePicker;

import java.util.Calendar;

/**
 * 类描述 修改人员信息的类
 */

public class MemberInfoEditActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.et_membername)
    EditText mEtMembername;
    @BindView(R.id.et_memberphone)
    EditText mEtMemberphone;
    @BindView(R.id.et_member_culturallevel)
    EditText mEtMemberCulturallevel;
    @BindView(R.id.iv_member_selectday)
    ImageView mIvMemberBorndate;
    @BindView(R.id.tv_member_borndate)
    TextView mTvMemberBorndate;
    @BindView(R.id.et_memberpost)
    EditText mEtMemberpost;
    @BindView(R.id.et_memberremarks)
    EditText mEtMemberremarks;
    @BindView(R.id.btn_savememberinfo)
    Button mBtnSavememberinfo;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.rl_sex)
    RelativeLayout mRlSex;
    @BindView(R.id.iv_selectsex)
    ImageView mIvSelectSex;
    //定义一个PopupWindow
    private PopupWindow popupwindow;
    //定义数据源
    private String[] groups = {"男", "女"};
    // 获得当前年月日时分秒星期
    private Calendar calendar = Calendar.getInstance();
    /**
     * Set in init from the Intent; uploadMemberInfo reads its user id, so init must run before any
     * save.
     */
    private MicroXFStationNewEntity.DataBean.MemberListBean member;


    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_memberinfo_edit;
    }

    @Override
    protected void initView(TextView mTitle, ImageView mImageMenu, View view) {
        mTitle.setText("修改人员信息");
        mImageMenu.setVisibility(View.INVISIBLE);
        ButterKnife.bind(this, view);
        // Runs after binding because init writes into the bound views.
        init();
    }

    /**
     * 填充人员信息
     */
    @SuppressLint("SetTextI18n")
    public void init() {
        Intent in = getIntent();
        // The caller must put a serializable MemberListBean under the "member" key; the cast and
        // the getters below use it directly.
        member = (MicroXFStationNewEntity.DataBean.MemberListBean) in.getSerializableExtra("member");
        // Null or empty values are written as "", and the same pattern is used for each text field
        // below.
        mEtMembername.setText(TextUtils.isEmpty(member.getUserName()) ? "" : member.getUserName());
        mEtMemberphone.setText(TextUtils.isEmpty(member.getAccount()) ? "" : member.getAccount());
        // Gender "1" shows 男; any other value, including null, shows 女.
        if ("1".equals(member.getGender())) {
            mTvSex.setText("男");
        } else {
            mTvSex.setText("女");
        }
        mEtMemberCulturallevel.setText(TextUtils.isEmpty(member.getEduLevel()) ? "" : member.getEduLevel());
        mTvMemberBorndate.setText(TextUtils.isEmpty(member.getBirthday()) ? "" : member.getBirthday());
        mEtMemberpost.setText(TextUtils.isEmpty(member.getPosition()) ? "" : member.getPosition());
        mEtMemberremarks.setText(TextUtils.isEmpty(member.getRemark()) ? "" : member.getRemark());
    }

    //选取生日
    @OnClick(R.id.rl_member_bornday)
    public void getBirthday() {
        DatePicker picker = new DatePicker(this);
        // Same range as the add screen: 1950-01-01 to 2030-01-01.
        picker.setRangeStart(1950, 1, 1);//起始日期
        picker.setRangeEnd(2030, 1, 1);//终止日期
        // The +1 turns the zero-based Calendar.MONTH into a 1-based month. The picker starts at
        // the activity's creation date, not at the member's stored birthday.
        picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Joined as given, e.g. "1985", "7", "3" give "1985-7-3", replacing the date that
                // init showed.
                String resultDate = year + "-" + month + "-" + day;
                mTvMemberBorndate.setText(resultDate);
            }
        });
        picker.show();

    }

    //选择性别
    @OnClick(R.id.rl_sex)
    public void selectSex() {
        //创建一个PopupWindow
        popupwindow = new PopupWindow();
        //从XML中解析出代表PopupWindow的View
        View popUpView = LayoutInflater.from(this).inflate(R.layout.group_item, null);
        // This screen inflates group_item and its lv_groupname list.
        ListView lvGroup = popUpView.findViewById(R.id.lv_groupname);
        //为listview设置Adapter
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(MemberInfoEditActivity.this, android.R.layout.simple_list_item_1, groups);
        lvGroup.setAdapter(adapter);
        // Item clicks come back to onItemClick below.
        lvGroup.setOnItemClickListener(this);
        popupwindow.setContentView(popUpView);
        popupwindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        //设置PopupWindow的宽度
        popupwindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        //设置PopupWindow的高度
        popupwindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        //设置PopupWindow是否能获得焦点
        popupwindow.setFocusable(true);
        //设置PopupWindow是否能响应外部点击事件
        popupwindow.setOutsideTouchable(false);
        //显示PopupWindow，参数是PopupWindow的锚点
        popupwindow.showAsDropDown(mIvSelectSex);
    }

    //定义监听类
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes groups, the same array given to the adapter.
        if (!TextUtils.isEmpty(groups[position])) {
            mTvSex.setText(groups[position]);
        }
        // Dismisses the popup from the latest selectSex call.
        popupwindow.dismiss();
    }


    //保存用户信息
    @OnClick(R.id.btn_savememberinfo)
    public void uploadMemberInfo() {
        // Only emptiness is checked here, so any non-empty phone passes.
        if (TextUtils.isEmpty(mEtMembername.getText().toString()) || TextUtils.isEmpty(mEtMemberphone.getText().toString())) {
            Toast.makeText(MemberInfoEditActivity.this, "姓名和电话不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(mTvSex.getText().toString())) {
            // Guards against an empty sex label; init and onItemClick each write a non-empty one.
            Toast.makeText(MemberInfoEditActivity.this, "请选择性别", Toast.LENGTH_SHORT).show();
        } else {
            MemberInfoEntity editMember = new MemberInfoEntity();
            // The entity's id comes from the member's user id and names the record to edit.
            editMember.setId(member.getUserId());
            editMember.setName(mEtMembername.getText().toString());
            editMember.setAccount(mEtMemberphone.getText().toString());
            // Same encoding as the add screen: "1" for the male resource text and "2" otherwise.
            if (getString(R.string.male).equals(mTvSex.getText().toString())) {
                editMember.setGender("1");
            } else {
                editMember.setGender("2");
            }
            editMember.setEduLevel(mEtMemberCulturallevel.getText().toString());
            editMember.setBirthday(mTvMemberBorndate.getText().toString());
            editMember.setPosition(mEtMemberpost.getText().toString());
            editMember.setRemark(mEtMemberremarks.getText().toString());
            HttpRequestService<MemberInfoEntity> updateMemberService = new HttpRequestService<MemberInfoEntity>(editMember, "http://api.example/app/nap/editNapMember");
            // The result arrives in editCallback.onDone.
            updateMemberService.editMemberInfo(MemberInfoEditActivity.this, editCallback);
        }

    }

    private HttpRequestResultManager editCallback = new HttpRequestResultManager() {
        @Override
        public void onStart() {

        }

        @Override
        public void onProgress(int i) {

        }

        @Override
        public void onDone(int status, Exception e) {
            // Status 1 shows success and finishes; any other status shows a fixed failure message,
            // and e is not read.
            if (status == 1) {
                Toast.makeText(MemberInfoEditActivity.this, "人员信息修改成功", Toast.LENGTH_SHORT).show();
                MemberInfoEditActivity.this.finish();
            } else {
                Toast.makeText(MemberInfoEditActivity.this, "人员信息修改失败", Toast.LENGTH_SHORT).show();
            }
        }
    };

}
