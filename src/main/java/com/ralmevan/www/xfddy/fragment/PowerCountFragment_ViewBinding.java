/*
 * Links the widgets of a PowerCountFragment's layout to that fragment's fields and releases them
 * again. The constructor looks up each view by its id inside the given root view and writes it,
 * typed, onto the matching field of the target. unbind drops the target and sets every one of
 * those fields back to null. The constructor has to run first, and unbind works once only, since a
 * second call finds no target and throws.
 */
package com.ralmevan.www.xfddy.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmevan.www.xfddy.R;

public class PowerCountFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; a null value marks the bindings as already cleared.
   */
  private PowerCountFragment target;

  /**
   * Runs on the UI thread with the fragment's inflated root view. Each lookup fails with an error
   * naming the quoted field if the id is missing from source or the view found has another type.
   */
  @UiThread
  public PowerCountFragment_ViewBinding(PowerCountFragment target, View source) {
    this.target = target;

    target.mTvCandiaopai = Utils.findRequiredViewAsType(source, R.id.tv_candiaopai, "field 'mTvCandiaopai'", TextView.class);
    target.mTvAboutStation = Utils.findRequiredViewAsType(source, R.id.tv_about_station, "field 'mTvAboutStation'", TextView.class);
    target.mTvXtmember = Utils.findRequiredViewAsType(source, R.id.tv_xtmember, "field 'mTvXtmember'", TextView.class);
    // Unlike the other fields this one is typed as SwipeRefreshLayout, so the view with id
    // swipeLayout_power must be one or binding fails.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout_power, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTvMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_member_count, "field 'mTvMemberCount'", TextView.class);
    target.mTvTeamCount = Utils.findRequiredViewAsType(source, R.id.tv_team_count, "field 'mTvTeamCount'", TextView.class);
    target.tvCanuseNum = Utils.findRequiredViewAsType(source, R.id.tv_canuseNum, "field 'tvCanuseNum'", TextView.class);
    target.tvMinFireHouseNum = Utils.findRequiredViewAsType(source, R.id.tv_minFireHouseNum, "field 'tvMinFireHouseNum'", TextView.class);
    target.tvGovernmentFullTimeTeamNum = Utils.findRequiredViewAsType(source, R.id.tv_GovernmentFullTimeTeamNum, "field 'tvGovernmentFullTimeTeamNum'", TextView.class);
    target.EnterpriseFullTimeTeamNum = Utils.findRequiredViewAsType(source, R.id.EnterpriseFullTimeTeamNum, "field 'EnterpriseFullTimeTeamNum'", TextView.class);
    target.tvCompulsoryFireBrigadeNum = Utils.findRequiredViewAsType(source, R.id.tv_compulsoryFireBrigadeNum, "field 'tvCompulsoryFireBrigadeNum'", TextView.class);
    target.tvCanusePeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_canusePeopleNum, "field 'tvCanusePeopleNum'", TextView.class);
    target.tvMinFireHousePeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_minFireHousePeopleNum, "field 'tvMinFireHousePeopleNum'", TextView.class);
    target.tvGovernmentFullTimeTeamPeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_GovernmentFullTimeTeamPeopleNum, "field 'tvGovernmentFullTimeTeamPeopleNum'", TextView.class);
    target.EnterpriseFullTimeTeamPeopleNum = Utils.findRequiredViewAsType(source, R.id.EnterpriseFullTimeTeamPeopleNum, "field 'EnterpriseFullTimeTeamPeopleNum'", TextView.class);
    target.tvCompulsoryFireBrigadePeopleNum = Utils.findRequiredViewAsType(source, R.id.tv_compulsoryFireBrigadePeopleNum, "field 'tvCompulsoryFireBrigadePeopleNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so the views can still be reached after this.target is nulled just
    // below.
    PowerCountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are touched, so any later unbind call hits the check above and
    // throws.
    this.target = null;

    // Dropping each view reference lets the fragment outlive its views without keeping them in
    // memory.
    target.mTvCandiaopai = null;
    target.mTvAboutStation = null;
    target.mTvXtmember = null;
    target.mSwipeRefreshLayout = null;
    target.mTvMemberCount = null;
    target.mTvTeamCount = null;
    target.tvCanuseNum = null;
    target.tvMinFireHouseNum = null;
    target.tvGovernmentFullTimeTeamNum = null;
    target.EnterpriseFullTimeTeamNum = null;
    target.tvCompulsoryFireBrigadeNum = null;
    target.tvCanusePeopleNum = null;
    target.tvMinFireHousePeopleNum = null;
    target.tvGovernmentFullTimeTeamPeopleNum = null;
    target.EnterpriseFullTimeTeamPeopleNum = null;
    target.tvCompulsoryFireBrigadePeopleNum = null;
  }
}
