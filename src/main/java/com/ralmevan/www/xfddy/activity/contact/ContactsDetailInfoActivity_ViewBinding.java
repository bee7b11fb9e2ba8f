/*
 * Assigns ContactsDetailInfoActivity's nine view fields by looking up their ids in a source view,
 * and sets each back to null on unbind. The one-argument constructor uses the activity window's
 * decor view as the source. Every lookup is required: a missing id or a view of the wrong class
 * fails during binding instead of leaving a null field. Unbind may run only once, because it
 * clears target first and throws if called again.
 */
package com.ralmevan.www.xfddy.activity.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmevan.www.xfddy.R;
import com.yalantis.ucrop.view.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ContactsDetailInfoActivity_ViewBinding implements Unbinder {
  private ContactsDetailInfoActivity target;

  @UiThread
  public ContactsDetailInfoActivity_ViewBinding(ContactsDetailInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactsDetailInfoActivity_ViewBinding(ContactsDetailInfoActivity target, View source) {
    this.target = target;

    // Each call names its field in the error message, so a failed lookup reports which field could
    // not be bound.
    target.txtGroupName = Utils.findRequiredViewAsType(source, R.id.txt_group_detail, "field 'txtGroupName'", TextView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txt_detail_userName, "field 'txtUserName'", EditText.class);
    target.txtUserPost = Utils.findRequiredViewAsType(source, R.id.txt_detail_userPost, "field 'txtUserPost'", TextView.class);
    target.txtUserPhone = Utils.findRequiredViewAsType(source, R.id.txt_detail_userPhone, "field 'txtUserPhone'", EditText.class);
    target.txtUserDepartment = Utils.findRequiredViewAsType(source, R.id.txt_detail_userDepartment, "field 'txtUserDepartment'", EditText.class);
    target.txtUserposition = Utils.findRequiredViewAsType(source, R.id.txt_detail_userposition, "field 'txtUserposition'", EditText.class);
    // The photo view must be a CircleImageView and the telephone image a CropImageView; the
    // lookups check the class.
    target.cimgUserPhoto = Utils.findRequiredViewAsType(source, R.id.cimg_detail_userPhoto, "field 'cimgUserPhoto'", CircleImageView.class);
    target.cimgTelephone = Utils.findRequiredViewAsType(source, R.id.cimg_detail_telephone, "field 'cimgTelephone'", CropImageView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit_contact, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsDetailInfoActivity target = this.target;
    // target is cleared before the fields, so a repeat call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are set to null in the same order they were assigned.
    target.txtGroupName = null;
    target.txtUserName = null;
    target.txtUserPost = null;
    target.txtUserPhone = null;
    target.txtUserDepartment = null;
    target.txtUserposition = null;
    target.cimgUserPhoto = null;
    target.cimgTelephone = null;
    target.btnSubmit = null;
  }
}
