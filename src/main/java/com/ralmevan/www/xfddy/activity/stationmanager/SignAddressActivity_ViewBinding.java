/*
 * Binds SignAddressActivity's views and click handlers by resource id, and undoes the binding. The
 * constructor looks up four required views and stores them in the activity's fields. It then
 * attaches debounced click listeners to three more views, which call onLocationSaveClickListener,
 * onViewClicked and reLocation. unbind clears those fields and listeners and can run only once.
 */
package com.ralmevan.www.xfddy.activity.stationmanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.ralmevan.www.xfddy.R;

public class SignAddressActivity_ViewBinding implements Unbinder {
  private SignAddressActivity target;

  /**
   * Keeps each clickable view so unbind can remove its listener.
   */
  private View view2131297835;

  private View view2131297320;

  private View view2131296888;

  @UiThread
  public SignAddressActivity_ViewBinding(SignAddressActivity target) {
    // With no root given, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignAddressActivity_ViewBinding(final SignAddressActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup raises an error naming the field if the id is missing or the view has
    // another type.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapview_setLocation, "field 'mapView'", MapView.class);
    target.lvAddress = Utils.findRequiredViewAsType(source, R.id.lv_set_address, "field 'lvAddress'", ListView.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.sv_setLocation, "field 'mSearchView'", SearchView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_set_nodata, "field 'tvNodata'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure_address, "method 'onLocationSaveClickListener'");
    view2131297835 = view;
    // DebouncingOnClickListener drops repeat clicks that follow too quickly, so one quick double
    // tap confirms only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationSaveClickListener();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setlocationback, "method 'onViewClicked'");
    view2131297320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setcurrent_location, "method 'reLocation'");
    view2131296888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reLocation();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignAddressActivity target = this.target;
    // target is nulled just below, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.lvAddress = null;
    target.mSearchView = null;
    target.tvNodata = null;

    view2131297835.setOnClickListener(null);
    view2131297835 = null;
    view2131297320.setOnClickListener(null);
    view2131297320 = null;
    view2131296888.setOnClickListener(null);
    view2131296888 = null;
  }
}
