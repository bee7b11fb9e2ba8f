/*
 * Connects SignOrOffActivity's fields to views in a layout and routes clicks on the date row to
 * setDateListener, while unbind undoes both. The one-argument constructor searches the window's
 * decor view; the two-argument one searches any given source view.
 */
package com.ralmevan.www.xfddy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmevan.www.xfddy.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * @Description: 签到签退ViewBinding
 */

public class SignOrOffActivity_ViewBinding implements Unbinder {
  private SignOrOffActivity target;

  private View btnSignDateView;

  @UiThread
  public SignOrOffActivity_ViewBinding(SignOrOffActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignOrOffActivity_ViewBinding(SignOrOffActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, with the quoted text in its message, so a
    // layout without this row fails at bind time.
    view = Utils.findRequiredView(source, R.id.btn_sign_date, "field 'btn_signdate' and method 'setDateListener'");
    target.btn_signdate = Utils.castView(view, R.id.btn_sign_date, "field 'btn_signdate'", LinearLayout.class);
    btnSignDateView = view;
    // DebouncingOnClickListener ignores a repeat click until the main thread has handled the
    // first, so a quick double tap opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDateListener();
      }
    });
    // Each lookup also checks the view's class and throws on a mismatch.
    target.mIvSignIcon = Utils.findRequiredViewAsType(source, R.id.iv_sign_icon, "field 'mIvSignIcon'", CircleImageView.class);
    target.mTvSignName = Utils.findRequiredViewAsType(source, R.id.tv_sign_name, "field 'mTvSignName'", TextView.class);
    target.mTvSignStation = Utils.findRequiredViewAsType(source, R.id.tv_sign_station, "field 'mTvSignStation'", TextView.class);
    target.mTvSelectdate = Utils.findRequiredViewAsType(source, R.id.tv_selectdate, "field 'mTvSelectdate'", TextView.class);
    target.mSignContainer = Utils.findRequiredViewAsType(source, R.id.sign_container, "field 'mSignContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignOrOffActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_signdate = null;
    target.mIvSignIcon = null;
    target.mTvSignName = null;
    target.mTvSignStation = null;
    target.mTvSelectdate = null;
    target.mSignContainer = null;

    // Removing the listener drops the view's reference back to the activity.
    btnSignDateView.setOnClickListener(null);
    btnSignDateView = null;
  }
}
