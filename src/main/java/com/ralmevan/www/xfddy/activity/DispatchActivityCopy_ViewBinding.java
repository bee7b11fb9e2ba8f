/*
 * Binds DispatchActivityCopy's relative layout, check box and view pager to their views. The
 * relative layout is also the click target that calls back(). unbind clears the fields, removes
 * the click listener and may run only once.
 */
package com.ralmevan.www.xfddy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmevan.www.xfddy.R;

public class DispatchActivityCopy_ViewBinding implements Unbinder {
  private DispatchActivityCopy target;

  private View rlDispatchAdjust;

  @UiThread
  public DispatchActivityCopy_ViewBinding(DispatchActivityCopy target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DispatchActivityCopy_ViewBinding(final DispatchActivityCopy target, View source) {
    this.target = target;

    View view;
    // One view serves as both a field and a click target. findRequiredView fetches it, and
    // castView checks its type before assignment.
    view = Utils.findRequiredView(source, R.id.rl_dispatch_adjust, "field 'mRelativeLayout' and method 'back'");
    target.mRelativeLayout = Utils.castView(view, R.id.rl_dispatch_adjust, "field 'mRelativeLayout'", RelativeLayout.class);
    rlDispatchAdjust = view;
    // Clicks pass through the debouncing listener, so a quick double tap calls back() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_dispatch, "field 'mCheckBox'", CheckBox.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_dispatch_adjust, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DispatchActivityCopy target = this.target;
    // Throws if unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRelativeLayout = null;
    target.mCheckBox = null;
    target.mViewPager = null;

    // Removing the listener drops the reference from the clicked view back to the activity.
    rlDispatchAdjust.setOnClickListener(null);
    rlDispatchAdjust = null;
  }
}
