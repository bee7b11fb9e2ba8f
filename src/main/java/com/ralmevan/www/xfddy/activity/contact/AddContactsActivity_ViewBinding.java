/*
 * Binds AddContactsActivity's views and click handlers, and is the Unbinder that ButterKnife.bind
 * returns. The constructor looks up each required id, casts it to the field's type and assigns it
 * on the target, then installs debouncing click listeners on the three clickable views. unbind
 * reverses all of this. Each lookup throws if its id is missing or of the wrong type, using the
 * description string in the message.
 */
package com.ralmevan.www.xfddy.activity.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.view.LimitEditText;

public class AddContactsActivity_ViewBinding implements Unbinder {
  private AddContactsActivity target;

  /**
   * Kept so unbind can remove the listeners installed here; rl_group has no field on the activity,
   * so viewRlGroup is its only reference.
   */
  private View viewTvCancle;
  private View viewBtnSavecontact;
  private View viewRlGroup;

  @UiThread
  public AddContactsActivity_ViewBinding(AddContactsActivity target) {
    // The one-argument form binds against the window's decor view, so setContentView must already
    // have run, as onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddContactsActivity_ViewBinding(final AddContactsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'mTvCancle', method 'cancle', and method 'onViewClicked'");
    target.mTvCancle = Utils.castView(view, R.id.tv_cancle, "field 'mTvCancle'", TextView.class);
    viewTvCancle = view;
    // One listener serves both annotated methods, calling cancle() then onViewClicked with the
    // same view. DebouncingOnClickListener drops further clicks until its posted re-enable runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancle();
        target.onViewClicked(p0);
      }
    });
    target.mEtContactname = Utils.findRequiredViewAsType(source, R.id.et_contactname, "field 'mEtContactname'", LimitEditText.class);
    target.mEtContactphone = Utils.findRequiredViewAsType(source, R.id.et_contactphone, "field 'mEtContactphone'", EditText.class);
    target.mEtContactcompany = Utils.findRequiredViewAsType(source, R.id.et_contactcompany, "field 'mEtContactcompany'", EditText.class);
    target.mEtContactpost = Utils.findRequiredViewAsType(source, R.id.et_contactpost, "field 'mEtContactpost'", EditText.class);
    target.mEtContactaddress = Utils.findRequiredViewAsType(source, R.id.et_contactaddress, "field 'mEtContactaddress'", EditText.class);
    target.mEtContactremarks = Utils.findRequiredViewAsType(source, R.id.et_contactremarks, "field 'mEtContactremarks'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_savecontact, "field 'mBtnSavecontact' and method 'onViewClicked'");
    target.mBtnSavecontact = Utils.castView(view, R.id.btn_savecontact, "field 'mBtnSavecontact'", Button.class);
    viewBtnSavecontact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvGroupname = Utils.findRequiredViewAsType(source, R.id.tv_groupname, "field 'mTvGroupname'", TextView.class);
    target.mIvSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'mIvSelect'", ImageView.class);
    // Only a click handler is needed for rl_group, so the view is found without a cast to a field
    // type.
    view = Utils.findRequiredView(source, R.id.rl_group, "method 'onViewClicked'");
    viewRlGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddContactsActivity target = this.target;
    // target is nulled right after this check, so a second unbind call fails here instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners drops the references between the activity and its views;
    // after unbind these fields read as null.
    target.mTvCancle = null;
    target.mEtContactname = null;
    target.mEtContactphone = null;
    target.mEtContactcompany = null;
    target.mEtContactpost = null;
    target.mEtContactaddress = null;
    target.mEtContactremarks = null;
    target.mBtnSavecontact = null;
    target.mTvGroupname = null;
    target.mIvSelect = null;

    viewTvCancle.setOnClickListener(null);
    viewTvCancle = null;
    viewBtnSavecontact.setOnClickListener(null);
    viewBtnSavecontact = null;
    viewRlGroup.setOnClickListener(null);
    viewRlGroup = null;
  }
}
