/*
 * Finds the three views that MainNormalActivity marks with @BindView in a root view and assigns
 * them to its fields. unbind releases them.
 */
package com.ralmevan.www.xfddy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmevan.www.xfddy.R;

public class MainNormalActivity_ViewBinding implements Unbinder {
  private MainNormalActivity target;

  @UiThread
  public MainNormalActivity_ViewBinding(MainNormalActivity target) {
    // Uses the window's decor view as the search root, so the views are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainNormalActivity_ViewBinding(MainNormalActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type, and the
    // field description names the field in that error.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.main_normal_radiogroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mTvUnread = Utils.findRequiredViewAsType(source, R.id.tv_normal_count, "field 'mTvUnread'", TextView.class);
    target.mTvUpdateDot = Utils.findRequiredViewAsType(source, R.id.tv_update_dot, "field 'mTvUpdateDot'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainNormalActivity target = this.target;
    // Binding can be cleared only once. target is nulled first, so a second unbind hits this check
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;
    target.mTvUnread = null;
    target.mTvUpdateDot = null;
  }
}
