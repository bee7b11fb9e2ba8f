/*
 * Connects AlarmDispatchFragment to its layout. The constructor copies the map view and search
 * view into the fragment's fields and sends clicks on the relocate, zoom-out and zoom-in controls
 * to target.onClickable. unbind reverses this by clearing the fields and detaching the listeners,
 * and it may run only once per binding.
 */
package com.ralmevan.www.xfddy.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.ralmevan.www.xfddy.R;

public class AlarmDispatchFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call detects that null.
   */
  private AlarmDispatchFragment target;

  /**
   * Each clickable view is kept so unbind can remove its listener later.
   */
  private View viewRelocation;
  private View viewNarrow;
  private View viewEnlarge;

  @UiThread
  public AlarmDispatchFragment_ViewBinding(final AlarmDispatchFragment target, View source) {
    this.target = target;

    // Both lookups throw if the id is absent from source or has another type, so the layout must
    // contain these views.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.dispatch_alarm_mapview, "field 'mapView'", MapView.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.dispatch_alarm_searchView, "field 'mSearchView'", SearchView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_dispatch_relocation_alarm, "method 'onClickable'");
    viewRelocation = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
    // been handled, so one tap gives one onClickable call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickable(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dispatch_narrow_alarm, "method 'onClickable'");
    viewNarrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickable(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dispatch_enlarge_alarm, "method 'onClickable'");
    viewEnlarge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickable(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmDispatchFragment target = this.target;
    // Calling unbind twice throws, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are cleared first, so it stops holding the destroyed views.
    target.mapView = null;
    target.mSearchView = null;

    // Listeners are detached before the references are dropped, so the views no longer point back
    // to the fragment.
    viewRelocation.setOnClickListener(null);
    viewRelocation = null;
    viewNarrow.setOnClickListener(null);
    viewNarrow = null;
    viewEnlarge.setOnClickListener(null);
    viewEnlarge = null;
  }
}
