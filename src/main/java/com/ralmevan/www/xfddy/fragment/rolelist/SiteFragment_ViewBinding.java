/*
 * Wires a SiteFragment to its inflated layout. The constructor looks up each required view in
 * source, stores it in the fragment's fields and attaches listeners that forward grid item clicks
 * and the two panel clicks to the fragment's handlers. It keeps its own references to the views it
 * listens on, so that unbind can detach those listeners and null the fragment's fields. unbind
 * works once; a second call throws because target has already been cleared.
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

public class SiteFragment_ViewBinding implements Unbinder {
  private SiteFragment target;

  /**
   * Kept only so that unbind can remove the listeners set on these three views.
   */
  private View gridviewSiteView;
  private View llSiteSignView;
  private View llSiteRollcallView;

  @UiThread
  public SiteFragment_ViewBinding(final SiteFragment target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout, Butter Knife fails with this description naming the
    // field and method, so the layout and the fragment must stay in step.
    view = Utils.findRequiredView(source, R.id.gridview_site, "field 'mGridView' and method 'siteGridViewListener'");
    target.mGridView = Utils.castView(view, R.id.gridview_site, "field 'mGridView'", ScrollGridView.class);
    gridviewSiteView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is forwarded; the fragment looks the tile up in its own data_list.
        target.siteGridViewListener(p2);
      }
    });
    target.mTvSiteSigncounts = Utils.findRequiredViewAsType(source, R.id.tv_site_signcounts, "field 'mTvSiteSigncounts'", TextView.class);
    target.mTvSiteRollcall = Utils.findRequiredViewAsType(source, R.id.tv_site_rollcall, "field 'mTvSiteRollcall'", TextView.class);
    target.mIvSite = Utils.findRequiredViewAsType(source, R.id.iv_site, "field 'mIvSite'", ImageView.class);
    target.mTvStationSign = Utils.findRequiredViewAsType(source, R.id.tv_station_sign, "field 'mTvStationSign'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.notice_banner, "field 'banner'", VerticalBannerView.class);
    target.rlNetError = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'rlNetError'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_site_sign, "method 'onItemClicked'");
    llSiteSignView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap reaches onItemClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_site_rollcall, "method 'onItemClicked'");
    llSiteRollcallView = view;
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
    SiteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are released, so a repeated unbind hits the check above
    // and throws instead of running twice.
    this.target = null;

    target.mGridView = null;
    target.mTvSiteSigncounts = null;
    target.mTvSiteRollcall = null;
    target.mIvSite = null;
    target.mTvStationSign = null;
    target.banner = null;
    target.rlNetError = null;

    ((AdapterView<?>) gridviewSiteView).setOnItemClickListener(null);
    // The listener is removed before the stored reference is dropped, because that reference is
    // the only way to reach the view from here.
    gridviewSiteView = null;
    llSiteSignView.setOnClickListener(null);
    llSiteSignView = null;
    llSiteRollcallView.setOnClickListener(null);
    llSiteRollcallView = null;
  }
}
