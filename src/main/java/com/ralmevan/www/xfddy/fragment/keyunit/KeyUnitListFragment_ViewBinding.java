/*
 * Fills the six view fields of a KeyUnitListFragment from its inflated layout and later clears
 * them. The constructor looks up each view by id and casts it to its field's type through
 * findRequiredViewAsType. unbind sets every field and the stored target to null, so a second call
 * throws IllegalStateException.
 */
package com.ralmevan.www.xfddy.fragment.keyunit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmevan.www.xfddy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class KeyUnitListFragment_ViewBinding implements Unbinder {
  private KeyUnitListFragment target;

  @UiThread
  public KeyUnitListFragment_ViewBinding(KeyUnitListFragment target, View source) {
    this.target = target;

    // Each lookup passes its field's name, so a missing or mistyped view is reported by that name.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_keyunit_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_search_block, "field 'mLinearLayout'", LinearLayout.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_keyunitlist, "field 'mSearchView'", SearchView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_keyunit, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.ivRule = Utils.findRequiredViewAsType(source, R.id.iv_select_rule, "field 'ivRule'", ImageView.class);
    target.mFloatingActionButton = Utils.findRequiredViewAsType(source, R.id.fa_add_unit, "field 'mFloatingActionButton'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeyUnitListFragment target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mLinearLayout = null;
    target.mSearchView = null;
    target.mRefreshLayout = null;
    target.ivRule = null;
    target.mFloatingActionButton = null;
  }
}
