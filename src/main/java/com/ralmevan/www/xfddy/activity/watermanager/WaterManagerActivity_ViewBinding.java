/*
 * Binds the water map screen's views to WaterManagerActivity fields and click handlers, and
 * releases them in unbind(). The distance button calls chooseDistancr(). The add, relocation,
 * narrow and enlarge views all share onClickable(View), which receives the clicked view so the
 * activity can tell them apart by id. Construction fails with an exception if any of the ids is
 * missing from the layout.
 */
package com.ralmevan.www.xfddy.activity.watermanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.ralmevan.www.xfddy.R;

public class WaterManagerActivity_ViewBinding implements Unbinder {
  private WaterManagerActivity target;

  /**
   * Kept only so unbind() can detach listeners; the relocation, narrow and enlarge views have no
   * field on the activity.
   */
  private View viewBtnDistance;
  private View viewBtnAddwater;
  private View viewIvRelocation;
  private View viewIvNarrow;
  private View viewIvEnlarge;

  @UiThread
  public WaterManagerActivity_ViewBinding(WaterManagerActivity target) {
    // Uses the decor view as root, so this form needs the activity's content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaterManagerActivity_ViewBinding(final WaterManagerActivity target, View source) {
    this.target = target;

    target.watermap = Utils.findRequiredViewAsType(source, R.id.watermap, "field 'watermap'", MapView.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchView'", SearchView.class);
    target.mllSearch = Utils.findRequiredViewAsType(source, R.id.ll_water_search, "field 'mllSearch'", LinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.btn_distance, "field 'mBtnDistance' and method 'chooseDistancr'");
    // btn_distance must be a Button in the layout; castView throws an exception naming the field
    // if it has another type.
    target.mBtnDistance = Utils.castView(view, R.id.btn_distance, "field 'mBtnDistance'", Button.class);
    viewBtnDistance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseDistancr();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_addwater, "field 'mBtnAddwater' and method 'onClickable'");
    // The add control must be an ImageView despite its Btn name, because the cast requires that
    // type.
    target.mBtnAddwater = Utils.castView(view, R.id.btn_addwater, "field 'mBtnAddwater'", ImageView.class);
    viewBtnAddwater = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, which is the only way onClickable can know which of the four
        // views fired.
        target.onClickable(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_relocation, "method 'onClickable'");
    viewIvRelocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickable(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_narrow, "method 'onClickable'");
    viewIvNarrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickable(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_enlarge, "method 'onClickable'");
    viewIvEnlarge = view;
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
    WaterManagerActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.watermap = null;
    target.mSearchView = null;
    target.mllSearch = null;
    target.mBtnDistance = null;
    target.mBtnAddwater = null;

    // Listener removal covers all five click views, including the three that have no activity
    // field.
    viewBtnDistance.setOnClickListener(null);
    viewBtnDistance = null;
    viewBtnAddwater.setOnClickListener(null);
    viewBtnAddwater = null;
    viewIvRelocation.setOnClickListener(null);
    viewIvRelocation = null;
    viewIvNarrow.setOnClickListener(null);
    viewIvNarrow = null;
    viewIvEnlarge.setOnClickListener(null);
    viewIvEnlarge = null;
  }
}
