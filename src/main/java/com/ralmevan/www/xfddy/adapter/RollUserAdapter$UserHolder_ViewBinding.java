/*
 * Wires a RollUserAdapter.UserHolder to its item view: the avatar, the name label and the
 * clickable row layout are found by id. unbind sets them back to null.
 */
package com.ralmevan.www.xfddy.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmevan.www.xfddy.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RollUserAdapter$UserHolder_ViewBinding implements Unbinder {
  private RollUserAdapter.UserHolder target;

  @UiThread
  public RollUserAdapter$UserHolder_ViewBinding(RollUserAdapter.UserHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the id is absent or the view is not a
    // CircleImageView.
    target.mRollAvatar = Utils.findRequiredViewAsType(source, R.id.iv_rollcall_avatar, "field 'mRollAvatar'", CircleImageView.class);
    target.mRollUserName = Utils.findRequiredViewAsType(source, R.id.tv_rollcall_username, "field 'mRollUserName'", TextView.class);
    target.rlRollcall = Utils.findRequiredViewAsType(source, R.id.rl_rollcall, "field 'rlRollcall'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RollUserAdapter.UserHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so the null check above can catch a repeated call.
    this.target = null;

    target.mRollAvatar = null;
    target.mRollUserName = null;
    target.rlRollcall = null;
  }
}
