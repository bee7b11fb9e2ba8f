/*
 * Connects CurrentSignFragment's annotated fields to views found in the inflated layout and routes
 * clicks on the sign area to signClick. ButterKnife.bind creates it, and unbind reverses every
 * field assignment and removes the listener.
 */
package com.ralmevan.www.xfddy.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmevan.www.xfddy.R;

public class CurrentSignFragment_ViewBinding implements Unbinder {
  private CurrentSignFragment target;

  /**
   * Kept so unbind can detach the click listener from the ll_sign view.
   */
  private View view2131296843;

  @UiThread
  public CurrentSignFragment_ViewBinding(final CurrentSignFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the string
    // names the field in that error.
    target.mTvWorktime = Utils.findRequiredViewAsType(source, R.id.tv_worktime, "field 'mTvWorktime'", TextView.class);
    target.mTvWorkstatue = Utils.findRequiredViewAsType(source, R.id.tv_workstatue, "field 'mTvWorkstatue'", TextView.class);
    target.mLlLine = Utils.findRequiredViewAsType(source, R.id.ll_line, "field 'mLlLine'", LinearLayout.class);
    target.mTvOfftime = Utils.findRequiredViewAsType(source, R.id.tv_offtime, "field 'mTvOfftime'", TextView.class);
    target.mLlOff = Utils.findRequiredViewAsType(source, R.id.ll_off, "field 'mLlOff'", LinearLayout.class);
    target.mTvOffstatue = Utils.findRequiredViewAsType(source, R.id.tv_offstatue, "field 'mTvOffstatue'", TextView.class);
    target.mTvSigntime = Utils.findRequiredViewAsType(source, R.id.tv_signtime, "field 'mTvSigntime'", TextView.class);
    // ll_sign is looked up once and serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.ll_sign, "field 'mLlSign' and method 'signClick'");
    target.mLlSign = Utils.castView(view, R.id.ll_sign, "field 'mLlSign'", LinearLayout.class);
    view2131296843 = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap calls signClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signClick();
      }
    });
    target.mTvLocationRange = Utils.findRequiredViewAsType(source, R.id.tv_location_range, "field 'mTvLocationRange'", TextView.class);
    target.mTvSignstatue = Utils.findRequiredViewAsType(source, R.id.tv_signstatue, "field 'mTvSignstatue'", TextView.class);
    target.mLlLocationRange = Utils.findRequiredViewAsType(source, R.id.ll_location_range, "field 'mLlLocationRange'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurrentSignFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvWorktime = null;
    target.mTvWorkstatue = null;
    target.mLlLine = null;
    target.mTvOfftime = null;
    target.mLlOff = null;
    target.mTvOffstatue = null;
    target.mTvSigntime = null;
    target.mLlSign = null;
    target.mTvLocationRange = null;
    target.mTvSignstatue = null;
    target.mLlLocationRange = null;

    // Detaching the listener stops it from holding the fragment through the view.
    view2131296843.setOnClickListener(null);
    view2131296843 = null;
  }
}
