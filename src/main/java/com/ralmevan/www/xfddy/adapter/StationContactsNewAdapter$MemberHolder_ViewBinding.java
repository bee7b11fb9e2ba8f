/*
 * Binds the five row views of a member list holder by id and clears them again. The constructor
 * looks up each view in the row, checks its type and stores it in the matching holder field.
 * unbind then nulls those fields and drops the holder reference, so a binding can be unbound only
 * once.
 */
package com.ralmevan.www.xfddy.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmevan.www.xfddy.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class StationContactsNewAdapter$MemberHolder_ViewBinding implements Unbinder {
  private StationContactsNewAdapter.MemberHolder target;

  @UiThread
  public StationContactsNewAdapter$MemberHolder_ViewBinding(StationContactsNewAdapter.MemberHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted field name goes into that error message.
    target.memberAvatar = Utils.findRequiredViewAsType(source, R.id.iv_station_memebe_ravatar, "field 'memberAvatar'", CircleImageView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_memberedit, "field 'ivEdit'", ImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delmember, "field 'ivDelete'", ImageView.class);
    target.memberName = Utils.findRequiredViewAsType(source, R.id.tv_memebername, "field 'memberName'", TextView.class);
    target.memberPost = Utils.findRequiredViewAsType(source, R.id.tv_memeberPost, "field 'memberPost'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StationContactsNewAdapter.MemberHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.memberAvatar = null;
    target.ivEdit = null;
    target.ivDelete = null;
    target.memberName = null;
    target.memberPost = null;
  }
}
