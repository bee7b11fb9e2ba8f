/*
 * ButterKnife binding for StationContactsAdapter.MemberHolder: the constructor finds each of the
 * five required views in the row and assigns it to the matching holder field, and unbind clears
 * them. A missing id or a view of the wrong type makes the required lookup throw, with the quoted
 * field description in the message. unbind may run only once per binding.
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

public class StationContactsAdapter$MemberHolder_ViewBinding implements Unbinder {
  private StationContactsAdapter.MemberHolder target;

  @UiThread
  public StationContactsAdapter$MemberHolder_ViewBinding(StationContactsAdapter.MemberHolder target, View source) {
    this.target = target;

    // The quoted string only labels the field in the exception message if the lookup fails.
    target.memberAvatar = Utils.findRequiredViewAsType(source, R.id.iv_station_memebe_ravatar, "field 'memberAvatar'", CircleImageView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_memberedit, "field 'ivEdit'", ImageView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delmember, "field 'ivDelete'", ImageView.class);
    target.memberName = Utils.findRequiredViewAsType(source, R.id.tv_memebername, "field 'memberName'", TextView.class);
    target.memberPost = Utils.findRequiredViewAsType(source, R.id.tv_memeberPost, "field 'memberPost'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StationContactsAdapter.MemberHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so this binding no longer keeps the holder
    // reachable.
    this.target = null;

    target.memberAvatar = null;
    target.ivEdit = null;
    target.ivDelete = null;
    target.memberName = null;
    target.memberPost = null;
  }
}
