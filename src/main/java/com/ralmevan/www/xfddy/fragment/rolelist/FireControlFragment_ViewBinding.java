/*
 * Connects a FireControlFragment to the views of its inflated layout. The constructor looks up
 * each required view by id, stores it in the fragment's fields, and routes grid item taps and two
 * layout clicks to the fragment's handlers. unbind reverses this by nulling those fields and
 * detaching the listeners, and it may run only once per binding. The three private View fields
 * keep the click sources so that unbind can still reach them after the fragment's own fields are
 * cleared.
 */
package com.ralmevan.www.xfddy.fragment.rolelist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.view.ScrollGridView;
import com.taobao.library.VerticalBannerView;

public class FireControlFragment_ViewBinding implements Unbinder {
  private FireControlFragment target;

  private View viewGridFilecontrol;
  private View viewXfSign;
  private View viewXfRollcall;

  @UiThread
  public FireControlFragment_ViewBinding(final FireControlFragment target, View source) {
    this.target = target;

    View view;
    // If the layout lacks this id, findRequiredView throws IllegalStateException with the field
    // and method description, so a missing view fails at bind time instead of later.
    view = Utils.findRequiredView(source, R.id.gridview_filecontrol, "field 'mGridView' and method 'mGridViewListener'");
    target.mGridView = Utils.castView(view, R.id.gridview_filecontrol, "field 'mGridView'", ScrollGridView.class);
    viewGridFilecontrol = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position reaches the fragment; the clicked view and the row id are dropped.
        target.mGridViewListener(p2);
      }
    });
    target.mTvFireSigncounts = Utils.findRequiredViewAsType(source, R.id.tv_fire_signcounts, "field 'mTvFireSigncounts'", TextView.class);
    target.mTvFireSigninfo = Utils.findRequiredViewAsType(source, R.id.tv_fire_signinfo, "field 'mTvFireSigninfo'", TextView.class);
    target.mTvFireNormal = Utils.findRequiredViewAsType(source, R.id.tv_fire_normal, "field 'mTvFireNormal'", TextView.class);
    target.mTvFireYesterday = Utils.findRequiredViewAsType(source, R.id.tv_fire_yesterday, "field 'mTvFireYesterday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_xf_sign, "field 'mXfSifn' and method 'onItemClicked'");
    target.mXfSifn = Utils.castView(view, R.id.ll_xf_sign, "field 'mXfSifn'", LinearLayout.class);
    viewXfSign = view;
    // DebouncingOnClickListener suppresses clicks that follow one another too quickly, so a double
    // tap does not call onItemClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xf_rollcall, "field 'mXfRollcall' and method 'onItemClicked'");
    target.mXfRollcall = Utils.castView(view, R.id.ll_xf_rollcall, "field 'mXfRollcall'", LinearLayout.class);
    viewXfRollcall = view;
    // Both layouts share onItemClicked, which gets the clicked view so it can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.fire_banner, "field 'banner'", VerticalBannerView.class);
    target.rlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'rlNetError'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FireControlFragment target = this.target;
    // Because target is cleared right after this check, a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridView = null;
    target.mTvFireSigncounts = null;
    target.mTvFireSigninfo = null;
    target.mTvFireNormal = null;
    target.mTvFireYesterday = null;
    target.mXfSifn = null;
    target.mXfRollcall = null;
    target.banner = null;
    target.rlNetError = null;

    ((AdapterView<?>) viewGridFilecontrol).setOnItemClickListener(null);
    viewGridFilecontrol = null;
    viewXfSign.setOnClickListener(null);
    viewXfSign = null;
    viewXfRollcall.setOnClickListener(null);
    viewXfRollcall = null;
  }
}
