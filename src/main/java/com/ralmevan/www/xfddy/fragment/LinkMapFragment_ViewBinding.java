/*
 * Wires LinkMapFragment's map-screen controls: seven check boxes and one button become fields on
 * the fragment, and four views get click handlers that call back into it. The constructor does all
 * lookups and listener setup in one pass. Each view with a click handler is also kept in this
 * object, so unbind can detach its listener. After unbind, target and the kept views are null, and
 * a second call throws.
 */
package com.ralmevan.www.xfddy.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmevan.www.xfddy.R;

public class LinkMapFragment_ViewBinding implements Unbinder {
  private LinkMapFragment target;

  /**
   * These four references exist only so unbind can clear their listeners. target.mBtnDistance is
   * nulled separately and cannot be used for that.
   */
  private View btnDistanceView;
  private View ivNarrowView;
  private View ivEnlargeView;
  private View ivRelocationView;

  @UiThread
  public LinkMapFragment_ViewBinding(final LinkMapFragment target, View source) {
    this.target = target;

    target.cb_Traffic = Utils.findRequiredViewAsType(source, R.id.btn_traffic, "field 'cb_Traffic'", CheckBox.class);
    target.cb_WaterInfo = Utils.findRequiredViewAsType(source, R.id.btn_water_info, "field 'cb_WaterInfo'", CheckBox.class);
    target.cb_StationInfo = Utils.findRequiredViewAsType(source, R.id.btn_station_info, "field 'cb_StationInfo'", CheckBox.class);
    target.cb_MemberInfo = Utils.findRequiredViewAsType(source, R.id.btn_member_info, "field 'cb_MemberInfo'", CheckBox.class);
    target.cb_KeyUnitInfo = Utils.findRequiredViewAsType(source, R.id.btn_keyunit_info, "field 'cb_KeyUnitInfo'", CheckBox.class);
    target.cb_CarVideo = Utils.findRequiredViewAsType(source, R.id.btn_car_video, "field 'cb_CarVideo'", CheckBox.class);
    // One lookup serves both the field and the click handler. The description names both, so a
    // missing id produces an error that mentions each use.
    View view = Utils.findRequiredView(source, R.id.btn_linkmap_distance, "field 'mBtnDistance' and method 'chooseDistancr'");
    target.mBtnDistance = Utils.castView(view, R.id.btn_linkmap_distance, "field 'mBtnDistance'", Button.class);
    btnDistanceView = view;
    // Butter Knife's debouncing listener drops a second tap that arrives before the first one's
    // click has finished posting, so chooseDistancr is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseDistancr();
      }
    });
    target.cb_handsetRadioInfo = Utils.findRequiredViewAsType(source, R.id.btn_handsetRadio_info, "field 'cb_handsetRadioInfo'", CheckBox.class);
    // Narrow, enlarge and relocation all route to the same onClickable. It receives the clicked
    // view, so it can branch on the view's id.
    view = Utils.findRequiredView(source, R.id.iv_linkmap_narrow, "method 'onClickable'");
    ivNarrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickable(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_linkmap_enlarge, "method 'onClickable'");
    ivEnlargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickable(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_linkmap_relocation, "method 'onClickable'");
    ivRelocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickable(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LinkMapFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cb_Traffic = null;
    target.cb_WaterInfo = null;
    target.cb_StationInfo = null;
    target.cb_MemberInfo = null;
    target.cb_KeyUnitInfo = null;
    target.cb_CarVideo = null;
    target.mBtnDistance = null;
    target.cb_handsetRadioInfo = null;

    // Removing each listener drops the anonymous class, and with it the reference to target, from
    // views that may outlive the fragment.
    btnDistanceView.setOnClickListener(null);
    btnDistanceView = null;
    ivNarrowView.setOnClickListener(null);
    ivNarrowView = null;
    ivEnlargeView.setOnClickListener(null);
    ivEnlargeView = null;
    ivRelocationView.setOnClickListener(null);
    ivRelocationView = null;
  }
}
