/*
 * Binds an OrdinaryFragment to its inflated layout. The constructor finds each required view by
 * id, assigns the grid, text, image, banner and error-panel fields, and forwards grid item taps
 * and two layout clicks to the fragment's handlers. unbind clears those fields and listeners and
 * may be called only once; a second call throws.
 */
package com.ralmevan.www.xfddy.fragment.rolelist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.view.ScrollGridView;
import com.taobao.library.VerticalBannerView;

public class OrdinaryFragment_ViewBinding implements Unbinder {
  private OrdinaryFragment target;

  private View viewGridSquadron;
  private View viewOrdinarySign;
  private View viewOrdinaryRollcall;

  @UiThread
  public OrdinaryFragment_ViewBinding(final OrdinaryFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes findRequiredView or castView throw with this
    // description, so the layout and the fragment must agree on these ids.
    view = Utils.findRequiredView(source, R.id.gridview_squadron, "field 'mGridView' and method 'mGridViewListener'");
    target.mGridView = Utils.castView(view, R.id.gridview_squadron, "field 'mGridView'", ScrollGridView.class);
    viewGridSquadron = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the tapped position is passed on; mGridViewListener looks up the label in data_list
        // itself.
        target.mGridViewListener(p2);
      }
    });
    target.mTvSquadronSigncounts = Utils.findRequiredViewAsType(source, R.id.tv_squadron_signcounts, "field 'mTvSquadronSigncounts'", TextView.class);
    target.mTvSquadronSigninfo = Utils.findRequiredViewAsType(source, R.id.tv_squadron_signinfo, "field 'mTvSquadronSigninfo'", TextView.class);
    target.mTvSquadronSign = Utils.findRequiredViewAsType(source, R.id.tv_squadron_sign, "field 'mTvSquadronSign'", TextView.class);
    target.mIvSquadron = Utils.findRequiredViewAsType(source, R.id.iv_squadron, "field 'mIvSquadron'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.squard_banner, "field 'banner'", VerticalBannerView.class);
    target.rlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'rlNetError'", RelativeLayout.class);
    // ll_ordinary_sign and ll_ordinary_rollcall have no field in the fragment, so their views are
    // kept only here, for unbind to detach.
    view = Utils.findRequiredView(source, R.id.ll_ordinary_sign, "method 'onItemClicked'");
    viewOrdinarySign = view;
    // The debouncing listener suppresses rapid repeat clicks, so one tap does not start the same
    // activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ordinary_rollcall, "method 'onItemClicked'");
    viewOrdinaryRollcall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrdinaryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else lets the check above reject a repeated unbind.
    this.target = null;

    target.mGridView = null;
    target.mTvSquadronSigncounts = null;
    target.mTvSquadronSigninfo = null;
    target.mTvSquadronSign = null;
    target.mIvSquadron = null;
    target.banner = null;
    target.rlNetError = null;

    ((AdapterView<?>) viewGridSquadron).setOnItemClickListener(null);
    viewGridSquadron = null;
    viewOrdinarySign.setOnClickListener(null);
    viewOrdinarySign = null;
    viewOrdinaryRollcall.setOnClickListener(null);
    viewOrdinaryRollcall = null;
  }
}
