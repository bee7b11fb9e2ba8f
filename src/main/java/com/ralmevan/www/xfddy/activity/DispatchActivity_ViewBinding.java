/*
 * Connects DispatchActivity's view fields and click handlers to views found under one root, which
 * is the window's decor view by default. Each view is looked up by id and is required: a missing
 * view, or one of the wrong type, stops binding with an error that names the field or method.
 * Clicks pass through DebouncingOnClickListener. unbind clears everything once, and a second call
 * throws.
 */
package com.ralmevan.www.xfddy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.ralmevan.www.xfddy.R;

/**
 * Binds DispatchActivity's views: the search row, the map and the fire-point icon, the back button
 * to back() and the three map buttons to onClickable().
 */
public class DispatchActivity_ViewBinding implements Unbinder {
  /**
   * The target is null after unbind, and that is how a repeated unbind is detected.
   */
  private DispatchActivity target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View viewBack;

  private View viewEnlarge;

  private View viewNarrow;

  private View viewRelocation;

  @UiThread
  public DispatchActivity_ViewBinding(DispatchActivity target) {
    // Binding against the decor view requires setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DispatchActivity_ViewBinding(final DispatchActivity target, View source) {
    this.target = target;

    // This variable is reused for each clickable view, so each view is saved in its own field
    // before the variable moves on.
    View view;
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.dispatch_searchView, "field 'mSearchView'", SearchView.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", Button.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.dispatch_mapview, "field 'mapView'", MapView.class);
    target.ivGis = Utils.findRequiredViewAsType(source, R.id.iv_gis, "field 'ivGis'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dispatch_enlarge, "method 'onClickable'");
    viewEnlarge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The enlarge, narrow and relocation buttons share onClickable, which receives the clicked
        // view so it can tell them apart.
        target.onClickable(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dispatch_narrow, "method 'onClickable'");
    viewNarrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickable(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dispatch_relocation, "method 'onClickable'");
    viewRelocation = view;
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
    DispatchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second call fails at the check above instead of touching
    // views that are already released.
    this.target = null;

    target.mSearchView = null;
    target.btnSearch = null;
    target.mapView = null;
    target.ivGis = null;

    // The listeners are removed so the views no longer hold the activity through their click
    // callbacks.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewEnlarge.setOnClickListener(null);
    viewEnlarge = null;
    viewNarrow.setOnClickListener(null);
    viewNarrow = null;
    viewRelocation.setOnClickListener(null);
    viewRelocation = null;
  }
}
