/*
 * Connects StationAddEquipmentActivity's annotated fields to views found by id in a source view.
 * It also wires the select icon and the submit button to onSelectClicked and onSubmitClicked
 * through DebouncingOnClickListener. unbind reverses this once by nulling the fields and removing
 * both listeners, and a second call throws IllegalStateException.
 */
package com.ralmevan.www.xfddy.activity.equipmanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmevan.www.xfddy.R;

public class StationAddEquipmentActivity_ViewBinding implements Unbinder {
  private StationAddEquipmentActivity target;

  /**
   * Kept only so unbind can detach the listener from the same view after the target's field is
   * nulled.
   */
  private View view2131296738;

  private View view2131296387;

  /**
   * Uses the activity window's decor view as the search root, so the views must already be in the
   * window's layout when this runs.
   */
  @UiThread
  public StationAddEquipmentActivity_ViewBinding(StationAddEquipmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StationAddEquipmentActivity_ViewBinding(final StationAddEquipmentActivity target,
      View source) {
    this.target = target;

    View view;
    target.etEquipmentName = Utils.findRequiredViewAsType(source, R.id.et_equipmentName, "field 'etEquipmentName'", EditText.class);
    // A single lookup serves both the field and the click handler; castView then checks that the
    // view found is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_equipmentName_select, "field 'ivEquipmentNameSelect' and method 'onSelectClicked'");
    target.ivEquipmentNameSelect = Utils.castView(view, R.id.iv_equipmentName_select, "field 'ivEquipmentNameSelect'", ImageView.class);
    view2131296738 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectClicked();
      }
    });
    target.tvEquipmentSpec = Utils.findRequiredViewAsType(source, R.id.tv_equipment_spec, "field 'tvEquipmentSpec'", TextView.class);
    target.etEquipmentNum = Utils.findRequiredViewAsType(source, R.id.et_equipment_num, "field 'etEquipmentNum'", EditText.class);
    target.etEquipmentRemark = Utils.findRequiredViewAsType(source, R.id.et_equipment_remark, "field 'etEquipmentRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_Submit, "method 'onSubmitClicked'");
    view2131296387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StationAddEquipmentActivity target = this.target;
    // Because target is cleared first, any later call fails here instead of clearing the fields a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etEquipmentName = null;
    target.ivEquipmentNameSelect = null;
    target.tvEquipmentSpec = null;
    target.etEquipmentNum = null;
    target.etEquipmentRemark = null;

    view2131296738.setOnClickListener(null);
    view2131296738 = null;
    view2131296387.setOnClickListener(null);
    view2131296387 = null;
  }
}
