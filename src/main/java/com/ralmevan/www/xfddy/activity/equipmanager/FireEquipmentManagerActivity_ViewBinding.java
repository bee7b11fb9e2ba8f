/*
 * Connects FireEquipmentManagerActivity's annotated fields to views found by id and sends clicks
 * on the back layout and on the notice icon to onViewClicked. unbind removes both listeners and
 * clears the fields.
 */
package com.ralmevan.www.xfddy.activity.equipmanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.view.safewebview.SafeWebView;

public class FireEquipmentManagerActivity_ViewBinding implements Unbinder {
  private FireEquipmentManagerActivity target;

  private View backView;

  private View noticeView;

  @UiThread
  public FireEquipmentManagerActivity_ViewBinding(FireEquipmentManagerActivity target) {
    // With no view given, the window's decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FireEquipmentManagerActivity_ViewBinding(final FireEquipmentManagerActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing or, for the typed ones, when the view has
    // another class, so a layout mismatch fails during binding.
    view = Utils.findRequiredView(source, R.id.rl_equipmentmanager_back, "field 'mRlEquipmentmanagerBack' and method 'onViewClicked'");
    target.mRlEquipmentmanagerBack = Utils.castView(view, R.id.rl_equipmentmanager_back, "field 'mRlEquipmentmanagerBack'", RelativeLayout.class);
    backView = view;
    // The debouncing listener ignores a click that comes right after another, so a double tap does
    // not run the back logic twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets onViewClicked tell the two sources apart by id.
        target.onViewClicked(p0);
      }
    });
    target.mWebviewEquipmentmanager = Utils.findRequiredViewAsType(source, R.id.webview_equipmentmanager, "field 'mWebviewEquipmentmanager'", SafeWebView.class);
    target.mPbWebview = Utils.findRequiredViewAsType(source, R.id.pb_webview, "field 'mPbWebview'", ProgressBar.class);
    target.mTvEquipmentmanagerBaseTitle = Utils.findRequiredViewAsType(source, R.id.tv_equipmentmanager_base_title, "field 'mTvEquipmentmanagerBaseTitle'", TextView.class);
    target.mViewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'mViewBg'");
    // The notice icon is bound only as a click source and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_equipmentmanager_notice, "method 'onViewClicked'");
    noticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FireEquipmentManagerActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlEquipmentmanagerBack = null;
    target.mWebviewEquipmentmanager = null;
    target.mPbWebview = null;
    target.mTvEquipmentmanagerBaseTitle = null;
    target.mViewBg = null;

    // Both listeners are removed so that the views no longer reach the activity through them.
    backView.setOnClickListener(null);
    backView = null;
    noticeView.setOnClickListener(null);
    noticeView = null;
  }
}
