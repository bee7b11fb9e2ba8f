/*
 * Generated ButterKnife binder that finds the fragment's search view and list by id in the given
 * layout and stores them in its fields; unbind sets both fields back to null.
 */
package com.ralmevan.www.xfddy.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.view.EmptyRecyclerView;

public class FireHistroyQueryFragment_ViewBinding implements Unbinder {
  private FireHistroyQueryFragment target;

  @UiThread
  public FireHistroyQueryFragment_ViewBinding(FireHistroyQueryFragment target, View source) {
    this.target = target;

    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchView_histroy, "field 'mSearchView'", SearchView.class);
    target.mRecyclerPower = Utils.findRequiredViewAsType(source, R.id.recycler_histroy, "field 'mRecyclerPower'", EmptyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FireHistroyQueryFragment target = this.target;
    // A second unbind throws, because the first already released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchView = null;
    target.mRecyclerPower = null;
  }
}
