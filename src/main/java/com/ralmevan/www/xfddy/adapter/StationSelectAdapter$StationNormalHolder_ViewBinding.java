/*
 * Connects a StationSelectAdapter.StationNormalHolder to its four text views by id and disconnects
 * them again. It works like the checkbox-row binding but uses the "_normal" ids and has no
 * checkbox. unbind clears the fields and the target, and throws if called twice.
 */
package com.ralmevan.www.xfddy.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmevan.www.xfddy.R;

public class StationSelectAdapter$StationNormalHolder_ViewBinding implements Unbinder {
  private StationSelectAdapter.StationNormalHolder target;

  @UiThread
  public StationSelectAdapter$StationNormalHolder_ViewBinding(
      StationSelectAdapter.StationNormalHolder target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type throws here.
    target.station = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_station_normal, "field 'station'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_address_normal, "field 'address'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_count_normal, "field 'count'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_distance_normal, "field 'distance'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StationSelectAdapter.StationNormalHolder target = this.target;
    // After the first unbind the target is null, so a repeated call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.station = null;
    target.address = null;
    target.count = null;
    target.distance = null;
  }
}
