/*
 * Shows one contact taken from the launching intent, either a government contact or an expert
 * contact, in editable fields. The submit button is visible only when the current user created
 * that contact. Submitting checks that name and phone are filled, builds an EditContact tagged
 * "gov" or "expert" from the field values, and sends it to the server. On success it posts a
 * DelEvent and closes the screen. On failure it shows the server's detail message.
 */
package com.ralmevan.www.xfddy.activity.contact;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.activity.BaseActivity;
import com.ralmevan.www.xfddy.entity.EditContact;
import com.ralmevan.www.xfddy.entity.ExpertContactsEntity;
import com.ralmevan.www.xfddy.entity.GovContactEntity;
import com.ralmevan.www.xfddy.event.DelEvent;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;
import com.yalantis.ucrop.view.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

public class ContactsDetailInfoActivity extends BaseActivity {

    @BindView(R.id.txt_group_detail)
    TextView txtGroupName;

    @BindView(R.id.txt_detail_userName)
    EditText txtUserName;

    @BindView(R.id.txt_detail_userPost)
    TextView txtUserPost;

    @BindView(R.id.txt_detail_userPhone)
    EditText txtUserPhone;

    @BindView(R.id.txt_detail_userDepartment)
    EditText txtUserDepartment;

    @BindView(R.id.txt_detail_userposition)
    EditText txtUserposition;

    @BindView(R.id.cimg_detail_userPhoto)
    CircleImageView cimgUserPhoto;

    @BindView(R.id.cimg_detail_telephone)
    CropImageView cimgTelephone;

