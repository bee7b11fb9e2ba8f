/*
 * Connects RollcallDetailActivity's tab and pager fields to views in its layout, and sets them
 * back to null on unbind.
 */
package com.ralmevan.www.xfddy.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmevan.www.xfddy.R;

public class RollcallDetailActivity_ViewBinding implements Unbinder {
  private RollcallDetailActivity target;

  @UiThread
  public RollcallDetailActivity_ViewBinding(RollcallDetailActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RollcallDetailActivity_ViewBinding(RollcallDetailActivity target, View source) {
    this.target = target;

    // Throws if the id is not found or the view is not of the given type, naming the field in the
    // message.
    target.mTab = Utils.findRequiredViewAsType(source, R.id.rollcall_tab, "field 'mTab'", TabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.rollcall_pager, "field 'mPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RollcallDetailActivity target = this.target;
    // A second unbind throws, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTab = null;
    target.mPager = null;
  }
}
