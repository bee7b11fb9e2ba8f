/*
 * Connects SiteRollcallFragment to its layout: it finds the site date label and the recycler by
 * id, stores them in the fragment's fields, and sends debounced label clicks to setDateListener.
 * unbind reverses this by nulling the fields and detaching the click listener.
 */
package com.ralmevan.www.xfddy.fragment.homepage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.view.EmptyRecyclerView;

public class SiteRollcallFragment_ViewBinding implements Unbinder {
  private SiteRollcallFragment target;

  private View view2131297821;

  @UiThread
  public SiteRollcallFragment_ViewBinding(final SiteRollcallFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if source lacks tv_sitesign_time.
    view = Utils.findRequiredView(source, R.id.tv_sitesign_time, "field 'mTvTime' and method 'setDateListener'");
    target.mTvTime = Utils.castView(view, R.id.tv_sitesign_time, "field 'mTvTime'", TextView.class);
    // Kept so that unbind can remove the label's click listener.
    view2131297821 = view;
    // DebouncingOnClickListener ignores rapid repeat taps before calling doClick.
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
    SiteRollcallFragment target = this.target;
    // The target is cleared on the first call, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTime = null;
    target.mRecyclerView = null;

    view2131297821.setOnClickListener(null);
    view2131297821 = null;
  }
}
