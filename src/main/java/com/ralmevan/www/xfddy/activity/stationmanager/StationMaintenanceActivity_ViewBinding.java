/*
 * Connects StationMaintenanceActivity's annotated fields and click handlers to the views of its
 * layout. The constructor looks up each view by id under the source view and fails if a required
 * view is missing or has the wrong type. It then installs debouncing click listeners that forward
 * to modifyViewsOnClickListener, modifyOther or changeAddress. The clickable views are kept so
 * that unbind can remove their listeners and null the activity's fields; unbind may run only once.
 */
package com.ralmevan.www.xfddy.activity.stationmanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmevan.www.xfddy.R;
import com.youth.banner.Banner;

public class StationMaintenanceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses null to mark that the bindings were already cleared.
   */
  private StationMaintenanceActivity target;

  /**
   * Views that carry listeners, kept only so unbind can detach them. Four of them have no field in
   * the activity, so these references are the only handle on those views.
   */
  private View pictureUploadView;
  private View locationModifyView;
  private View llSettingView;
  private View otherModifyView;
  private View modifyOtherView;
  private View addressShowView;

  @UiThread
  public StationMaintenanceActivity_ViewBinding(StationMaintenanceActivity target) {
    // Uses the window's decor view as the root, so the ids are searched in the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StationMaintenanceActivity_ViewBinding(final StationMaintenanceActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or its view has another type. The quoted text names the field in
    // that error.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.stationmanager_banner, "field 'mBanner'", Banner.class);
    target.tvStationName = Utils.findRequiredViewAsType(source, R.id.stationmanager_tv_address, "field 'tvStationName'", TextView.class);
    // For a view that is both a field and a click target, one lookup serves both:
    // findRequiredView, then castView to the field's type.
    view = Utils.findRequiredView(source, R.id.stationmanager_tv_pictureupload, "field 'tvPictureUpload' and method 'modifyViewsOnClickListener'");
    target.tvPictureUpload = Utils.castView(view, R.id.stationmanager_tv_pictureupload, "field 'tvPictureUpload'", ImageView.class);
    pictureUploadView = view;
    // The debouncing listener ignores repeat clicks until its reset runs on the main thread, so a
    // quick double tap starts one activity, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyViewsOnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stationmanager_tv_location_modify, "field 'tvLocationModify' and method 'modifyViewsOnClickListener'");
    target.tvLocationModify = Utils.castView(view, R.id.stationmanager_tv_location_modify, "field 'tvLocationModify'", RelativeLayout.class);
    locationModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyViewsOnClickListener(p0);
      }
    });
    target.tvLocationAddressDetail = Utils.findRequiredViewAsType(source, R.id.stationmanager_tv_addressdetail, "field 'tvLocationAddressDetail'", TextView.class);
    target.tvLocationLat = Utils.findRequiredViewAsType(source, R.id.stationmanager_tv_location_lat, "field 'tvLocationLat'", TextView.class);
    target.tvLocationLng = Utils.findRequiredViewAsType(source, R.id.stationmanager_tv_location_lng, "field 'tvLocationLng'", TextView.class);
    target.tvOtherTel = Utils.findRequiredViewAsType(source, R.id.stationmanager_tv_tel, "field 'tvOtherTel'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.stationmanager_tv_remark, "field 'tvRemark'", TextView.class);
    // Bound for clicks only. It forwards to the same handler as the others, and that handler
    // switches on the view id.
    view = Utils.findRequiredView(source, R.id.stationmanager_ll_setting, "method 'modifyViewsOnClickListener'");
    llSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyViewsOnClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stationmanager_tv_other_modify, "method 'modifyViewsOnClickListener'");
    otherModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyViewsOnClickListener(p0);
      }
    });
    // Tapping this row opens the phone and remark dialog, and tapping rl_address_show opens the
    // address dialog.
    view = Utils.findRequiredView(source, R.id.rl_modify_other, "method 'modifyOther'");
    modifyOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyOther();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address_show, "method 'changeAddress'");
    addressShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeAddress();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared first, so a second call finds it null and throws. Setting the listeners to
    // null stops the views from holding listeners that reference the activity.
    StationMaintenanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBanner = null;
    target.tvStationName = null;
    target.tvPictureUpload = null;
    target.tvLocationModify = null;
    target.tvLocationAddressDetail = null;
    target.tvLocationLat = null;
    target.tvLocationLng = null;
    target.tvOtherTel = null;
    target.tvRemark = null;

    pictureUploadView.setOnClickListener(null);
    pictureUploadView = null;
    locationModifyView.setOnClickListener(null);
    locationModifyView = null;
    llSettingView.setOnClickListener(null);
    llSettingView = null;
    otherModifyView.setOnClickListener(null);
    otherModifyView = null;
    modifyOtherView.setOnClickListener(null);
    modifyOtherView = null;
    addressShowView.setOnClickListener(null);
    addressShowView = null;
  }
}
