/*
 * Each lookup is by id and is required: a missing view, or one of the wrong type, stops binding
 * with an error naming the field. Clicks pass through DebouncingOnClickListener. A second unbind
 * throws.
 */
package com.ralmevan.www.xfddy.activity;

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

/**
 * Binds the PhoneLoginActivity views to its fields and wires the get-code and login buttons.
 * unbind reverses both.
 */
public class PhoneLoginActivity_ViewBinding implements Unbinder {
  /**
   * The target is null after unbind, which is how a repeated unbind is detected.
   */
  private PhoneLoginActivity target;

  /**
   * The two clickable views are kept only so that unbind can clear their listeners.
   */
  private View viewGetcode;

  private View viewLogin;

  @UiThread
  public PhoneLoginActivity_ViewBinding(PhoneLoginActivity target) {
    // Binding against the decor view requires setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneLoginActivity_ViewBinding(final PhoneLoginActivity target, View source) {
    this.target = target;

    View view;
    target.mTvSupport = Utils.findRequiredViewAsType(source, R.id.tv_tec_support, "field 'mTvSupport'", TextView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.iv_login_icon, "field 'logo'", ImageView.class);
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.xfproject_login_phonenum, "field 'etPhoneNum'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.xfproject_regsit_veritifycode, "field 'etCode'", EditText.class);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    target.mTvPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'mTvPassword'", TextView.class);
    target.mTvLoginPC = Utils.findRequiredViewAsType(source, R.id.tv_login_pc, "field 'mTvLoginPC'", TextView.class);
    // One view serves both as the btnCode field and as a click target. It is found once, cast to
    // Button for the field, and given the get-code listener.
    view = Utils.findRequiredView(source, R.id.xfproject_login_btn_getcode, "field 'btnCode' and method 'onVeritifyCodeBtnClickListener'");
    target.btnCode = Utils.castView(view, R.id.xfproject_login_btn_getcode, "field 'btnCode'", Button.class);
    // Saved before the variable is reused for the login button.
    viewGetcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVeritifyCodeBtnClickListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.xfproject_login_btn, "method 'onLoginClicked'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are, so a second unbind fails at the check above.
    this.target = null;

    target.mTvSupport = null;
    target.logo = null;
    target.etPhoneNum = null;
    target.etCode = null;
    target.mTvAccount = null;
    target.mTvPassword = null;
    target.mTvLoginPC = null;
    target.btnCode = null;

    // The listeners are removed so the buttons no longer hold the activity.
    viewGetcode.setOnClickListener(null);
    viewGetcode = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
  }
}
