/*
 * Collects a new member's details from a form, checks them and posts them to a server endpoint
 * through HttpRequestService. initView binds the views. The birthday row opens a DatePicker that
 * writes a hyphenated date into mAddMemberBorndate. The sex row opens a PopupWindow whose list
 * clicks come back through onItemClick to set mAddSex, so popupwindow is shared between selectSex,
 * which creates it, and onItemClick, which dismisses it. onSubmitClick reads the views, builds a
 * MemberInfoEntity, disables the save button and hands addCallback to the service; onDone shows
 * the outcome, finishes on success and re-enables the button.
 */
package com.ralmevan.www.xfddy.activity.personmanager;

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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.activity.BaseActivity;
import com.ralmevan.www.xfddy.entity.MemberInfoEntity;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestService;
import com.ralmevan.www.xfddy.view.DatePicker;

import java.util.Calendar;

/**
 * 类描述 成员信息添加类
 */

public class MemberInfoAddActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * The bound fields below are assigned by ButterKnife.bind in initView through
     * MemberInfoAddActivity_ViewBinding, so they stay null until that call has run.
     */
    @BindView(R.id.add_membername)
    EditText mAddMembername;
    @BindView(R.id.add_memberphone)
    EditText mAddMemberphone;
    @BindView(R.id.add_member_culturallevel)
    EditText mAddMemberCulturallevel;
    @BindView(R.id.add_member_borndate)
    TextView mAddMemberBorndate;
    @BindView(R.id.add_memberpost)
    EditText mAddMemberpost;
    @BindView(R.id.add_memberremarks)
    EditText mAddMemberremarks;
    @BindView(R.id.btn_savememberinfo)
    Button mBtnSavaMember;
    @BindView(R.id.add_sex)
    TextView mAddSex;
    @BindView(R.id.add_selectsex)
    ImageView mAddSelectsex;
    //定义一个PopupWindow
    private PopupWindow popupwindow;
    //定义数据
    private static final String[] GROUPS = {"男", "女"};
    // 获得当前年月日时分秒星期
    private Calendar calendar = Calendar.getInstance();

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_memberinfo_add;
    }

    @Override
    protected void initView(TextView mTitle, ImageView mImageMenu, View view) {
        mTitle.setText("增加人员信息");
        mImageMenu.setVisibility(View.INVISIBLE);
        // Binds against the passed root view; every @BindView field and @OnClick handler in this
        // class depends on this call.
        ButterKnife.bind(this, view);
    }

    //添加人员信息
    @OnClick(R.id.btn_savememberinfo)
    public void onSubmitClick() {
        // Name and phone are checked first, so a blank name stops submission before the phone
        // length is looked at; e.g. name "A" with phone "" shows the first toast.
        if (TextUtils.isEmpty(mAddMembername.getText().toString()) || TextUtils.isEmpty(mAddMemberphone.getText().toString())) {
            Toast.makeText(MemberInfoAddActivity.this, "姓名和电话不能为空", Toast.LENGTH_SHORT).show();
        } else if (mAddMemberphone.getText().toString().length() < 11) {
            // Reached only with a non-empty phone shorter than 11 characters, e.g. "1381234" with
            // 7; 11 or more characters pass.
            Toast.makeText(MemberInfoAddActivity.this, "请传入正确的手机号", Toast.LENGTH_SHORT).show();
        } else {
            MemberInfoEntity addmember = new MemberInfoEntity();
            // Takes the owner id from the user held in MyApplication, so that user must be set
            // before this screen submits.
            addmember.setUserId(MyApplication.user.getUserId());
            addmember.setName(mAddMembername.getText().toString());
            addmember.setAccount(mAddMemberphone.getText().toString());
            // Gender is encoded as "1" when the sex label equals the R.string.male text and as "2"
            // for any other text in mAddSex.
            if (getString(R.string.male).equals(mAddSex.getText().toString())) {
                addmember.setGender("1");
            } else {
                addmember.setGender("2");
            }
            addmember.setEduLevel(mAddMemberCulturallevel.getText().toString());
            // Sends the displayed text, which is the hyphenated form from getBirthday once a date
            // has been picked.
            addmember.setBirthday(mAddMemberBorndate.getText().toString());
            addmember.setPosition(mAddMemberpost.getText().toString());
            addmember.setRemark(mAddMemberremarks.getText().toString());
            // Disabled before the request so that repeated taps do not send duplicate adds; onDone
            // turns it back on.
            mBtnSavaMember.setClickable(false);
            HttpRequestService<MemberInfoEntity> addService = new HttpRequestService<>(addmember, "http://api.example/app/nap/addNapMember");
            // The outcome comes back through addCallback.onDone.
            addService.addMemberInfo(MemberInfoAddActivity.this, addCallback);
        }
    }

    //选取生日
    @OnClick(R.id.rl_bornday)
    public void getBirthday() {
        DatePicker picker = new DatePicker(this);
        // The picker limits choices to 1950-01-01 through 2030-01-01.
        picker.setRangeStart(1950, 1, 1);//起始日期
        picker.setRangeEnd(2030, 1, 1);//终止日期
        // Calendar.MONTH is zero-based, so the +1 gives the picker a 1-based month; e.g. March is
        // 2 and is passed as 3. calendar holds the moment the activity was created and is not
        // refreshed per click.
        picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picker's strings are joined as they come, e.g. year "1990", month "5", day
                // "12" give "1990-5-12".
                String resultDate = year + "-" + month + "-" + day;
                mAddMemberBorndate.setText(resultDate);
            }
        });
        picker.show();
    }

    //性别
    @OnClick(R.id.rl_addsex)
    public void selectSex() {
        //创建一个PopupWindow
        popupwindow = new PopupWindow();
        //从XML中解析出代表PopupWindow的View
        View popUpView = LayoutInflater.from(MemberInfoAddActivity.this).inflate(R.layout.group_sex_item, null);
        // The list is looked up inside the inflated popup layout, not in the activity's content.
        ListView lvGroup = popUpView.findViewById(R.id.lv_sexname);
        //为listview设置Adapter
        ArrayAdapter<String> adapter = new ArrayAdapter<>(MemberInfoAddActivity.this, android.R.layout.simple_list_item_1, GROUPS);
        lvGroup.setAdapter(adapter);
        // Item clicks go to this activity's onItemClick, which dismisses whatever popupwindow
        // currently refers to.
        lvGroup.setOnItemClickListener(this);
        popupwindow.setContentView(popUpView);
        // Gives the popup a white background behind the list.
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
        popupwindow.showAsDropDown(mAddSelectsex);
    }

    //定义AdapterView.OnItemClickListener接口的实现类作为PopupWindow中列表项的单击事件监听器类
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes GROUPS directly, so the adapter must keep being built from this same
        // array; both of its entries are non-empty, so the check passes for each.
        if (!TextUtils.isEmpty(GROUPS[position])) {
            mAddSex.setText(GROUPS[position]);
        }
        // Dismisses the popup created by the latest selectSex call.
        popupwindow.dismiss();
    }

    /**
     * 添加人员信息的回调类
     */
    private HttpRequestResultManager addCallback = new HttpRequestResultManager() {
        @Override
        public void onStart() {

        }

        @Override
        public void onProgress(int i) {

        }

        @Override
        public void onDone(int status, Exception e) {
            // Status 1 counts as success; any other value is treated as failure, and e is cast to
            // SFChatException to read its message.
            if (status == 1) {
                Toast.makeText(MemberInfoAddActivity.this, "人员添加成功", Toast.LENGTH_SHORT).show();
                // Finishing on success closes this screen.
                MemberInfoAddActivity.this.finish();
            } else {
                Toast.makeText(MemberInfoAddActivity.this, ((SFChatException) e).getDetailMessage(), Toast.LENGTH_SHORT).show();
            }
            // Re-enabled for both outcomes so the user can retry after a failure.
            mBtnSavaMember.setClickable(true);
        }
    };
}
