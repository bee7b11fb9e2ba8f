/*
 * Connects AddEquipmentActivity's annotated fields to views found under a source view and sends
 * clicks on the select icon and submit button to onSelectClicked and onSubmitClicked. The activity
 * binds with its included title view as the source, which runs the two-argument constructor.
 * unbind undoes every assignment and detaches both click listeners.
 */
package com.ralmevan.www.xfddy.activity.powermanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmevan.www.xfddy.R;

public class AddEquipmentActivity_ViewBinding implements Unbinder {
  private AddEquipmentActivity target;

  /**
   * Held only so that unbind can remove the click listener from the select icon.
   */
  private View view2131296738;

  /**
   * Held only so that unbind can remove the click listener from the submit button.
   */
  private View view2131296387;

  @UiThread
  public AddEquipmentActivity_ViewBinding(AddEquipmentActivity target) {
    // With no source given, the lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddEquipmentActivity_ViewBinding(final AddEquipmentActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has the wrong type; the quoted
    // text names the field in that error.
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_Name, "field 'textName'", TextView.class);
    target.etEquipmentName = Utils.findRequiredViewAsType(source, R.id.et_equipmentName, "field 'etEquipmentName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_equipmentName_select, "field 'ivEquipmentNameSelect' and method 'onSelectClicked'");
    target.ivEquipmentNameSelect = Utils.castView(view, R.id.iv_equipmentName_select, "field 'ivEquipmentNameSelect'", ImageView.class);
    view2131296738 = view;
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so a rapid double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectClicked();
      }
    });
    target.rlEquipmentName = Utils.findRequiredViewAsType(source, R.id.rl_equipmentName, "field 'rlEquipmentName'", RelativeLayout.class);
    target.textSpec = Utils.findRequiredViewAsType(source, R.id.text_spec, "field 'textSpec'", TextView.class);
    target.tvEquipmentSpec = Utils.findRequiredViewAsType(source, R.id.tv_equipment_spec, "field 'tvEquipmentSpec'", TextView.class);
    target.rlEquipmentSpec = Utils.findRequiredViewAsType(source, R.id.rl_equipmentSpec, "field 'rlEquipmentSpec'", RelativeLayout.class);
    target.etEquipmentNum = Utils.findRequiredViewAsType(source, R.id.et_equipment_num, "field 'etEquipmentNum'", EditText.class);
    target.etEquipmentRemark = Utils.findRequiredViewAsType(source, R.id.et_equipment_remark, "field 'etEquipmentRemark'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_Submit, "field 'btnSubmit' and method 'onSubmitClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_Submit, "field 'btnSubmit'", Button.class);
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
    AddEquipmentActivity target = this.target;
    // Calling unbind a second time fails here, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textName = null;
    target.etEquipmentName = null;
    target.ivEquipmentNameSelect = null;
    target.rlEquipmentName = null;
    target.textSpec = null;
    target.tvEquipmentSpec = null;
    target.rlEquipmentSpec = null;
    target.etEquipmentNum = null;
    target.etEquipmentRemark = null;
    target.btnSubmit = null;

    view2131296738.setOnClickListener(null);
    view2131296738 = null;
    view2131296387.setOnClickListener(null);
    view2131296387 = null;
  }
}
