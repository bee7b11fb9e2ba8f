/*
 * Sets RollcallFragment's recycler field from the root view by id and nulls it on unbind. The view
 * found must be an EmptyRecyclerView, and a second unbind throws because the target is gone.
 */
package com.ralmevan.www.xfddy.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.view.EmptyRecyclerView;

public class RollcallFragment_ViewBinding implements Unbinder {
  private RollcallFragment target;

  @UiThread
  public RollcallFragment_ViewBinding(RollcallFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_rollcall_vedio, "field 'mRecyclerView'", EmptyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RollcallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field so unbind works once only.
    this.target = null;

    target.mRecyclerView = null;
  }
}
