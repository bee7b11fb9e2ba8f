/*
 * Wires MemberInfoAddActivity's annotated fields and click handlers to views found under a root
 * view, and undoes that wiring in unbind. The constructor looks up each required view by id and
 * assigns it to the matching field on target. It attaches DebouncingOnClickListener instances that
 * call onSubmitClick, getBirthday and selectSex, and keeps those three clickable views so that
 * unbind can detach their listeners. unbind clears target and every bound field, and a second call
 * throws IllegalStateException.
 */
package com.ralmevan.www.xfddy.activity.personmanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmevan.www.xfddy.R;

public class MemberInfoAddActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared marker.
   */
  private MemberInfoAddActivity target;

  /**
   * The clickable views are held only so that unbind can remove their listeners.
   */
  private View view2131296443;

  private View view2131297292;

  private View view2131297287;

  @UiThread
  public MemberInfoAddActivity_ViewBinding(MemberInfoAddActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberInfoAddActivity_ViewBinding(final MemberInfoAddActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the string
    // names the field for that error.
    target.mAddMembername = Utils.findRequiredViewAsType(source, R.id.add_membername, "field 'mAddMembername'", EditText.class);
    target.mAddMemberphone = Utils.findRequiredViewAsType(source, R.id.add_memberphone, "field 'mAddMemberphone'", EditText.class);
    target.mAddMemberCulturallevel = Utils.findRequiredViewAsType(source, R.id.add_member_culturallevel, "field 'mAddMemberCulturallevel'", EditText.class);
    target.mAddMemberBorndate = Utils.findRequiredViewAsType(source, R.id.add_member_borndate, "field 'mAddMemberBorndate'", TextView.class);
    target.mAddMemberpost = Utils.findRequiredViewAsType(source, R.id.add_memberpost, "field 'mAddMemberpost'", EditText.class);
    target.mAddMemberremarks = Utils.findRequiredViewAsType(source, R.id.add_memberremarks, "field 'mAddMemberremarks'", EditText.class);
    target.mAddSelectsex = Utils.findRequiredViewAsType(source, R.id.add_selectsex, "field 'mAddSelectsex'", ImageView.class);
    target.mAddSex = Utils.findRequiredViewAsType(source, R.id.add_sex, "field 'mAddSex'", TextView.class);
    // The save button is both a bound field and a click target, so it is found once and then cast
    // to Button.
    view = Utils.findRequiredView(source, R.id.btn_savememberinfo, "field 'mBtnSavaMember' and method 'onSubmitClick'");
    target.mBtnSavaMember = Utils.castView(view, R.id.btn_savememberinfo, "field 'mBtnSavaMember'", Button.class);
    view2131296443 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
    // rl_bornday has no bound field, only the click handler.
    view = Utils.findRequiredView(source, R.id.rl_bornday, "method 'getBirthday'");
    view2131297292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getBirthday();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_addsex, "method 'selectSex'");
    view2131297287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSex();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberInfoAddActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call fails the check above.
    this.target = null;

    target.mAddMembername = null;
    target.mAddMemberphone = null;
    target.mAddMemberCulturallevel = null;
    target.mAddMemberBorndate = null;
    target.mAddMemberpost = null;
    target.mAddMemberremarks = null;
    target.mAddSelectsex = null;
    target.mAddSex = null;
    target.mBtnSavaMember = null;

    // Listeners are removed before the references are dropped so that these views no longer call
    // into the activity.
    view2131296443.setOnClickListener(null);
    view2131296443 = null;
    view2131297292.setOnClickListener(null);
    view2131297292 = null;
    view2131297287.setOnClickListener(null);
    view2131297287 = null;
  }
}
