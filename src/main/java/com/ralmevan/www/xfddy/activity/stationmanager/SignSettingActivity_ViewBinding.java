/*
 * Looks up SignSettingActivity's latitude, longitude, range and address views by id and stores
 * them in its fields, then wires three views to the activity's onViewClick through debouncing
 * click listeners. Each clickable view is also kept here so unbind can detach its listener later.
 * Construction must happen after the activity's layout is set, because every lookup is required
 * and fails when a view is missing.
 */
package com.ralmevan.www.xfddy.activity.stationmanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmevan.www.xfddy.R;

/**
 * Binds SignSettingActivity's four views and its three clickable views, which all go to
 * onViewClick. unbind undoes both and may run only once.
 */
public class SignSettingActivity_ViewBinding implements Unbinder {
  private SignSettingActivity target;

  /**
   * Kept only so unbind can remove the listener, since the activity has no field for these views.
   */
  private View viewRlSignback;

  private View viewBtnSignSure;

  private View viewTvEditSign;

  @UiThread
  public SignSettingActivity_ViewBinding(SignSettingActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignSettingActivity_ViewBinding(final SignSettingActivity target, View source) {
    this.target = target;

    View view;
    target.tvSignLat = Utils.findRequiredViewAsType(source, R.id.tv_signlat, "field 'tvSignLat'", TextView.class);
    target.tvSignLng = Utils.findRequiredViewAsType(source, R.id.tv_signlng, "field 'tvSignLng'", TextView.class);
    target.etSignRange = Utils.findRequiredViewAsType(source, R.id.et_signrange, "field 'etSignRange'", EditText.class);
    target.tvSignAddress = Utils.findRequiredViewAsType(source, R.id.tv_signaddress, "field 'tvSignAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_signback, "method 'onViewClick'");
    viewRlSignback = view;
    // The listener captures target, so the view holds the activity until unbind clears it;
    // debouncing drops a repeat click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sign_sure, "method 'onViewClick'");
    viewBtnSignSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_sign, "method 'onViewClick'");
    viewTvEditSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignSettingActivity target = this.target;
    // A second call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSignLat = null;
    target.tvSignLng = null;
    target.etSignRange = null;
    target.tvSignAddress = null;

    // Removing the listeners drops the views' references to the activity, which the anonymous
    // listeners captured.
    viewRlSignback.setOnClickListener(null);
    viewRlSignback = null;
    viewBtnSignSure.setOnClickListener(null);
    viewBtnSignSure = null;
    viewTvEditSign.setOnClickListener(null);
    viewTvEditSign = null;
  }
}
