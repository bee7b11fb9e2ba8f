/*
 * Assigns DispatchXfAdapter.StationHolder's fields from a row view and clears them again.
 * ButterKnife.bind in the holder constructor finds this class by the holder's class name. Its
 * constructor resolves each field by view id and expected type, and unbind nulls all of them along
 * with the target, so a later call fails.
 */
package com.ralmevan.www.xfddy.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmevan.www.xfddy.R;

public class DispatchXfAdapter$StationHolder_ViewBinding implements Unbinder {
  private DispatchXfAdapter.StationHolder target;

  @UiThread
  public DispatchXfAdapter$StationHolder_ViewBinding(DispatchXfAdapter.StationHolder target,
      View source) {
    this.target = target;

    // Throws if the row has no view with this id or the view has a different type; the field
    // description goes into the error text.
    target.station = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_station, "field 'station'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_address, "field 'address'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_count, "field 'count'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_distance, "field 'distance'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_station_check, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DispatchXfAdapter.StationHolder target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.station = null;
    target.address = null;
    target.count = null;
    target.distance = null;
    target.checkBox = null;
  }
}
