/*
 * Binds KeyUnitActivity's relative layout, checkbox and NoScrollViewPager fields to views found by
 * id, and makes clicks on that layout call finishActivity through a DebouncingOnClickListener.
 * unbind nulls the three fields and removes the listener, and it throws IllegalStateException if
 * it is called again after the bindings are cleared.
 */
package com.ralmevan.www.xfddy.activity.keyunit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.view.NoScrollViewPager;

public class KeyUnitActivity_ViewBinding implements Unbinder {
  private KeyUnitActivity target;

  /**
   * Holds the clickable layout so that unbind can remove its listener after the field has been
   * nulled.
   */
  private View view2131297156;

  @UiThread
  public KeyUnitActivity_ViewBinding(KeyUnitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeyUnitActivity_ViewBinding(final KeyUnitActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, so an error raised for a missing
    // view identifies each binding that depends on it.
    view = Utils.findRequiredView(source, R.id.rl_keyunit, "field 'mRelativeLayout' and method 'finishActivity'");
    target.mRelativeLayout = Utils.castView(view, R.id.rl_keyunit, "field 'mRelativeLayout'", RelativeLayout.class);
    view2131297156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishActivity();
      }
    });
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_keyunit_map, "field 'mCheckBox'", CheckBox.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_keyunit, "field 'mViewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KeyUnitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRelativeLayout = null;
    target.mCheckBox = null;
    target.mViewPager = null;

    view2131297156.setOnClickListener(null);
    view2131297156 = null;
  }
}
