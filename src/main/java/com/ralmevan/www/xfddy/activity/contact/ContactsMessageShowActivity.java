/*
 * Shows one contact's details, whichever of six contact models the caller put into the launching
 * Intent. initView checks the extras in a fixed order and hands the first non-null one to the
 * matching setData* method. That method copies name, position, phone numbers, department and
 * avatar into the bound views. A non-empty group name extra then replaces the group label.
 * onViewClicked reads the phone and short-number text back from the views to place a call, and the
 * government and expert setters attach a delete handler that lets only the record's creator call
 * delContact.
 */
package com.ralmevan.www.xfddy.activity.contact;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.activity.BaseActivity;
import com.ralmevan.www.xfddy.entity.ContantsUsersBean;
import com.ralmevan.www.xfddy.entity.ExpertContactsEntity;
import com.ralmevan.www.xfddy.entity.FireContactBean;
import com.ralmevan.www.xfddy.entity.GovContactEntity;
import com.ralmevan.www.xfddy.entity.NapContactInfo;
import com.ralmevan.www.xfddy.entity.SearchContactList;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;
import com.ralmevan.www.xfddy.utils.CheckPermissons;
import com.yalantis.ucrop.view.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 联系人详细信息界面
 */
public class ContactsMessageShowActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind, which this class calls in both initView and onCreate; every
     * setData* method writes to these views, so binding must come first.
     */
    @BindView(R.id.txt_userName)
    TextView txtUserName;
    @BindView(R.id.txt_userPost)
    TextView txtUserPost;
    @BindView(R.id.txt_userPhone)
    TextView txtUserPhone;
    /**
     * Holds the contact's short number from getCornet, and the cornet icon handler dials whatever
     * text this view shows.
     */
    @BindView(R.id.txt_userCount)
    TextView txtUserCount;
    @BindView(R.id.txt_userDepartment)
    TextView txtUserDepartment;
    @BindView(R.id.txt_userposition)
    TextView txtUserposition;
    @BindView(R.id.cimg_userPhoto)
    CircleImageView cimgUserPhoto;
    @BindView(R.id.cimg_telephone)
    CropImageView cimgTelephone;
    @BindView(R.id.cimg_cornet)
    CropImageView cimgCornet;
    @BindView(R.id.img_lamp)
    ImageView imgLamp;
    @BindView(R.id.txt_group_name)
    TextView txtGroupName;
    /**
     * Short-number row, hidden for government and expert contacts and for search results of those
     * two user types.
     */
    @BindView(R.id.ll_short_phone)
    LinearLayout mLayout;
    /**
     * initView hides this button before choosing a branch; only the government and expert setters
     * attach a click handler to it.
     */
    @BindView(R.id.btn_del_contact)
    Button btnDelContact;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_contacts_message_show;
    }

    @Override
    protected void initView(TextView txtBaseTitle, ImageView imgRight, View viewById) {
        txtBaseTitle.setText("用户信息");
        imgRight.setVisibility(View.INVISIBLE);
        // Must come before the first field access below, or the views are still null.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        btnDelContact.setVisibility(View.GONE);
        //根据传入的数据类型从不同model类中获取数据
        if (intent.getSerializableExtra(getString(R.string.usersBean)) != null) {
            ContantsUsersBean userList = (ContantsUsersBean) intent.getSerializableExtra(getString(R.string.usersBean));
            setData(userList);
        } else if (intent.getSerializableExtra(getString(R.string.napuser)) != null) {
            NapContactInfo.DataBean.UserListBean usersBean = (NapContactInfo.DataBean.UserListBean) intent.getSerializableExtra(getString(R.string.napuser));
            setDataByNapuser(usersBean);
        } else if (intent.getSerializableExtra(getString(R.string.govdetail)) != null) {
            mLayout.setVisibility(View.GONE);
            GovContactEntity.DataBean.UsersBean usersBean = (GovContactEntity.DataBean.UsersBean) intent.getSerializableExtra("govdetail");
            btnDelContact.setVisibility(View.GONE);
            setDataByGovuser(usersBean);
        } else if (intent.getSerializableExtra(getString(R.string.expdetail)) != null) {
            mLayout.setVisibility(View.GONE);
            ExpertContactsEntity.DataBean.UsersBean expent = (ExpertContactsEntity.DataBean.UsersBean) intent.getSerializableExtra("expdetail");
            btnDelContact.setVisibility(View.GONE);
            setDataByExpuser(expent);
        } else if (intent.getSerializableExtra(getString(R.string.searchdetail)) != null) {
            SearchContactList.DataBean searchBean = (SearchContactList.DataBean) intent.getSerializableExtra("searchdetail");
            setDataBySearchuser(searchBean);
        } else if (intent.getSerializableExtra("xfdetail") != null) {
            FireContactBean.DataBean.UserListBean.ListBean xfBean = (FireContactBean.DataBean.UserListBean.ListBean) intent.getSerializableExtra("xfdetail");
            setDataByXfuser(xfBean);
        } else {
            // No known extra was supplied; finish only schedules the close, so the group-name step
            // below still runs.
            Toast.makeText(this, "联系人信息不全", Toast.LENGTH_LONG).show();
            finish();
        }
        //获取群组名
        if (!TextUtils.isEmpty(intent.getStringExtra(getString(R.string.groupName)))) {
            String groupName = intent.getStringExtra(getString(R.string.groupName));
            txtGroupName.setText(groupName);
        }
    }

    /**
     * 设置Nap联系人信息
     */
    private void setDataByNapuser(final NapContactInfo.DataBean.UserListBean userList) {
        // A null bean leaves every view with its layout default.
        if (userList != null) {
            txtUserName.setText(userList.getUsername());
            txtUserPost.setText(userList.getPosition());
            txtUserPhone.setText(userList.getMobile());
            txtUserCount.setText(userList.getCornet());
            txtUserDepartment.setText(userList.getDepartment());
            // Position is written to both the post and position views.
            txtUserposition.setText(userList.getPosition());

            //设置用户头像
            if (!TextUtils.isEmpty(userList.getAvatar())) {
                Glide.with(this).load(userList.getAvatar()).into(cimgUserPhoto);
            } else {
                cimgUserPhoto.setImageResource(R.drawable.usercenter_default_avatar);
            }
        }
    }

    /**
     * 设置政府人信息
     */
    private void setDataByGovuser(final GovContactEntity.DataBean.UsersBean userList) {
        if (userList != null) {
            txtUserName.setText(userList.getUsername());
            txtUserPost.setText(userList.getPosition());
            txtUserPhone.setText(userList.getMobile());
            txtUserCount.setText(userList.getCornet());
            txtUserDepartment.setText(userList.getDepartment());
            txtUserposition.setText(userList.getPosition());
            // The group label is set here and again below, and initView may still replace it with
            // the groupName extra.
            txtGroupName.setText(userList.getGroupName());

            //设置用户头像
            if (!TextUtils.isEmpty(userList.getAvatar())) {
                Glide.with(this).load(userList.getAvatar()).into(cimgUserPhoto);
            } else {
                cimgUserPhoto.setImageResource(R.drawable.usercenter_default_avatar);
            }
            //设置群组名
            txtGroupName.setText(userList.getGroupName());

            // Deletion is limited to the contact's creator: the current user's id must equal
            // getCreatorId, otherwise a no-permission toast is shown.
            btnDelContact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String userId = MyApplication.user.getUserId();
                    String creatorId = userList.getCreatorId();
                    // A null creator id makes equals return false, so such contacts take the
                    // no-permission path.
                    if (userId.equals(creatorId)){
                        delContact(userList.getId());
                    } else {
                        Toast.makeText(ContactsMessageShowActivity.this, "您暂无此权限", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * 设置搜索列表中的人
     */
    private void setDataBySearchuser(final SearchContactList.DataBean userList) {
        // Comparing from the literal side means a null user type simply leaves the short-number
        // row visible.
        if ("gov".equals(userList.getUserType()) || "expert".equals(userList.getUserType())) {
            mLayout.setVisibility(View.GONE);
        }
        txtUserName.setText(userList.getUsername());
        txtUserPost.setText(userList.getPostion());
        txtUserPhone.setText(userList.getMobile());
        txtUserCount.setText(userList.getCornet());
        // Search results carry the department as getDname rather than getDepartment.
        txtUserDepartment.setText(userList.getDname());
        txtUserposition.setText(userList.getPostion());
        // Search results carry no group, so the label is cleared; initView's groupName extra can
        // still fill it.
        txtGroupName.setText("");

        //设置用户头像
        if (!TextUtils.isEmpty(userList.getSmallHeadImg())) {
            Glide.with(this).load(userList.getSmallHeadImg()).into(cimgUserPhoto);
        } else {
            cimgUserPhoto.setImageResource(R.drawable.usercenter_default_avatar);
        }
    }

    /**
     * 设置消防界面联系人信息
     */
    private void setDataByXfuser(final FireContactBean.DataBean.UserListBean.ListBean userList) {
        txtUserName.setText(userList.getUsername());
        txtUserPost.setText(userList.getPosition());
        txtUserPhone.setText(userList.getMobile());
        txtUserCount.setText(userList.getCornet());
        txtUserDepartment.setText(userList.getDepartment());
        txtUserposition.setText(userList.getPosition());
        // Fire contacts have no group name of their own, so the label starts empty.
        txtGroupName.setText("");

        //设置用户头像
        if (!TextUtils.isEmpty(userList.getAvatar())) {
            Glide.with(this).load(userList.getAvatar()).into(cimgUserPhoto);
        } else {
            cimgUserPhoto.setImageResource(R.drawable.usercenter_default_avatar);
        }
    }

    /**
     * 设置专家人员联系信息
     */
    private void setDataByExpuser(final ExpertContactsEntity.DataBean.UsersBean userList) {

        // Same mapping as the government setter, including the creator-only delete handler.
        if (userList != null) {
            txtUserName.setText(userList.getUsername());
            txtUserPost.setText(userList.getPosition());
            txtUserPhone.setText(userList.getMobile());
            txtUserCount.setText(userList.getCornet());
            txtUserDepartment.setText(userList.getDepartment());
            txtUserposition.setText(userList.getPosition());
            txtGroupName.setText(userList.getGroupName());

            //设置用户头像
            if (!TextUtils.isEmpty(userList.getAvatar())) {
                Glide.with(this).load(userList.getAvatar()).into(cimgUserPhoto);
            } else {
                cimgUserPhoto.setImageResource(R.drawable.usercenter_default_avatar);
            }
            //设置群组名
            txtGroupName.setText(userList.getGroupName());

            btnDelContact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String userId = MyApplication.user.getUserId();
                    String creatorId = userList.getCreatorId();
                    if (userId.equals(creatorId)){
                        delContact(userList.getId());
                    } else {
                        Toast.makeText(ContactsMessageShowActivity.this, "您暂无此权限", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * 删除联系人
     * @param id 人员的id
     */
    private void delContact(String id) {
        // The request is asynchronous; the result arrives in onDone, and the start and progress
        // callbacks do nothing here.
        new HttpRequestManager().deleteContact(id, new HttpRequestResultManager() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int i) {

            }

            @Override
            public void onDone(int i, Exception e) {
                // A result code of 1 means success; any other code is handled as failure.
                if (i == 1) {
                    Toast.makeText(ContactsMessageShowActivity.this, "成功删除联系人", Toast.LENGTH_SHORT).show();
                    // Closes the detail screen once the contact is gone.
                    finish();
                } else {
                    // On failure the exception is read as SFChatException and its detail message
                    // is shown.
                    String detailMessage = ((SFChatException) e).getDetailMessage();
                    Toast.makeText(ContactsMessageShowActivity.this, detailMessage, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 设置联系人信息
     */
    private void setData(final ContantsUsersBean userList) {
        // Handles the plain contact bean; unlike the government and expert setters it attaches no
        // delete handler.
        if (userList != null) {
            txtUserName.setText(userList.getUsername());
            txtUserPost.setText(userList.getPosition());
            txtUserPhone.setText(userList.getMobile());
            txtUserCount.setText(userList.getCornet());
            txtUserDepartment.setText(userList.getDepartment());
            txtUserposition.setText(userList.getPosition());

            //设置用户头像
            if (!TextUtils.isEmpty(userList.getAvatar())) {
                Glide.with(this).load(userList.getAvatar()).into(cimgUserPhoto);
            } else {
                cimgUserPhoto.setImageResource(R.drawable.usercenter_default_avatar);
            }
            //设置群组名
            txtGroupName.setText(userList.getGroupName());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * One handler serves both call icons; the clicked view's id selects which number view to dial.
     */
    @OnClick({R.id.cimg_telephone, R.id.cimg_cornet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cimg_telephone:
                // An empty phone view shows a toast; when CheckPermissons.canCall returns false
                // the method returns with no message.
                if(!TextUtils.isEmpty(txtUserPhone.getText().toString())){
                    if (!CheckPermissons.canCall(this)) return;
                    Intent intent = new Intent();// 创建Intent对象。
                    intent.setAction(Intent.ACTION_CALL);// 设置Action。
                    // The number is taken from the view text, trimmed and prefixed, for example
                    // "12345" becomes tel:12345.
                    Uri data = Uri.parse("tel:" + txtUserPhone.getText().toString().trim());// 设置电话号码
                    intent.setData(data);// 设置Data。
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }else{
                    Toast.makeText(this,"联系人电话为空",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.cimg_cornet:
                // Here the text is trimmed before the emptiness check, so whitespace alone counts
                // as no short number.
                if(!TextUtils.isEmpty(txtUserCount.getText().toString().trim())){
                    if (!CheckPermissons.canCall(this)) return;
                    Intent intent = new Intent();// 创建Intent对象。
                    intent.setAction(Intent.ACTION_CALL);// 设置Action。
                    Uri data = Uri.parse("tel:" + txtUserCount.getText().toString().trim());// 设置电话号码
                    intent.setData(data);// 设置Data。
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }else{
                    Toast.makeText(this,"联系人短号为空",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

}
