/*
 * Connects TodaySignNapActivity's date text view and list view to its layout, and routes clicks on
 * the date view to setDateListener. The date view is kept so unbind can remove its click listener
 * and null both fields.
 */
package com.ralmevan.www.xfddy.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.view.EmptyRecyclerView;

public class TodaySignNapActivity_ViewBinding implements Unbinder {
  private TodaySignNapActivity target;

  /**
   * Kept only so unbind can remove the click listener it set on the date view.
   */
  private View dateView;

  @UiThread
  public TodaySignNapActivity_ViewBinding(TodaySignNapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TodaySignNapActivity_ViewBinding(TodaySignNapActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so the error message names both.
    view = Utils.findRequiredView(source, R.id.tv_sitesign_time, "field 'mTvTime' and method 'setDateListener'");
    target.mTvTime = Utils.castView(view, R.id.tv_sitesign_time, "field 'mTvTime'", TextView.class);
    dateView = view;
    // The debouncing listener ignores clicks that come too close together, so one tap opens one
    // date picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDateListener();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_site_rank, "field 'mRecyclerView'", EmptyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodaySignNapActivity target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTime = null;
    target.mRecyclerView = null;

    // The listener holds the activity, so it is removed before the view reference is dropped.
    dateView.setOnClickListener(null);
    dateView = null;
  }
}
