/*
 * Wires up and releases the four views of a PersonalRankAdapter.MemberHolder: avatar, rank number,
 * name and attendance percentage. Each is looked up by id and cast, failing at once if missing or
 * of another type; unbind nulls them all and throws if called twice.
 */
package com.ralmevan.www.xfddy.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmevan.www.xfddy.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalRankAdapter$MemberHolder_ViewBinding implements Unbinder {
  private PersonalRankAdapter.MemberHolder target;

  @UiThread
  public PersonalRankAdapter$MemberHolder_ViewBinding(PersonalRankAdapter.MemberHolder target,
      View source) {
    this.target = target;

    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_rank_avatar, "field 'mIvAvatar'", CircleImageView.class);
    target.mTvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'mTvRank'", TextView.class);
    target.mTvRankunit = Utils.findRequiredViewAsType(source, R.id.tv_rankunit, "field 'mTvRankunit'", TextView.class);
    target.mTvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'mTvPercent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalRankAdapter.MemberHolder target = this.target;
    // Clearing target first marks the binding as used, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;
    target.mTvRank = null;
    target.mTvRankunit = null;
    target.mTvPercent = null;
  }
}
