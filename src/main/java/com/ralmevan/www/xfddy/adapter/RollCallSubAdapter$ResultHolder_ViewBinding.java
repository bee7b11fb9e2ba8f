/*
 * Wires a RollCallSubAdapter.ResultHolder to its item view by looking up the name label, the
 * avatar and the checkbox by id. unbind clears those fields so the holder no longer keeps the
 * views.
 */
package com.ralmevan.www.xfddy.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmevan.www.xfddy.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RollCallSubAdapter$ResultHolder_ViewBinding implements Unbinder {
  private RollCallSubAdapter.ResultHolder target;

  @UiThread
  public RollCallSubAdapter$ResultHolder_ViewBinding(RollCallSubAdapter.ResultHolder target,
      View source) {
    this.target = target;

    // If an id is missing or the view has the wrong type, findRequiredViewAsType throws
    // IllegalStateException, and the message names the field.
    target.mTvResultUser = Utils.findRequiredViewAsType(source, R.id.tv_result_username, "field 'mTvResultUser'", TextView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_result_avatar, "field 'mIvAvatar'", CircleImageView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_user_check, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RollCallSubAdapter.ResultHolder target = this.target;
    // unbind works only once; a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a repeated or re-entrant call is caught by the
    // check above.
    this.target = null;

    target.mTvResultUser = null;
    target.mIvAvatar = null;
    target.checkBox = null;
  }
}
