/*
 * Connects RollcallActivity's tab strip and pager fields to views in its layout by id, and nulls
 * them again on unbind. The one-argument constructor searches the window's decor view, while the
 * two-argument one searches the view it is given, such as the contentView passed to
 * ButterKnife.bind.
 */
package com.ralmevan.www.xfddy.activity.rollcall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmevan.www.xfddy.R;

public class RollcallActivity_ViewBinding implements Unbinder {
  private RollcallActivity target;

  @UiThread
  public RollcallActivity_ViewBinding(RollcallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RollcallActivity_ViewBinding(RollcallActivity target, View source) {
    this.target = target;

    // If the id is missing or the view has another type, findRequiredViewAsType throws an
    // exception that names the field.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_rollcall, "field 'mTabLayout'", TabLayout.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.vp_rollcall, "field 'mPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RollcallActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mPager = null;
  }
}
