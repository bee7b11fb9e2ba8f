/*
 * Connects PersonManagerActivity to its layout. The constructor finds each required view under the
 * source view and stores it in the activity's fields, then attaches a debounced click listener to
 * ll_back that calls finishActivity. unbind nulls those fields and removes the listener.
 */
package com.ralmevan.www.xfddy.activity.personmanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmevan.www.xfddy.R;
import com.youth.banner.Banner;

public class PersonManagerActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private PersonManagerActivity target;

  /**
   * Kept so that unbind can remove the click listener it attached.
   */
  private View llBackView;

  @UiThread
  public PersonManagerActivity_ViewBinding(PersonManagerActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonManagerActivity_ViewBinding(final PersonManagerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_person_manager, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvPersonTitle = Utils.findRequiredViewAsType(source, R.id.tv_person_title, "field 'mTvPersonTitle'", TextView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_person, "field 'mBanner'", Banner.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.person_toolbar, "field 'toolbar'", Toolbar.class);
    target.ctlTitle = Utils.findRequiredViewAsType(source, R.id.person_layout, "field 'ctlTitle'", CollapsingToolbarLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'finishActivity'");
    llBackView = view;
    // A DebouncingOnClickListener ignores further clicks that arrive before the first one has been
    // handled, so rapid taps call finishActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonManagerActivity target = this.target;
    // Calling unbind twice fails here instead of clearing fields silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvPersonTitle = null;
    target.mBanner = null;
    target.toolbar = null;
    target.ctlTitle = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
