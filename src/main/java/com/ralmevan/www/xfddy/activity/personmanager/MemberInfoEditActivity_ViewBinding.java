/*
 * Binds MemberInfoEditActivity's fields and click handlers to views under a root view, and
 * releases them in unbind. Construction finds each required view by id and assigns it to target.
 * It gives the save button, the sex row and the birthday row DebouncingOnClickListener instances
 * that call uploadMemberInfo, selectSex and getBirthday. Those three clickable views are also kept
 * here so that unbind can remove their listeners after clearing every bound field.
 */
package com.ralmevan.www.xfddy.activity.personmanager;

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

public class MemberInfoEditActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; it serves as the already-cleared flag.
   */
  private MemberInfoEditActivity target;

  /**
   * The clickable views are held only so that unbind can detach their listeners.
   */
  private View view2131296443;

  private View view2131297321;

  private View view2131297314;

  @UiThread
  public MemberInfoEditActivity_ViewBinding(MemberInfoEditActivity target) {
    // The decor view is the root, so the lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberInfoEditActivity_ViewBinding(final MemberInfoEditActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type; the string names the field in
    // that error.
    target.mEtMembername = Utils.findRequiredViewAsType(source, R.id.et_membername, "field 'mEtMembername'", EditText.class);
    target.mEtMemberphone = Utils.findRequiredViewAsType(source, R.id.et_memberphone, "field 'mEtMemberphone'", EditText.class);
    target.mEtMemberCulturallevel = Utils.findRequiredViewAsType(source, R.id.et_member_culturallevel, "field 'mEtMemberCulturallevel'", EditText.class);
    // Bound only as a field; birthday clicks are attached to rl_member_bornday below.
    target.mIvMemberBorndate = Utils.findRequiredViewAsType(source, R.id.iv_member_selectday, "field 'mIvMemberBorndate'", ImageView.class);
    target.mTvMemberBorndate = Utils.findRequiredViewAsType(source, R.id.tv_member_borndate, "field 'mTvMemberBorndate'", TextView.class);
    target.mEtMemberpost = Utils.findRequiredViewAsType(source, R.id.et_memberpost, "field 'mEtMemberpost'", EditText.class);
    target.mEtMemberremarks = Utils.findRequiredViewAsType(source, R.id.et_memberremarks, "field 'mEtMemberremarks'", EditText.class);
    // Found once and used both as the mBtnSavememberinfo field and as the save click target.
    view = Utils.findRequiredView(source, R.id.btn_savememberinfo, "field 'mBtnSavememberinfo' and method 'uploadMemberInfo'");
    target.mBtnSavememberinfo = Utils.castView(view, R.id.btn_savememberinfo, "field 'mBtnSavememberinfo'", Button.class);
    view2131296443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.uploadMemberInfo();
      }
    });
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    // rl_sex is both the mRlSex field and the view whose click opens the sex popup.
    view = Utils.findRequiredView(source, R.id.rl_sex, "field 'mRlSex' and method 'selectSex'");
    target.mRlSex = Utils.castView(view, R.id.rl_sex, "field 'mRlSex'", RelativeLayout.class);
    view2131297321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSex();
      }
    });
    target.mIvSelectSex = Utils.findRequiredViewAsType(source, R.id.iv_selectsex, "field 'mIvSelectSex'", ImageView.class);
    // rl_member_bornday has no field, only the getBirthday handler.
    view = Utils.findRequiredView(source, R.id.rl_member_bornday, "method 'getBirthday'");
    view2131297314 = view;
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
    MemberInfoEditActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any repeat call fails the check above.
    this.target = null;

    target.mEtMembername = null;
    target.mEtMemberphone = null;
    target.mEtMemberCulturallevel = null;
    target.mIvMemberBorndate = null;
    target.mTvMemberBorndate = null;
    target.mEtMemberpost = null;
    target.mEtMemberremarks = null;
    target.mBtnSavememberinfo = null;
    target.mTvSex = null;
    target.mRlSex = null;
    target.mIvSelectSex = null;

    // Removing the listeners stops these views from calling into the activity after unbind.
    view2131296443.setOnClickListener(null);
    view2131296443 = null;
    view2131297321.setOnClickListener(null);
    view2131297321 = null;
    view2131297314.setOnClickListener(null);
    view2131297314 = null;
  }
}
