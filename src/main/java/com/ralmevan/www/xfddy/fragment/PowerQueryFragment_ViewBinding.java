/*
 * Fills PowerQueryFragment's search box and list fields from the root view by id, and nulls them
 * again on unbind. Both lookups fail with an error if the id is missing or the view has another
 * type, and unbind throws if the bindings were already cleared.
 */
package com.ralmevan.www.xfddy.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmevan.www.xfddy.R;

public class PowerQueryFragment_ViewBinding implements Unbinder {
  private PowerQueryFragment target;

  @UiThread
  public PowerQueryFragment_ViewBinding(PowerQueryFragment target, View source) {
    this.target = target;

    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchView_power, "field 'mSearchView'", SearchView.class);
    target.mRecyclerPower = Utils.findRequiredViewAsType(source, R.id.recycler_power, "field 'mRecyclerPower'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PowerQueryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeat call throws above.
    this.target = null;

    target.mSearchView = null;
    target.mRecyclerPower = null;
  }
}
