/*
 * Copies the arc progress bar and the recycler view from the inflated layout into
 * DaystatisticsFragment's fields, and unbind clears them again exactly once.
 */
package com.ralmevan.www.xfddy.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.view.EmptyRecyclerView;
import com.lz.widgetlib.ColorArcProgressBar;

public class DaystatisticsFragment_ViewBinding implements Unbinder {
  private DaystatisticsFragment target;

  @UiThread
  public DaystatisticsFragment_ViewBinding(DaystatisticsFragment target, View source) {
    this.target = target;

    // Throws if either id is missing from source or has a different type.
    target.donutProgress = Utils.findRequiredViewAsType(source, R.id.donut_progress, "field 'donutProgress'", ColorArcProgressBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_count, "field 'mRecyclerView'", EmptyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DaystatisticsFragment target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.donutProgress = null;
    target.mRecyclerView = null;
  }
}
