/*
 * Generated ButterKnife binder that finds the radio group and the ranking list by id in the
 * fragment's layout and assigns them to its fields; a missing or wrongly typed view fails at bind
 * time rather than later.
 */
package com.ralmevan.www.xfddy.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.view.EmptyRecyclerView;

public class MonthstatisticsFragment_ViewBinding implements Unbinder {
  private MonthstatisticsFragment target;

  @UiThread
  public MonthstatisticsFragment_ViewBinding(MonthstatisticsFragment target, View source) {
    this.target = target;

    target.mRankRadiogroup = Utils.findRequiredViewAsType(source, R.id.rank_radiogroup, "field 'mRankRadiogroup'", RadioGroup.class);
    target.mRecyclerRank = Utils.findRequiredViewAsType(source, R.id.recycler_rank, "field 'mRecyclerRank'", EmptyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonthstatisticsFragment target = this.target;
    // Unbinding twice throws, since the first call already released target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRankRadiogroup = null;
    target.mRecyclerRank = null;
  }
}
