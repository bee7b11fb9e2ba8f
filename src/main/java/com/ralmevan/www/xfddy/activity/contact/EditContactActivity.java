/*
 * Lets the user edit one contact: it loads the contact's detail from the server using the "id"
 * intent extra, fills six text fields from it, and sends the edited values back. onResume starts
 * the detail request and stores the parsed result in mInfo, and initContactInfo copies it into the
 * fields. The save click builds an EditContact from the fields plus the id and type kept in mInfo.
 * mInfo is shared state: it stops repeat loads and also gates saving, so save does nothing until a
 * load has succeeded. Both requests report through HttpRequestResultManager.onDone, where what ==
 * 1 means success and the exception object carries either the payload or the error text.
 */
package com.ralmevan.www.xfddy.activity.contact;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.entity.ContactInfo;
import com.ralmevan.www.xfddy.entity.EditContact;
import com.ralmevan.www.xfddy.manager.AppManager;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;
import com.ralmevan.www.xfddy.view.LimitEditText;

public class EditContactActivity extends AppCompatActivity {

    @BindView(R.id.tv_edit_cancle)
    TextView mTvEditCancle;
    @BindView(R.id.et_edit_contactname)
    LimitEditText mEtEditContactname;
    @BindView(R.id.et_edit_contactphone)
    EditText mEtEditContactphone;
    @BindView(R.id.et_edit_contactcompany)
    EditText mEtEditContactcompany;
    @BindView(R.id.et_edit_contactpost)
    EditText mEtEditContactpost;
    @BindView(R.id.et_edit_contactaddress)
    EditText mEtEditContactaddress;
    @BindView(R.id.et_edit_contactremarks)
    LimitEditText mEtEditContactremarks;
    @BindView(R.id.btn_saveedit)
    Button mBtnSaveedit;

    /**
     * Detail of the contact being edited, null until getContactDetail succeeds; it supplies the id
     * and type, which the form does not show.
     */
    private  ContactInfo mInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_contact);
        // Binding must come after setContentView because it looks up views in the inflated layout;
        // it also wires the cancel and save clicks to onViewClicked.
        ButterKnife.bind(this);
        // Registers this screen with the app-wide activity manager.
        AppManager.getAppManager().addActivity(this);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs in onResume, the detail is fetched when the screen returns to the
        // foreground until one load has succeeded; after that the typed values are kept.
        if (mInfo != null) {
            return;
        }
        // Null when the launching intent has no "id" extra; it is passed to the request unchanged.
        final String id = getIntent().getStringExtra("id");
        HttpRequestManager httpRequestManager = new HttpRequestManager();
        httpRequestManager.getContactDetail(id, new HttpRequestResultManager() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onDone(int what, Exception e) {
                if (what == 1) {
                     // On success the parsed ContactInfo travels inside the exception object, so
                     // it is read with getObj rather than from a return value.
                     mInfo = (ContactInfo) ((SFChatException) e).getObj();
                     initContactInfo(mInfo);
                } else {
                    // On failure the same exception type carries a message for the user, shown as
                    // a toast; mInfo stays null, so the next onResume tries again.
                    Toast.makeText(EditContactActivity.this,((SFChatException) e).getDetailMessage(),Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    private void initContactInfo(ContactInfo info) {
        // Reads the nested contacts record, so info must hold both the data and contacts parts.
        ContactInfo.DataBean.ContactsBean contactInfo = info.getData().getContacts();
        mEtEditContactname.setText(contactInfo.getUsername());
        mEtEditContactphone.setText(contactInfo.getPhoneNumber());
        mEtEditContactcompany.setText(contactInfo.getCompanyName());
        mEtEditContactpost.setText(contactInfo.getPosition());
        mEtEditContactaddress.setText(contactInfo.getAddress());
        mEtEditContactremarks.setText(contactInfo.getRemark());
    }

    @OnClick({R.id.tv_edit_cancle, R.id.btn_saveedit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_edit_cancle:
                finish();
                break;
            case R.id.btn_saveedit:
                // Ignores save until the detail has loaded, because the id and type are taken from
                // mInfo.
                if (mInfo == null) {
                    break;
                }
                // Only name and phone must be non-empty. For example, a name "Li" with an empty
                // phone field goes to the else branch, which shows a warning and sends no request.
                if(!TextUtils.isEmpty(mEtEditContactname.getText().toString())&&!TextUtils.isEmpty(mEtEditContactphone.getText().toString())){
                    EditContact contact = new EditContact();
                    // Id and type come from the loaded record rather than the form, so the request
                    // names the existing contact and keeps its original type.
                    contact.setId(mInfo.getData().getContacts().getId());
                    contact.setUsername(mEtEditContactname.getText().toString());
                    contact.setType(mInfo.getData().getContacts().getType());
                    contact.setPhoneNumber(mEtEditContactphone.getText().toString());
                    contact.setAddress(mEtEditContactaddress.getText().toString());
                    contact.setCompanyName(mEtEditContactcompany.getText().toString());
                    contact.setPosition(mEtEditContactpost.getText().toString());
                    contact.setRemark(mEtEditContactremarks.getText().toString());
                    HttpRequestManager httpRequestManager = new HttpRequestManager();
                    httpRequestManager.editContact(contact, new HttpRequestResultManager() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onProgress(int progress) {

                        }

                        @Override
                        public void onDone(int what, Exception e) {
                            if (what == 1) {
                                // Shows a success message ("contact edited") and closes the screen
                                // once the server accepts the edit.
                                Toast.makeText(EditContactActivity.this,"修改联系人成功",Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                System.out.println(e.getMessage());
                                 Toast.makeText(EditContactActivity.this,((SFChatException)e).getDetailMessage(),Toast.LENGTH_SHORT).show();
                            }
                        }
                            });
                }else{
                    // Warns that name and phone cannot be empty.
                    Toast.makeText(this,"姓名和电话不能为空！",Toast.LENGTH_SHORT).show();
                }
           break;
        }
    }
}
