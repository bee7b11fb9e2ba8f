/*
 * Form screen for creating a contact: the user picks one of two groups from a popup list, fills in
 * name, phone and optional details, and saves. ButterKnife binds the views and routes clicks to
 * onViewClicked. The group row opens a PopupWindow whose ListView calls back into onItemClick,
 * which writes the chosen label into mTvGroupname. Saving checks the group, name and phone, maps
 * the label to a type code, sends an AddContact through HttpRequestManager and disables the save
 * button until the request reports back.
 */
package com.ralmevan.www.xfddy.activity.contact;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.entity.AddContact;
import com.ralmevan.www.xfddy.manager.AppManager;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;
import com.ralmevan.www.xfddy.view.LimitEditText;

public class AddContactsActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.tv_cancle)
    TextView mTvCancle;
    @BindView(R.id.et_contactname)
    LimitEditText mEtContactname;
    @BindView(R.id.et_contactphone)
    EditText mEtContactphone;
    @BindView(R.id.et_contactcompany)
    EditText mEtContactcompany;
    @BindView(R.id.et_contactpost)
    EditText mEtContactpost;
    @BindView(R.id.et_contactaddress)
    EditText mEtContactaddress;
    @BindView(R.id.et_contactremarks)
    EditText mEtContactremarks;
    @BindView(R.id.btn_savecontact)
    Button mBtnSavecontact;
    @BindView(R.id.tv_groupname)
    TextView mTvGroupname;
    @BindView(R.id.iv_select)
    ImageView mIvSelect;
    private PopupWindow popupwindow;
    /**
     * groups and groupsType are parallel arrays: the label at index i maps to the code at the same
     * index, so picking the second label sends "expert". Keep both the same length and order.
     */
    private String[] groups = {"政府部门", "专家"};
    private String[] groupsType = {"gov", "expert"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_contacts);
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
    }

    @OnClick(R.id.tv_cancle)
    public void cancle() {
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Dispatches on the id of the clicked view among the three bound ids.
     */
    @OnClick({R.id.tv_cancle, R.id.btn_savecontact, R.id.rl_group})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancle:
                finish();
                break;
            case R.id.btn_savecontact:
                // The group is checked before name and phone, so an empty form first reports the
                // missing group; nothing is sent until both checks pass.
                if (TextUtils.isEmpty(mTvGroupname.getText().toString())) {
                    Toast.makeText(this, "请选择你要添加的群组", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(mEtContactname.getText().toString()) || TextUtils.isEmpty(mEtContactphone.getText().toString())) {
                    Toast.makeText(this, "姓名和电话不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                String groupname = mTvGroupname.getText().toString();
                // type stays empty if the label matches no entry; labels only reach mTvGroupname
                // from groups via onItemClick, so one matches. The loop has no break, so with
                // duplicate labels the last match would win.
                String type = "";
                for (int i = 0; i < groups.length; i++) {
                    if (groups[i].equals(groupname)) {
                        type = groupsType[i];
                    }
                }
                AddContact addContact = new AddContact();
                // MyApplication.user must be non-null here, since getUserId is called on it
                // directly.
                addContact.setUserId(MyApplication.user.getUserId());
                addContact.setType(type);
                addContact.setPhoneNumber(mEtContactphone.getText().toString());
                addContact.setUsername(mEtContactname.getText().toString());
                addContact.setCompanyName(mEtContactcompany.getText().toString());
                addContact.setPosition(mEtContactpost.getText().toString());
                addContact.setAddress(mEtContactaddress.getText().toString());
                addContact.setRemark(mEtContactremarks.getText().toString());
                // Disabling the button blocks a second submission while the request runs; onDone
                // re-enables it on both success and failure.
                mBtnSavecontact.setClickable(false);
                new HttpRequestManager().addContact(this,addContact, new HttpRequestResultManager() {
                    @Override
                    public void onStart() {}

                    @Override
                    public void onProgress(int progress) {}

                    @Override
                    public void onDone(int resultCode, Exception e) {
                        // A resultCode of 1 means success: toast and close. Any other code casts e
                        // to SFChatException to show its detail message.
                        if(resultCode == 1){
                            Toast.makeText(AddContactsActivity.this, "添加联系人成功", Toast.LENGTH_SHORT).show();
                            AddContactsActivity.this.finish();
                        }else{
                            Toast.makeText(AddContactsActivity.this, ((SFChatException)e).getDetailMessage(), Toast.LENGTH_SHORT).show();
                        }
                        mBtnSavecontact.setClickable(true);
                    }
                });
                break;
            case R.id.rl_group:
                showPopupWindow();
                break;
        }
    }

    private void showPopupWindow() {
        // A new PopupWindow is built on every open; the field keeps only the latest one, which is
        // the one onItemClick dismisses.
        popupwindow = new PopupWindow();

        View contentView = LayoutInflater.from(this).inflate(R.layout.group_item, null);
        ListView listview = (ListView) contentView.findViewById(R.id.lv_groupname);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, groups);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(this);

        popupwindow.setContentView(contentView);
        popupwindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupwindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupwindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupwindow.setFocusable(true);

        popupwindow.setOutsideTouchable(false);
        // Anchored under the select icon and sized to the list's content on a white background.
        popupwindow.showAsDropDown(mIvSelect);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes groups directly because the adapter was built from the same array. An
        // empty label leaves the previous text, but the popup is dismissed either way.
        if (!TextUtils.isEmpty(groups[position])) {
            mTvGroupname.setText(groups[position]);
        }
        popupwindow.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
