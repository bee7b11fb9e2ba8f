/*
 * Binds five views from the sign-history layout into HistroySignFragment's fields and clears them
 * again. The constructor looks up each view in source by id; Butter Knife's required lookups throw
 * if a view is missing or has a different type. The binding is single-use: unbind must follow the
 * constructor exactly once.
 */
package com.ralmevan.www.xfddy.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmevan.www.xfddy.R;

public class HistroySignFragment_ViewBinding implements Unbinder {
  private HistroySignFragment target;

  @UiThread
  public HistroySignFragment_ViewBinding(HistroySignFragment target, View source) {
    this.target = target;

    target.mTvHistroyMorning = Utils.findRequiredViewAsType(source, R.id.tv_histroy_morning, "field 'mTvHistroyMorning'", TextView.class);
    target.mTvMorningStatue = Utils.findRequiredViewAsType(source, R.id.tv_morning_statue, "field 'mTvMorningStatue'", TextView.class);
    target.mTvHistroyAfternoon = Utils.findRequiredViewAsType(source, R.id.tv_histroy_afternoon, "field 'mTvHistroyAfternoon'", TextView.class);
    target.mTvAfternoonStatue = Utils.findRequiredViewAsType(source, R.id.tv_afternoon_statue, "field 'mTvAfternoonStatue'", TextView.class);
    target.mRlSignHistroy = Utils.findRequiredViewAsType(source, R.id.rl_sign_histroy, "field 'mRlSignHistroy'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistroySignFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a second unbind call fail at the null check
    // above instead of silently repeating.
    this.target = null;

    target.mTvHistroyMorning = null;
    target.mTvMorningStatue = null;
    target.mTvHistroyAfternoon = null;
    target.mTvAfternoonStatue = null;
    target.mRlSignHistroy = null;
  }
}
