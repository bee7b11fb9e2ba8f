/*
 * Connects an EditWaterInfoActivity to its layout. The constructor looks up each required view
 * under a source view and stores it in the activity's fields. It also attaches debounced click
 * listeners that forward to activity methods: tvClick for the eight numbered text views, plus
 * selectLocation, getBirthday and uploadStationPic. Each clickable view is also kept in one of
 * this object's view... fields so that unbind can later detach its listener. unbind may run only
 * once; it nulls the activity's view fields and the kept views.
 */
package com.ralmevan.www.xfddy.activity.watermanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.view.ScrollGridView;

public class EditWaterInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here; unbind sets it to null, and that is how a second unbind
   * call is detected.
   */
  private EditWaterInfoActivity target;

  /**
   * Each view... field holds one clickable view found in the constructor and is kept only so
   * unbind can remove its listener; all are non-null from construction until unbind.
   */
  private View view2131297644;

  private View view2131297647;

  private View view2131297646;

  private View view2131297641;

  private View view2131297640;

  private View view2131297645;

  private View view2131297809;

  private View view2131297649;

  private View view2131296965;

  private View view2131297328;

  private View view2131296430;

  @UiThread
  public EditWaterInfoActivity_ViewBinding(EditWaterInfoActivity target) {
    // Searches from the window's decor view, so every id below must already be in the activity's
    // view hierarchy; the content view has to be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditWaterInfoActivity_ViewBinding(final EditWaterInfoActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: it is found once, cast into the target
    // field, remembered in its own field, then given a listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the id is
    // missing or the view has another type. A layout that drops one of these ids therefore fails
    // here instead of leaving a null field.
    target.picGridview = Utils.findRequiredViewAsType(source, R.id.water_picupload_gridview, "field 'picGridview'", ScrollGridView.class);
    target.mLat = Utils.findRequiredViewAsType(source, R.id.tv_editlat, "field 'mLat'", TextView.class);
    target.mLng = Utils.findRequiredViewAsType(source, R.id.tv_editlng, "field 'mLng'", TextView.class);
    // All eight tv_... views call the same tvClick with the clicked view as argument, so the
    // activity tells them apart from that view.
    view = Utils.findRequiredView(source, R.id.tv_editone, "field 'mTvOne' and method 'tvClick'");
    target.mTvOne = Utils.castView(view, R.id.tv_editone, "field 'mTvOne'", TextView.class);
    view2131297644 = view;
    // The debouncing listener ignores further clicks until the main thread has finished handling
    // the current one, so a quick double tap runs tvClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edittwo, "field 'mTvTwo' and method 'tvClick'");
    target.mTvTwo = Utils.castView(view, R.id.tv_edittwo, "field 'mTvTwo'", TextView.class);
    view2131297647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_editthree, "field 'mTvThree' and method 'tvClick'");
    target.mTvThree = Utils.castView(view, R.id.tv_editthree, "field 'mTvThree'", TextView.class);
    view2131297646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_editfour, "field 'mTvFour' and method 'tvClick'");
    target.mTvFour = Utils.castView(view, R.id.tv_editfour, "field 'mTvFour'", TextView.class);
    view2131297641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_editfive, "field 'mTvFive' and method 'tvClick'");
    target.mTvFive = Utils.castView(view, R.id.tv_editfive, "field 'mTvFive'", TextView.class);
    view2131297640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_editsix, "field 'mTvSix' and method 'tvClick'");
    target.mTvSix = Utils.castView(view, R.id.tv_editsix, "field 'mTvSix'", TextView.class);
    view2131297645 = view;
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
    target.mEtDiameter = Utils.findRequiredViewAsType(source, R.id.et_gwdiameter, "field 'mEtDiameter'", EditText.class);
    target.mEtPressure = Utils.findRequiredViewAsType(source, R.id.et_gwpressure, "field 'mEtPressure'", EditText.class);
    target.mEtSupplyUnit = Utils.findRequiredViewAsType(source, R.id.et_supplyunit, "field 'mEtSupplyUnit'", EditText.class);
    target.mTvInstallDate = Utils.findRequiredViewAsType(source, R.id.tv_installdate, "field 'mTvInstallDate'", TextView.class);
    target.mEtChargePerson = Utils.findRequiredViewAsType(source, R.id.et_chargeperson, "field 'mEtChargePerson'", EditText.class);
    target.mEtChargeTel = Utils.findRequiredViewAsType(source, R.id.et_chargetel, "field 'mEtChargeTel'", EditText.class);
    target.mEtWaternumber = Utils.findRequiredViewAsType(source, R.id.et_waternumber, "field 'mEtWaternumber'", EditText.class);
    // The location row is stored as a field and is also clickable; its handler takes no argument,
    // unlike tvClick.
    view = Utils.findRequiredView(source, R.id.ll_waterlocation, "field 'mLlWaterlocation' and method 'selectLocation'");
    target.mLlWaterlocation = Utils.castView(view, R.id.ll_waterlocation, "field 'mLlWaterlocation'", LinearLayout.class);
    view2131296965 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectLocation();
      }
    });
    target.mTvConstant = Utils.findRequiredViewAsType(source, R.id.tv_edit_constant, "field 'mTvConstant'", TextView.class);
    target.etLongitude = Utils.findRequiredViewAsType(source, R.id.et_longitude, "field 'etLongitude'", EditText.class);
    target.etLatitude = Utils.findRequiredViewAsType(source, R.id.et_latitude, "field 'etLatitude'", EditText.class);
    // rl_text_installdate and btn_editpicupload are bound for clicks only; no activity field
    // receives them, so only the view... fields here refer to them.
    view = Utils.findRequiredView(source, R.id.rl_text_installdate, "method 'getBirthday'");
    view2131297328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getBirthday();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_editpicupload, "method 'uploadStationPic'");
    view2131296430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadStationPic();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditWaterInfoActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that any later call hits the check above.
    this.target = null;

    target.picGridview = null;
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
    target.mEtWaternumber = null;
    target.mLlWaterlocation = null;
    target.mTvConstant = null;
    target.etLongitude = null;
    target.etLatitude = null;

    // Each listener is removed before the reference is dropped because the anonymous listeners
    // capture target; left on live views, they would keep the activity reachable.
    view2131297644.setOnClickListener(null);
    view2131297644 = null;
    view2131297647.setOnClickListener(null);
    view2131297647 = null;
    view2131297646.setOnClickListener(null);
    view2131297646 = null;
    view2131297641.setOnClickListener(null);
    view2131297641 = null;
    view2131297640.setOnClickListener(null);
    view2131297640 = null;
    view2131297645.setOnClickListener(null);
    view2131297645 = null;
    view2131297809.setOnClickListener(null);
    view2131297809 = null;
    view2131297649.setOnClickListener(null);
    view2131297649 = null;
    view2131296965.setOnClickListener(null);
    view2131296965 = null;
    view2131297328.setOnClickListener(null);
    view2131297328 = null;
    view2131296430.setOnClickListener(null);
    view2131296430 = null;
  }
}
