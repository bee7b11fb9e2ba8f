/*
 * Binds the four child views of a ranking row to the holder's fields by layout id and clears them
 * again on unbind. The constructor fills every field from the row's root view. unbind may run only
 * once, because a second call finds no target and throws.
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

public class RankAdapter$MemberHolder_ViewBinding implements Unbinder {
  private RankAdapter.MemberHolder target;

  @UiThread
  public RankAdapter$MemberHolder_ViewBinding(RankAdapter.MemberHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field when the id is missing or the
    // view is of another type.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_rank_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'mTvRank'", TextView.class);
    target.mTvRankunit = Utils.findRequiredViewAsType(source, R.id.tv_rankunit, "field 'mTvRankunit'", TextView.class);
    target.mTvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'mTvPercent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankAdapter.MemberHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any repeated unbind stop at the guard rather than nulling
    // fields twice.
    this.target = null;

    target.mIvAvatar = null;
    target.mTvRank = null;
    target.mTvRankunit = null;
    target.mTvPercent = null;
  }
}
