/*
 * Binds an edit-location activity's map, three image buttons, two text views and a confirm button
 * from a root view into the activity's fields. All four clickable views are routed to the
 * activity's single onViewClicked handler. The constructor needs the layout to exist already, and
 * unbind undoes every step and may run only once.
 */
package com.ralmevan.www.xfddy.activity.watermanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.ralmevan.www.xfddy.R;

public class EditWaterLocationActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; setting it to null is how a second unbind is
   * detected.
   */
  private EditWaterLocationActivity target;

  /**
   * These four view fields keep the clickable views only so that unbind can detach their
   * listeners.
   */
  private View view2131296807;

  private View view2131296806;

  private View view2131296804;

  private View view2131296413;

  @UiThread
  public EditWaterLocationActivity_ViewBinding(EditWaterLocationActivity target) {
    // With no explicit root, lookups search the whole window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditWaterLocationActivity_ViewBinding(final EditWaterLocationActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is absent from source or the view is of another type, so
    // the layout and the fields must stay in step.
    target.mLocationMap = Utils.findRequiredViewAsType(source, R.id.location_map, "field 'mLocationMap'", MapView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_relocation, "field 'mIvAddRelocation' and method 'onViewClicked'");
    target.mIvAddRelocation = Utils.castView(view, R.id.iv_add_relocation, "field 'mIvAddRelocation'", ImageView.class);
    view2131296807 = view;
    // The debouncing listener drops a click that arrives too soon after one already handled, which
    // guards against double taps; onViewClicked tells the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_narrow, "field 'mIvAddNarrow' and method 'onViewClicked'");
    target.mIvAddNarrow = Utils.castView(view, R.id.iv_add_narrow, "field 'mIvAddNarrow'", ImageView.class);
    view2131296806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_enlarge, "field 'mIvAddEnlarge' and method 'onViewClicked'");
    target.mIvAddEnlarge = Utils.castView(view, R.id.iv_add_enlarge, "field 'mIvAddEnlarge'", ImageView.class);
    view2131296804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two text views only display values, so they are found and cast without a listener.
    target.mTvMapaddress = Utils.findRequiredViewAsType(source, R.id.tv_mapaddress, "field 'mTvMapaddress'", TextView.class);
    target.mTvMaplatlng = Utils.findRequiredViewAsType(source, R.id.tv_maplatlng, "field 'mTvMaplatlng'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_sure, "field 'mBtnAddSure' and method 'onViewClicked'");
    target.mBtnAddSure = Utils.castView(view, R.id.btn_add_sure, "field 'mBtnAddSure'", Button.class);
    view2131296413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditWaterLocationActivity target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to views that belong to a layout that is
    // going away.
    target.mLocationMap = null;
    target.mIvAddRelocation = null;
    target.mIvAddNarrow = null;
    target.mIvAddEnlarge = null;
    target.mTvMapaddress = null;
    target.mTvMaplatlng = null;
    target.mBtnAddSure = null;

    // Removing each listener stops the views from holding the anonymous listeners, which capture
    // the activity.
    view2131296807.setOnClickListener(null);
    view2131296807 = null;
    view2131296806.setOnClickListener(null);
    view2131296806 = null;
    view2131296804.setOnClickListener(null);
    view2131296804 = null;
    view2131296413.setOnClickListener(null);
    view2131296413 = null;
  }
}
