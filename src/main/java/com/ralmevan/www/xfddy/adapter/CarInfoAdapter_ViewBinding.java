/*
 * Attaches CarInfoAdapter's annotated fields to the views of an inflated info-window layout and
 * routes taps on the four channel labels to the adapter's onClick(View). It only takes an explicit
 * root view, which getInfoWindow() supplies through ButterKnife.bind on every call, so each call
 * makes a new instance that rewrites the adapter's fields. unbind() clears the fields and removes
 * the four listeners, and a second call throws IllegalStateException.
 */
package com.ralmevan.www.xfddy.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmevan.www.xfddy.R;

public class CarInfoAdapter_ViewBinding implements Unbinder {
  private CarInfoAdapter target;

  /**
   * The four channel labels, kept so unbind() can remove their listeners.
   */
  private View viewTvChannelOne;
  private View viewTvChannelTwo;
  private View viewTvChannelThree;
  private View viewTvChannelFour;

  @UiThread
  public CarInfoAdapter_ViewBinding(final CarInfoAdapter target, View source) {
    this.target = target;

    // Each channel label is both a field and a click source, so one required lookup feeds both the
    // cast and the listener.
    View view = Utils.findRequiredView(source, R.id.tv_channel_one, "field 'mTvChannelOne' and method 'onClick'");
    target.mTvChannelOne = Utils.castView(view, R.id.tv_channel_one, "field 'mTvChannelOne'", TextView.class);
    viewTvChannelOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four labels pass themselves to the same onClick, which picks the channel from the
        // view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_channel_two, "field 'mTvChannelTwo' and method 'onClick'");
    target.mTvChannelTwo = Utils.castView(view, R.id.tv_channel_two, "field 'mTvChannelTwo'", TextView.class);
    viewTvChannelTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_channel_three, "field 'mTvChannelThree' and method 'onClick'");
    target.mTvChannelThree = Utils.castView(view, R.id.tv_channel_three, "field 'mTvChannelThree'", TextView.class);
    viewTvChannelThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_channel_four, "field 'mTvChannelFour' and method 'onClick'");
    target.mTvChannelFour = Utils.castView(view, R.id.tv_channel_four, "field 'mTvChannelFour'", TextView.class);
    viewTvChannelFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining views are display-only and have no listeners to remove later.
    target.mLlChannelBg = Utils.findRequiredViewAsType(source, R.id.ll_channel_bg, "field 'mLlChannelBg'", LinearLayout.class);
    target.mTvCarCode = Utils.findRequiredViewAsType(source, R.id.tv_car_code, "field 'mTvCarCode'", TextView.class);
    target.mTvCarStatue = Utils.findRequiredViewAsType(source, R.id.tv_car_statue, "field 'mTvCarStatue'", TextView.class);
    target.mTvCarUnit = Utils.findRequiredViewAsType(source, R.id.tv_car_unit, "field 'mTvCarUnit'", TextView.class);
    target.mTvCatType = Utils.findRequiredViewAsType(source, R.id.tv_cat_type, "field 'mTvCatType'", TextView.class);
    target.mTvCarAddress = Utils.findRequiredViewAsType(source, R.id.tv_car_address, "field 'mTvCarAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarInfoAdapter target = this.target;
    // A second unbind() on the same instance fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared first; the views saved in this object, not the fields, are used below
    // to remove the listeners.
    target.mTvChannelOne = null;
    target.mTvChannelTwo = null;
    target.mTvChannelThree = null;
    target.mTvChannelFour = null;
    target.mLlChannelBg = null;
    target.mTvCarCode = null;
    target.mTvCarStatue = null;
    target.mTvCarUnit = null;
    target.mTvCatType = null;
    target.mTvCarAddress = null;

    // Detaching the listeners removes the views' references to the adapter, which the anonymous
    // listeners capture.
    viewTvChannelOne.setOnClickListener(null);
    viewTvChannelOne = null;
    viewTvChannelTwo.setOnClickListener(null);
    viewTvChannelTwo = null;
    viewTvChannelThree.setOnClickListener(null);
    viewTvChannelThree = null;
    viewTvChannelFour.setOnClickListener(null);
    viewTvChannelFour = null;
  }
}
