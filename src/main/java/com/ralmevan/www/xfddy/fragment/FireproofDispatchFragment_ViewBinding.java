/*
 * Generated ButterKnife binder for the dispatch fragment. It stores the map view and the search
 * view in the fragment's fields, and routes clicks on three image views to the fragment's
 * onClickable, passing the clicked view. The three views are kept in fields so unbind can detach
 * their listeners and drop every reference.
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

public class FireproofDispatchFragment_ViewBinding implements Unbinder {
  private FireproofDispatchFragment target;

  /**
   * These three view fields exist only so unbind can reach the views again to remove their click
   * listeners.
   */
  private View view2131296833;

  private View view2131296831;

  private View view2131296829;

  @UiThread
  public FireproofDispatchFragment_ViewBinding(final FireproofDispatchFragment target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.dispatch_mapview_fire, "field 'mapView'", MapView.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.dispatch_fire_searchView, "field 'mSearchView'", SearchView.class);
    View view = Utils.findRequiredView(source, R.id.iv_dispatch_relocation, "method 'onClickable'");
    view2131296833 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession. All three
    // views share onClickable, which must tell them apart by the view argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickable(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dispatch_narrow, "method 'onClickable'");
    view2131296831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickable(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dispatch_enlarge, "method 'onClickable'");
    view2131296829 = view;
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
    FireproofDispatchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.mSearchView = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the released fragment.
    view2131296833.setOnClickListener(null);
    view2131296833 = null;
    view2131296831.setOnClickListener(null);
    view2131296831 = null;
    view2131296829.setOnClickListener(null);
    view2131296829 = null;
  }
}