    @BindView(R.id.btn_submit_contact)
    Button btnSubmit;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_contacts_detail_info;
    }

    @Override
    protected void initView(TextView title, ImageView more, View conView) {
        title.setText("用户信息");
        more.setVisibility(View.GONE);

        // Binds against conView, the content view passed in by the base activity.
        ButterKnife.bind(this, conView);

        init();
    }

    public void init() {
        Intent intent = getIntent();

        // The government extra is checked first, so it wins if both are present. If neither is
        // present, the fields stay empty and the button gets no click listener.
        if (intent.getSerializableExtra(getString(R.string.govdetail)) != null) {
            GovContactEntity.DataBean.UsersBean user = (GovContactEntity.DataBean.UsersBean) intent.getSerializableExtra("govdetail");

            // equals is called on the current user's id, so a null creator id hides the button
            // instead of throwing.
            if(MyApplication.user.getUserId().equals(user.getCreatorId())) {
                btnSubmit.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the button's layout space.
                btnSubmit.setVisibility(View.INVISIBLE);
            }
            setDataByGovuser(user);
        } else if (intent.getSerializableExtra(getString(R.string.expdetail)) != null) {
            ExpertContactsEntity.DataBean.UsersBean user = (ExpertContactsEntity.DataBean.UsersBean) intent.getSerializableExtra("expdetail");

            if(MyApplication.user.getUserId().equals(user.getCreatorId())) {
                btnSubmit.setVisibility(View.VISIBLE);
            } else {
                btnSubmit.setVisibility(View.INVISIBLE);
            }

            setDataByExpuser(user);
        }
    }

    /**
     * Fills every field from the government record and binds the submit button to that record.
     */
    private void setDataByGovuser(GovContactEntity.DataBean.UsersBean user) {
        if(user != null) {
            txtUserName.setText(user.getUsername());
            // Both txtUserPost and txtUserposition show getPosition; on submit only
            // txtUserposition is read back.
            txtUserPost.setText(user.getPosition());
            txtUserPhone.setText(user.getMobile());
            txtUserDepartment.setText(user.getDepartment());
            txtUserposition.setText(user.getPosition());
            txtGroupName.setText(user.getGroupName());

            // An empty avatar URL falls back to the bundled default image.
            if(!TextUtils.isEmpty(user.getAvatar())){
                Glide.with(this).load(user.getAvatar()).into(cimgUserPhoto);
            } else {
                cimgUserPhoto.setImageResource(R.drawable.usercenter_default_avatar);
            }

            txtGroupName.setText(user.getGroupName());

            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    subInfo(user);
                }
            });
        }
    }

    /**
     * Validates the edited fields, then sends them as a "gov" contact edit keyed by the original
     * record's id.
     */
    private void subInfo(GovContactEntity.DataBean.UsersBean user) {
        // TextUtils.isEmpty only checks length, so a name made only of spaces passes this check.
        if(TextUtils.isEmpty(txtUserName.getText().toString()) || TextUtils.isEmpty(txtUserPhone.getText().toString())) {
            Toast.makeText(this, "姓名和电话不能为空！", Toast.LENGTH_SHORT).show();
        } else {
            EditContact contact = new EditContact();

            // Only the id comes from the original record; every other value is read from the
            // fields. The department field is sent as companyName, and address and remark are sent
            // as empty strings.
            contact.setId(user.getId());
            contact.setUsername(txtUserName.getText().toString());
            contact.setType("gov");
            contact.setPhoneNumber(txtUserPhone.getText().toString());
            contact.setAddress("");
            contact.setCompanyName(txtUserDepartment.getText().toString());
            contact.setPosition(txtUserposition.getText().toString());
            contact.setRemark("");

            HttpRequestManager mManager = new HttpRequestManager();
            mManager.editContact(contact, new HttpRequestResultManager() {
                @Override
                public void onStart() {

                }

                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onDone(int resultCode, Exception ex) {
                    if (resultCode == 1) {
                        Toast.makeText(ContactsDetailInfoActivity.this, "修改联系人成功", Toast.LENGTH_SHORT).show();
                        // The DelEvent is posted on the default EventBus before finish(), so
                        // subscribers registered for it receive it.
                        EventBus.getDefault().post(new DelEvent(""));
                        finish();
                    } else {
                        System.out.println(ex.getMessage());
                        // The failure text comes from casting the exception to SFChatException.
                        Toast.makeText(ContactsDetailInfoActivity.this, ((SFChatException) ex).getDetailMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Same as setDataByGovuser, but for an expert record, and the button submits through
     * subExpInfo.
     */
    private void setDataByExpuser(ExpertContactsEntity.DataBean.UsersBean user) {
        if(user != null) {
            txtUserName.setText(user.getUsername());
            txtUserPost.setText(user.getPosition());
            txtUserPhone.setText(user.getMobile());
            txtUserDepartment.setText(user.getDepartment());
            txtUserposition.setText(user.getPosition());
            txtGroupName.setText(user.getGroupName());

            if(!TextUtils.isEmpty(user.getAvatar())){
                Glide.with(this).load(user.getAvatar()).into(cimgUserPhoto);
            } else {
                cimgUserPhoto.setImageResource(R.drawable.usercenter_default_avatar);
            }

            txtGroupName.setText(user.getGroupName());

            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    subExpInfo(user);
                }
            });
        }
    }

    /**
     * Same validation and field mapping as subInfo, but the contact type is "expert".
     */
    private void subExpInfo(ExpertContactsEntity.DataBean.UsersBean user) {
        if(TextUtils.isEmpty(txtUserName.getText().toString()) || TextUtils.isEmpty(txtUserPhone.getText().toString())) {
            Toast.makeText(this, "姓名和电话不能为空！", Toast.LENGTH_SHORT).show();
        } else {
            EditContact contact = new EditContact();

            contact.setId(user.getId());
            contact.setUsername(txtUserName.getText().toString());
            contact.setType("expert");
            contact.setPhoneNumber(txtUserPhone.getText().toString());
            contact.setAddress("");
            contact.setCompanyName(txtUserDepartment.getText().toString());
            contact.setPosition(txtUserposition.getText().toString());
            contact.setRemark("");

            HttpRequestManager mManager = new HttpRequestManager();
            mManager.editContact(contact, new HttpRequestResultManager() {
                @Override
                public void onStart() {

                }

                @Override
                public void onProgress(int progress) {

                }

                @Override
                public void onDone(int resultCode, Exception ex) {
                    if (resultCode == 1) {
                        Toast.makeText(ContactsDetailInfoActivity.this, "修改联系人成功", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new DelEvent(""));
                        finish();
                    } else {
                        System.out.println(ex.getMessage());
                        Toast.makeText(ContactsDetailInfoActivity.this, ((SFChatException) ex).getDetailMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }
}
