/*
 * Connects SiteSignRankFragment's date label, its list view and its setDateListener click handler
 * to views found by id in the fragment's layout. The constructor looks up each view and assigns it
 * straight to the target's fields. It keeps the clickable view so that unbind can detach the
 * listener. unbind clears everything again and may run only once.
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

public class SiteSignRankFragment_ViewBinding implements Unbinder {
  private SiteSignRankFragment target;

  /**
   * This holds the date label so unbind can remove the click listener from that same view.
   */
  private View view2131297821;

  @UiThread
  public SiteSignRankFragment_ViewBinding(final SiteSignRankFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_sitesign_time, "field 'mTvTime' and method 'setDateListener'");
    target.mTvTime = Utils.castView(view, R.id.tv_sitesign_time, "field 'mTvTime'", TextView.class);
    view2131297821 = view;
    // Each click the debouncing listener passes on reaches doClick, which calls the fragment's
    // setDateListener.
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
    SiteSignRankFragment target = this.target;
    // The target is set to null on the first unbind, so a second call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTime = null;
    target.mRecyclerView = null;

    view2131297821.setOnClickListener(null);
    view2131297821 = null;
  }
}
