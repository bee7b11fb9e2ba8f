/*
 * Connects RollcallInfoActivity's history list field to the recycler view with id
 * recycler_rollcall_histroy and nulls it on unbind. The one-argument constructor, which
 * ButterKnife.bind(this) uses for an activity, searches the activity's decor view.
 */
package com.ralmevan.www.xfddy.activity.rollcall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmevan.www.xfddy.R;

public class RollcallInfoActivity_ViewBinding implements Unbinder {
  private RollcallInfoActivity target;

  @UiThread
  public RollcallInfoActivity_ViewBinding(RollcallInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RollcallInfoActivity_ViewBinding(RollcallInfoActivity target, View source) {
    this.target = target;

    // Throws an exception naming mRecyclerView if the id is absent or the view is not a
    // RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_rollcall_histroy, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RollcallInfoActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
