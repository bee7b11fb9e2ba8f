/*
 * Fills HelperActivity's WebView, container and progress-bar fields from its view tree, and clears
 * them on unbind. unbind nulls the stored target first, so a repeat call throws
 * IllegalStateException.
 */
package com.ralmevan.www.xfddy.activity.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmevan.www.xfddy.R;

public class HelperActivity_ViewBinding implements Unbinder {
  private HelperActivity target;

  @UiThread
  public HelperActivity_ViewBinding(HelperActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelperActivity_ViewBinding(HelperActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another class, so a
    // mismatched layout fails at bind time, not on first use.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview_help, "field 'mWebView'", WebView.class);
    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_help_container, "field 'mFlContainer'", FrameLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_help, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelperActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mFlContainer = null;
    target.mProgressBar = null;
  }
}
