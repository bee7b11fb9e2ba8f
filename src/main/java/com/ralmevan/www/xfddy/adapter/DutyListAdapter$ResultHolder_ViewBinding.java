/*
 * Binds DutyListAdapter.ResultHolder's name, result, avatar and checkbox fields to views in a row,
 * and clears them on unbind. ButterKnife.bind inside the holder constructor locates this class by
 * the holder's class name and calls its constructor.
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

public class DutyListAdapter$ResultHolder_ViewBinding implements Unbinder {
  private DutyListAdapter.ResultHolder target;

  @UiThread
  public DutyListAdapter$ResultHolder_ViewBinding(DutyListAdapter.ResultHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and names the field in
    // the message.
    target.mTvResultUser = Utils.findRequiredViewAsType(source, R.id.tv_result_username, "field 'mTvResultUser'", TextView.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_result_avatar, "field 'mIvAvatar'", CircleImageView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_user_check, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DutyListAdapter.ResultHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvResultUser = null;
    target.mTvResult = null;
    target.mIvAvatar = null;
    target.checkBox = null;
  }
}
