/*
 * Connects the station-info screen's layout views to fields of PowerSationInfoActivity, routes
 * three clickable views to its handlers, and undoes both in unbind(). The one-argument constructor
 * looks views up from the window's decor view, and the two-argument one from any root it is given.
 * Either must run after the activity's layout is set, because every lookup is required and fails
 * with an exception naming the field or method whose id is absent. The click views are also kept
 * in fields of this object so unbind() can detach their listeners.
 */
package com.ralmevan.www.xfddy.activity.powermanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmevan.www.xfddy.R;
import com.youth.banner.Banner;

public class PowerSationInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind() call is detected.
   */
  private PowerSationInfoActivity target;

  /**
   * These three views had click listeners set in the constructor and are held here for their
   * removal in unbind().
   */
  private View viewPowerDaohang;
  private View viewFaAddEquipment;
  /**
   * The back view is bound for its click only and has no field on the activity, so this is its
   * only reference here.
   */
  private View viewPowerllBack;

  @UiThread
  public PowerSationInfoActivity_ViewBinding(PowerSationInfoActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PowerSationInfoActivity_ViewBinding(final PowerSationInfoActivity target, View source) {
    this.target = target;

    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_station, "field 'mBanner'", Banner.class);
    target.mPowerStationName = Utils.findRequiredViewAsType(source, R.id.power_station_name, "field 'mPowerStationName'", TextView.class);
    target.mPowerTitle = Utils.findRequiredViewAsType(source, R.id.tv_power_title, "field 'mPowerTitle'", TextView.class);
    target.mPowerStationAddress = Utils.findRequiredViewAsType(source, R.id.power_station_address, "field 'mPowerStationAddress'", TextView.class);
    target.mPowerFzr = Utils.findRequiredViewAsType(source, R.id.power_fzr, "field 'mPowerFzr'", TextView.class);
    target.mPowerFzrPhone = Utils.findRequiredViewAsType(source, R.id.power_fzr_phone, "field 'mPowerFzrPhone'", TextView.class);
    target.mPowerStationCounts = Utils.findRequiredViewAsType(source, R.id.power_station_counts, "field 'mPowerStationCounts'", TextView.class);
    // One lookup serves both the field and the click handler, and the description names both so
    // that a missing id reports each.
    View view = Utils.findRequiredView(source, R.id.power_daohang, "field 'mPowerDaohang' and method 'onDesert'");
    target.mPowerDaohang = Utils.castView(view, R.id.power_daohang, "field 'mPowerDaohang'", ImageView.class);
    viewPowerDaohang = view;
    // The debouncing listener drops taps that follow each other too quickly, so a double tap does
    // not run onDesert twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDesert();
      }
    });
    target.mTabPower = Utils.findRequiredViewAsType(source, R.id.tab_power, "field 'mTabPower'", TabLayout.class);
    target.mVpPower = Utils.findRequiredViewAsType(source, R.id.vp_power, "field 'mVpPower'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.fa_add_equipment, "field 'faAddEquipment' and method 'addEquipment'");
    target.faAddEquipment = Utils.castView(view, R.id.fa_add_equipment, "field 'faAddEquipment'", FloatingActionButton.class);
    viewFaAddEquipment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addEquipment();
      }
    });
    target.mTvPaiban = Utils.findRequiredViewAsType(source, R.id.tv_paiban, "field 'mTvPaiban'", TextView.class);
    view = Utils.findRequiredView(source, R.id.powerll_back, "method 'finishActivity'");
    viewPowerllBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PowerSationInfoActivity target = this.target;
    // A second unbind() fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.mPowerStationName = null;
    target.mPowerTitle = null;
    target.mPowerStationAddress = null;
    target.mPowerFzr = null;
    target.mPowerFzrPhone = null;
    target.mPowerStationCounts = null;
    target.mPowerDaohang = null;
    target.mTabPower = null;
    target.mVpPower = null;
    target.faAddEquipment = null;
    target.mTvPaiban = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the activity.
    viewPowerDaohang.setOnClickListener(null);
    viewPowerDaohang = null;
    viewFaAddEquipment.setOnClickListener(null);
    viewFaAddEquipment = null;
    viewPowerllBack.setOnClickListener(null);
    viewPowerllBack = null;
  }
}
