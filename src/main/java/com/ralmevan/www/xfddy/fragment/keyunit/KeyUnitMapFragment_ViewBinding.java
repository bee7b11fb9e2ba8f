/*
 * Binds the search view, search block and filter icon of a KeyUnitMapFragment by id from its
 * layout, and unbind sets those three fields and the target to null. Calling unbind a second time
 * throws IllegalStateException.
 */
package com.ralmevan.www.xfddy.fragment.keyunit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmevan.www.xfddy.R;

public class KeyUnitMapFragment_ViewBinding implements Unbinder {
  private KeyUnitMapFragment target;

  @UiThread
  public KeyUnitMapFragment_ViewBinding(KeyUnitMapFragment target, View source) {
    this.target = target;

    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_keyunitmap, "field 'mSearchView'", SearchView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_map_search, "field 'mLinearLayout'", LinearLayout.class);
    target.ivRule = Utils.findRequiredViewAsType(source, R.id.iv_map_rule, "field 'ivRule'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeyUnitMapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the same binding cannot be unbound twice.
    this.target = null;

    target.mSearchView = null;
    target.mLinearLayout = null;
    target.ivRule = null;
  }
}
