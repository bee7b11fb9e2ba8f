/*
 * Binds MessageCenterActivity's tab layout and view pager fields to views inside a source view.
 * unbind clears them and may run only once.
 */
package com.ralmevan.www.xfddy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmevan.www.xfddy.R;

public class MessageCenterActivity_ViewBinding implements Unbinder {
  private MessageCenterActivity target;

  @UiThread
  public MessageCenterActivity_ViewBinding(MessageCenterActivity target) {
    // Uses the window's decor view as the search root. The activity's two-argument bind call uses
    // the other constructor with its own view instead.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageCenterActivity_ViewBinding(MessageCenterActivity target, View source) {
    this.target = target;

    target.mTabNotice = Utils.findRequiredViewAsType(source, R.id.tab_notice, "field 'mTabNotice'", TabLayout.class);
    target.mVpNotice = Utils.findRequiredViewAsType(source, R.id.vp_notice, "field 'mVpNotice'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCenterActivity target = this.target;
    // Throws if unbind already ran, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabNotice = null;
    target.mVpNotice = null;
  }
}
