/*
 * Connects RollcallResultActivity's annotated fields to views found in a source view and routes
 * taps on the submit button to its subRollcall method. Each lookup fails at bind time if the id is
 * missing or the view has the wrong type. unbind undoes every assignment and detaches the click
 * listener, and it may run only once.
 */
package com.ralmevan.www.xfddy.activity.rollcall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmevan.www.xfddy.R;

public class RollcallResultActivity_ViewBinding implements Unbinder {
  private RollcallResultActivity target;

  private View subRollcallView;

  @UiThread
  public RollcallResultActivity_ViewBinding(RollcallResultActivity target) {
    // With no source given, the views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RollcallResultActivity_ViewBinding(final RollcallResultActivity target, View source) {
    this.target = target;

    target.mTvRank = Utils.findRequiredViewAsType(source, R.id.tv_rollcall_result_rank, "field 'mTvRank'", TextView.class);
    target.mTvStation = Utils.findRequiredViewAsType(source, R.id.tv_rollcall_result_station, "field 'mTvStation'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_rollcall_result_address, "field 'mTvAddress'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_result_member, "field 'mRecyclerView'", RecyclerView.class);
    target.mRecyclerPic = Utils.findRequiredViewAsType(source, R.id.recyclerView_result_pic, "field 'mRecyclerPic'", RecyclerView.class);
    // Looked up as a plain View because the same view feeds both the mBtnSub field and the click
    // binding. It is kept in subRollcallView so unbind can detach the listener.
    View view = Utils.findRequiredView(source, R.id.btn_sure_submit, "field 'mBtnSub' and method 'subRollcall'");
    target.mBtnSub = Utils.castView(view, R.id.btn_sure_submit, "field 'mBtnSub'", Button.class);
    subRollcallView = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap produces a single
    // submit call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.subRollcall();
      }
    });
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_all_check, "field 'mCheckBox'", CheckBox.class);
    target.mTvEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'mTvEmptyText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RollcallResultActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRank = null;
    target.mTvStation = null;
    target.mTvAddress = null;
    target.mRecyclerView = null;
    target.mRecyclerPic = null;
    target.mBtnSub = null;
    target.mCheckBox = null;
    target.mTvEmptyText = null;

    // Removing the listener stops the button from calling back into the released activity.
    subRollcallView.setOnClickListener(null);
    subRollcallView = null;
  }
}
