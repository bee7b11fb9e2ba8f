/*
 * Links ContactsMessageShowActivity's annotated fields and click handler to the views of a layout,
 * and can undo that link. The one-argument constructor uses the activity window's decor view as
 * the source. The two-argument one looks up each id, casts it to the field's type and stores it on
 * the activity. Both call icons get a debouncing click listener that forwards to onViewClicked,
 * and those views are kept here so unbind can detach the listeners; unbind works once and a second
 * call throws.
 */
package com.ralmevan.www.xfddy.activity.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmevan.www.xfddy.R;
import com.yalantis.ucrop.view.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ContactsMessageShowActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private ContactsMessageShowActivity target;

  /**
   * Kept only so unbind can remove the click listeners set on these two views.
   */
  private View cimgTelephoneView;
  private View cimgCornetView;

  @UiThread
  public ContactsMessageShowActivity_ViewBinding(ContactsMessageShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactsMessageShowActivity_ViewBinding(final ContactsMessageShowActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the source view or the view is not a TextView, naming the
    // field in the message.
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txt_userName, "field 'txtUserName'", TextView.class);
    target.txtUserPost = Utils.findRequiredViewAsType(source, R.id.txt_userPost, "field 'txtUserPost'", TextView.class);
    target.txtUserPhone = Utils.findRequiredViewAsType(source, R.id.txt_userPhone, "field 'txtUserPhone'", TextView.class);
    target.txtUserCount = Utils.findRequiredViewAsType(source, R.id.txt_userCount, "field 'txtUserCount'", TextView.class);
    target.txtUserDepartment = Utils.findRequiredViewAsType(source, R.id.txt_userDepartment, "field 'txtUserDepartment'", TextView.class);
    target.txtUserposition = Utils.findRequiredViewAsType(source, R.id.txt_userposition, "field 'txtUserposition'", TextView.class);
    target.cimgUserPhoto = Utils.findRequiredViewAsType(source, R.id.cimg_userPhoto, "field 'cimgUserPhoto'", CircleImageView.class);
    // This view feeds both a field and the click method, which is why the message names both.
    view = Utils.findRequiredView(source, R.id.cimg_telephone, "field 'cimgTelephone' and method 'onViewClicked'");
    target.cimgTelephone = Utils.castView(view, R.id.cimg_telephone, "field 'cimgTelephone'", CropImageView.class);
    cimgTelephoneView = view;
    // The debouncing listener ignores a second click that arrives before the first one has been
    // handled, so one tap places at most one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cimg_cornet, "field 'cimgCornet' and method 'onViewClicked'");
    target.cimgCornet = Utils.castView(view, R.id.cimg_cornet, "field 'cimgCornet'", CropImageView.class);
    cimgCornetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgLamp = Utils.findRequiredViewAsType(source, R.id.img_lamp, "field 'imgLamp'", ImageView.class);
    target.txtGroupName = Utils.findRequiredViewAsType(source, R.id.txt_group_name, "field 'txtGroupName'", TextView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.ll_short_phone, "field 'mLayout'", LinearLayout.class);
    target.btnDelContact = Utils.findRequiredViewAsType(source, R.id.btn_del_contact, "field 'btnDelContact'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsMessageShowActivity target = this.target;
    // Guards against a second unbind, which would otherwise clear already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtUserName = null;
    target.txtUserPost = null;
    target.txtUserPhone = null;
    target.txtUserCount = null;
    target.txtUserDepartment = null;
    target.txtUserposition = null;
    target.cimgUserPhoto = null;
    target.cimgTelephone = null;
    target.cimgCornet = null;
    target.imgLamp = null;
    target.txtGroupName = null;
    target.mLayout = null;
    target.btnDelContact = null;

    // Detaching the listeners drops their references to the activity before the view references
    // are released.
    cimgTelephoneView.setOnClickListener(null);
    cimgTelephoneView = null;
    cimgCornetView.setOnClickListener(null);
    cimgCornetView = null;
  }
}
