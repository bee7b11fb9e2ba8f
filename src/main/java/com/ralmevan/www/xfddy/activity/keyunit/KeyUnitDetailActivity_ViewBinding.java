/*
 * Connects KeyUnitDetailActivity's view fields to the views in its layout and releases them again.
 * The constructor looks up each id in the source view, casts the view to the field's type and
 * assigns it, failing with a message that names the field when a view is missing. unbind sets
 * every field back to null and may run only once per binding.
 */
package com.ralmevan.www.xfddy.activity.keyunit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmevan.www.xfddy.R;
import com.youth.banner.Banner;

public class KeyUnitDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it is null after unbind, which is how a second unbind is
   * detected.
   */
  private KeyUnitDetailActivity target;

  @UiThread
  public KeyUnitDetailActivity_ViewBinding(KeyUnitDetailActivity target) {
    // The default source is the window's decor view, so the content layout must already be set, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeyUnitDetailActivity_ViewBinding(KeyUnitDetailActivity target, View source) {
    this.target = target;

    // Each lookup covers one @BindView field; a bound id added to the activity needs a matching
    // line here and a matching reset in unbind.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_keyunit, "field 'mBanner'", Banner.class);
    target.mKeyUnitName = Utils.findRequiredViewAsType(source, R.id.power_station_name, "field 'mKeyUnitName'", TextView.class);
    target.mKeyUnitTitle = Utils.findRequiredViewAsType(source, R.id.tv_keyunit_title, "field 'mKeyUnitTitle'", TextView.class);
    target.mKeyUnitAddress = Utils.findRequiredViewAsType(source, R.id.power_station_address, "field 'mKeyUnitAddress'", TextView.class);
    target.mTvDrill = Utils.findRequiredViewAsType(source, R.id.power_station_drill, "field 'mTvDrill'", TextView.class);
    target.mTvFamiliar = Utils.findRequiredViewAsType(source, R.id.power_station_familiar, "field 'mTvFamiliar'", TextView.class);
    target.mLlDrill = Utils.findRequiredViewAsType(source, R.id.ll_drill, "field 'mLlDrill'", LinearLayout.class);
    target.mKeyUnitFzr = Utils.findRequiredViewAsType(source, R.id.power_fzr, "field 'mKeyUnitFzr'", TextView.class);
    target.mPowerFzrPhone = Utils.findRequiredViewAsType(source, R.id.power_fzr_phone, "field 'mPowerFzrPhone'", TextView.class);
    target.mKeyUnitGroup = Utils.findRequiredViewAsType(source, R.id.power_station_counts, "field 'mKeyUnitGroup'", TextView.class);
    target.mkeyUnitDaohang = Utils.findRequiredViewAsType(source, R.id.power_daohang, "field 'mkeyUnitDaohang'", ImageView.class);
    target.mTabKeyUnit = Utils.findRequiredViewAsType(source, R.id.tab_keyunit, "field 'mTabKeyUnit'", TabLayout.class);
    target.mVpKeyUnit = Utils.findRequiredViewAsType(source, R.id.vp_keyunit, "field 'mVpKeyUnit'", ViewPager.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.keyunit_back, "field 'llBack'", LinearLayout.class);
    target.tvPaiban = Utils.findRequiredViewAsType(source, R.id.tv_paiban, "field 'tvPaiban'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeyUnitDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer points at the activity.
    this.target = null;

    // Resetting the fields lets the views be collected even while the activity object is still
    // referenced.
    target.mBanner = null;
    target.mKeyUnitName = null;
    target.mKeyUnitTitle = null;
    target.mKeyUnitAddress = null;
    target.mTvDrill = null;
    target.mTvFamiliar = null;
    target.mLlDrill = null;
    target.mKeyUnitFzr = null;
    target.mPowerFzrPhone = null;
    target.mKeyUnitGroup = null;
    target.mkeyUnitDaohang = null;
    target.mTabKeyUnit = null;
    target.mVpKeyUnit = null;
    target.llBack = null;
    target.tvPaiban = null;
  }
}
