/*
 * Wires RollcallAvChat's text views, member grid and confirm button to views in its layout by id,
 * and sends clicks on the button to its onclick method. It keeps its own reference to the button
 * view so that unbind can detach the listener. unbind nulls every bound field and throws if it is
 * called a second time.
 */
package com.ralmevan.www.xfddy.activity.rollcall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmevan.www.xfddy.R;

public class RollcallAvChat_ViewBinding implements Unbinder {
  private RollcallAvChat target;

  private View btnSureView;

  @UiThread
  public RollcallAvChat_ViewBinding(RollcallAvChat target) {
    // Uses the activity's whole window as the root for the id lookups below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RollcallAvChat_ViewBinding(final RollcallAvChat target, View source) {
    this.target = target;

    target.mTvRank = Utils.findRequiredViewAsType(source, R.id.tv_rollcall_rank, "field 'mTvRank'", TextView.class);
    target.mTvStation = Utils.findRequiredViewAsType(source, R.id.tv_rollcall_detail_station, "field 'mTvStation'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_rollcall_detail_address, "field 'mTvAddress'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_rollcall_member, "field 'mRecyclerView'", RecyclerView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The button is found as a plain View first, so one object serves both the mBtnSure field and
    // the click listener; castView then checks that it is a Button.
    View view = Utils.findRequiredView(source, R.id.btn_sure_result, "field 'mBtnSure' and method 'onclick'");
    target.mBtnSure = Utils.castView(view, R.id.btn_sure_result, "field 'mBtnSure'", Button.class);
    btnSureView = view;
    // DebouncingOnClickListener ignores a burst of rapid clicks after the first, so a double tap
    // runs onclick once and opens the result screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RollcallAvChat target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRank = null;
    target.mTvStation = null;
    target.mTvAddress = null;
    target.mRecyclerView = null;
    target.tvContent = null;
    target.mBtnSure = null;

    // Removing the listener drops the button's link back to the activity once the bindings are
    // cleared.
    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
