/*
 * Binds the views of an add-water-info screen into fields of an AddWaterInfoActivity and routes
 * their clicks to the activity's handler methods, then undoes all of this in unbind. The
 * constructor looks up every view under one root, assigns the activity's fields, and attaches
 * debounced click listeners. It also keeps each clicked view in its own field so unbind can detach
 * those listeners. unbind can run only once per instance, because it nulls the target before
 * clearing anything.
 */
package com.ralmevan.www.xfddy.activity.watermanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmevan.www.xfddy.R;

public class AddWaterInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null; a null value here is what marks the bindings as
   * already cleared.
   */
  private AddWaterInfoActivity target;

  /**
   * Each view that gets a click listener is kept in a field, this one and the ten below, so unbind
   * can remove its listener without looking the view up again.
   */
  private View view2131296965;

  private View view2131297754;

  private View view2131297843;

  private View view2131297838;

  private View view2131297677;

  private View view2131297673;

  private View view2131297822;

  private View view2131297809;

  private View view2131297649;

  private View view2131296460;

  private View view2131297328;

  @UiThread
  public AddWaterInfoActivity_ViewBinding(AddWaterInfoActivity target) {
    // Uses the window's decor view as the lookup root. The activity's layout must already be set
    // when this runs, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddWaterInfoActivity_ViewBinding(final AddWaterInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the field description, when the
    // id is not found under source or the view is not an EditText.
    target.mWaternumber = Utils.findRequiredViewAsType(source, R.id.et_waternumber, "field 'mWaternumber'", EditText.class);
    // This row is both a field and a click target, so it is looked up once. castView then checks
    // its type, and the raw view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_waterlocation, "field 'mWaterlocation' and method 'getWaterLocation'");
    target.mWaterlocation = Utils.castView(view, R.id.ll_waterlocation, "field 'mWaterlocation'", LinearLayout.class);
    view2131296965 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so a double tap calls getWaterLocation once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getWaterLocation();
      }
    });
    target.mLat = Utils.findRequiredViewAsType(source, R.id.tv_lat, "field 'mLat'", TextView.class);
    target.mLng = Utils.findRequiredViewAsType(source, R.id.tv_lng, "field 'mLng'", TextView.class);
    // The eight text views tv_one to tv_eight all call the same tvClick. Each listener passes the
    // clicked view, p0, which is how tvClick can tell them apart.
    view = Utils.findRequiredView(source, R.id.tv_one, "field 'mTvOne' and method 'tvClick'");
    target.mTvOne = Utils.castView(view, R.id.tv_one, "field 'mTvOne'", TextView.class);
    view2131297754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_two, "field 'mTvTwo' and method 'tvClick'");
    target.mTvTwo = Utils.castView(view, R.id.tv_two, "field 'mTvTwo'", TextView.class);
    view2131297843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_three, "field 'mTvThree' and method 'tvClick'");
    target.mTvThree = Utils.castView(view, R.id.tv_three, "field 'mTvThree'", TextView.class);
    view2131297838 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_four, "field 'mTvFour' and method 'tvClick'");
    target.mTvFour = Utils.castView(view, R.id.tv_four, "field 'mTvFour'", TextView.class);
    view2131297677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_five, "field 'mTvFive' and method 'tvClick'");
    target.mTvFive = Utils.castView(view, R.id.tv_five, "field 'mTvFive'", TextView.class);
    view2131297673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_six, "field 'mTvSix' and method 'tvClick'");
    target.mTvSix = Utils.castView(view, R.id.tv_six, "field 'mTvSix'", TextView.class);
    view2131297822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_seven, "field 'mTvSeven' and method 'tvClick'");
    target.mTvSeven = Utils.castView(view, R.id.tv_seven, "field 'mTvSeven'", TextView.class);
    view2131297809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_eight, "field 'mTvEight' and method 'tvClick'");
    target.mTvEight = Utils.castView(view, R.id.tv_eight, "field 'mTvEight'", TextView.class);
    view2131297649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvClick(p0);
      }
    });
    // These views have no click handlers, so no view field is kept for them and unbind only nulls
    // the activity's fields.
    target.mEtDiameter = Utils.findRequiredViewAsType(source, R.id.et_gwdiameter, "field 'mEtDiameter'", EditText.class);
    target.mEtPressure = Utils.findRequiredViewAsType(source, R.id.et_gwpressure, "field 'mEtPressure'", EditText.class);
    target.mEtSupplyUnit = Utils.findRequiredViewAsType(source, R.id.et_supplyunit, "field 'mEtSupplyUnit'", EditText.class);
    target.mTvInstallDate = Utils.findRequiredViewAsType(source, R.id.tv_installdate, "field 'mTvInstallDate'", TextView.class);
    target.mEtChargePerson = Utils.findRequiredViewAsType(source, R.id.et_chargeperson, "field 'mEtChargePerson'", EditText.class);
    target.mEtChargeTel = Utils.findRequiredViewAsType(source, R.id.et_chargetel, "field 'mEtChargeTel'", EditText.class);
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.switch_use, "field 'mSwitch'", Switch.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.water_recycler, "field 'mRecyclerView'", RecyclerView.class);
    // The upload button is stored on the activity and also wired to waterPicupload, which takes no
    // argument, so the clicked view is not passed on.
    view = Utils.findRequiredView(source, R.id.btn_waterpicupload, "field 'mBtnWaterpicupload' and method 'waterPicupload'");
    target.mBtnWaterpicupload = Utils.castView(view, R.id.btn_waterpicupload, "field 'mBtnWaterpicupload'", Button.class);
    view2131296460 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.waterPicupload();
      }
    });
    target.mTvConstant = Utils.findRequiredViewAsType(source, R.id.tv_add_constant, "field 'mTvConstant'", TextView.class);
    target.etLongitude = Utils.findRequiredViewAsType(source, R.id.et_longitude, "field 'etLongitude'", EditText.class);
    target.etLatitude = Utils.findRequiredViewAsType(source, R.id.et_latitude, "field 'etLatitude'", EditText.class);
    // This row is bound only for its click. No activity field receives it, which is why its
    // description names just the method, and why unbind never nulls a field for it.
    view = Utils.findRequiredView(source, R.id.rl_text_installdate, "method 'getBirthday'");
    view2131297328 = view;
    // A tap anywhere on the install-date row reaches getBirthday through the same debouncing as
    // the other listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getBirthday();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local so the field can be cleared before the activity's fields are.
    AddWaterInfoActivity target = this.target;
    // A second unbind call finds target already null and fails here instead of calling
    // setOnClickListener on views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every bound field on the activity is null, so activity code that runs after
    // unbind must not touch these views.
    target.mWaternumber = null;
    target.mWaterlocation = null;
    target.mLat = null;
    target.mLng = null;
    target.mTvOne = null;
    target.mTvTwo = null;
    target.mTvThree = null;
    target.mTvFour = null;
    target.mTvFive = null;
    target.mTvSix = null;
    target.mTvSeven = null;
    target.mTvEight = null;
    target.mEtDiameter = null;
    target.mEtPressure = null;
    target.mEtSupplyUnit = null;
    target.mTvInstallDate = null;
    target.mEtChargePerson = null;
    target.mEtChargeTel = null;
    target.mSwitch = null;
    target.mRecyclerView = null;
    target.mBtnWaterpicupload = null;
    target.mTvConstant = null;
    target.etLongitude = null;
    target.etLatitude = null;

    // Removes each listener, in the same order it was attached, because the anonymous listeners
    // capture the activity. Only the eleven views that got listeners appear here; the field-only
    // views had none.
    view2131296965.setOnClickListener(null);
    view2131296965 = null;
    view2131297754.setOnClickListener(null);
    view2131297754 = null;
    view2131297843.setOnClickListener(null);
    view2131297843 = null;
    view2131297838.setOnClickListener(null);
    view2131297838 = null;
    view2131297677.setOnClickListener(null);
    view2131297677 = null;
    view2131297673.setOnClickListener(null);
    view2131297673 = null;
    view2131297822.setOnClickListener(null);
    view2131297822 = null;
    view2131297809.setOnClickListener(null);
    view2131297809 = null;
    view2131297649.setOnClickListener(null);
    view2131297649 = null;
    view2131296460.setOnClickListener(null);
    view2131296460 = null;
    view2131297328.setOnClickListener(null);
    view2131297328 = null;
  }
}
