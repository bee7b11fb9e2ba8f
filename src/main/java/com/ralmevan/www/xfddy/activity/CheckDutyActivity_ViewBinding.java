/*
 * Binds CheckDutyActivity's tab layout and view pager fields to their views when
 * ButterKnife.bind(this) is called. unbind clears them and may run only once.
 */
package com.ralmevan.www.xfddy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmevan.www.xfddy.R;

public class CheckDutyActivity_ViewBinding implements Unbinder {
  private CheckDutyActivity target;

  @UiThread
  public CheckDutyActivity_ViewBinding(CheckDutyActivity target) {
    // Uses the window's decor view as the search root for the required views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckDutyActivity_ViewBinding(CheckDutyActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_statistics, "field 'mTabLayout'", TabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.vp_container, "field 'mPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckDutyActivity target = this.target;
    // Throws if unbind already ran, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mPager = null;
  }
}
