/*
 * Binds AnnouncementActivity's fields to views in its layout and routes the submit button's clicks
 * to onSubmitNoticeClick. unbind undoes both steps and may run only once.
 */
package com.ralmevan.www.xfddy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmevan.www.xfddy.R;

public class AnnouncementActivity_ViewBinding implements Unbinder {
  private AnnouncementActivity target;

  private View btnSubmitNotice;

  @UiThread
  public AnnouncementActivity_ViewBinding(AnnouncementActivity target) {
    // The one-argument form uses the window's decor view as the search root. This is the form used
    // when the activity calls ButterKnife.bind(this).
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnnouncementActivity_ViewBinding(final AnnouncementActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type.
    target.mEtNoticeTitle = Utils.findRequiredViewAsType(source, R.id.et_notice_title, "field 'mEtNoticeTitle'", EditText.class);
    target.mEtNoticeContent = Utils.findRequiredViewAsType(source, R.id.et_notice_content, "field 'mEtNoticeContent'", EditText.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_select, "field 'mRadioGroup'", RadioGroup.class);
    target.mRadioButton = Utils.findRequiredViewAsType(source, R.id.java, "field 'mRadioButton'", RadioButton.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_notice_pic, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit_notice, "method 'onSubmitNoticeClick'");
    btnSubmitNotice = view;
    // DebouncingOnClickListener ignores clicks that follow too soon after an accepted one, which
    // prevents a double tap from sending the notice twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitNoticeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnnouncementActivity target = this.target;
    // A second unbind call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtNoticeTitle = null;
    target.mEtNoticeContent = null;
    target.mRadioGroup = null;
    target.mRadioButton = null;
    target.mRecyclerView = null;

    // Detaching the listener stops the button from keeping a reference to the activity after
    // unbinding.
    btnSubmitNotice.setOnClickListener(null);
    btnSubmitNotice = null;
  }
}
