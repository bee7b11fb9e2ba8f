/*
 * Connects a StationSelectAdapter.StationHolder to the views inside its item view and disconnects
 * them again. The constructor looks up five views by id, each required and cast to its expected
 * type, and stores them in the holder's fields. unbind nulls those fields and drops the holder
 * reference, so a second call throws.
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

public class StationSelectAdapter$StationHolder_ViewBinding implements Unbinder {
  private StationSelectAdapter.StationHolder target;

  @UiThread
  public StationSelectAdapter$StationHolder_ViewBinding(StationSelectAdapter.StationHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the item view, naming the quoted
    // field in its message.
    target.station = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_station, "field 'station'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_address, "field 'address'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_count, "field 'count'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_distance, "field 'distance'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_station_check, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StationSelectAdapter.StationHolder target = this.target;
    // The target is nulled on the first unbind, so this guard turns a repeated unbind into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.station = null;
    target.address = null;
    target.count = null;
    target.distance = null;
    target.checkBox = null;
  }
}
