/*
 * Connects PowerManagerActivity to its layout. The constructor finds the tab layout and the pager
 * under the source view, which is the v passed to ButterKnife.bind, and stores them in the
 * activity; unbind nulls them again.
 */
package com.ralmevan.www.xfddy.activity.powermanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmevan.www.xfddy.R;

public class PowerManagerActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private PowerManagerActivity target;

  @UiThread
  public PowerManagerActivity_ViewBinding(PowerManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PowerManagerActivity_ViewBinding(PowerManagerActivity target, View source) {
    this.target = target;

    // Throws if either id is missing under the source view or the view has the wrong type.
    target.mPowerTab = Utils.findRequiredViewAsType(source, R.id.power_tab, "field 'mPowerTab'", TabLayout.class);
    target.mPowerPager = Utils.findRequiredViewAsType(source, R.id.power_pager, "field 'mPowerPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PowerManagerActivity target = this.target;
    // Calling unbind twice fails here instead of clearing fields silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPowerTab = null;
    target.mPowerPager = null;
  }
}
