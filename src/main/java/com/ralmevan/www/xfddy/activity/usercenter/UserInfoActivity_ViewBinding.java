/*
 * Connects UserInfoActivity's annotated fields and click methods to the views of its layout, and
 * undoes those links in unbind. The constructor looks up each view under the given root, failing
 * at once if a required view is missing or has the wrong type. It then installs debouncing click
 * listeners that call the activity's handlers. The clicked views are kept in fields so that unbind
 * can remove their listeners after clearing the activity's view fields.
 */
package com.ralmevan.www.xfddy.activity.usercenter;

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

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  private UserInfoActivity target;

  /**
   * Each of these holds a view that received a click listener, kept only so unbind can detach it
   * later.
   */
  private View view2131296902;

  private View view2131296444;

  private View view2131297334;

  private View view2131297333;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // The string names the field in the error raised when the view is missing or its type does not
    // match.
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mUsername'", EditText.class);
    target.mUsernPhone = Utils.findRequiredViewAsType(source, R.id.et_userphone, "field 'mUsernPhone'", EditText.class);
    target.mUserSex = Utils.findRequiredViewAsType(source, R.id.tv_user_sex, "field 'mUserSex'", TextView.class);
    target.mSelectsex = Utils.findRequiredViewAsType(source, R.id.iv_user_selectsex, "field 'mSelectsex'", ImageView.class);
    target.mUserBorn = Utils.findRequiredViewAsType(source, R.id.tv_user_borndate, "field 'mUserBorn'", TextView.class);
    target.mUserCultureLevel = Utils.findRequiredViewAsType(source, R.id.et_culturallevel, "field 'mUserCultureLevel'", EditText.class);
    target.mUserPost = Utils.findRequiredViewAsType(source, R.id.et_userpost, "field 'mUserPost'", EditText.class);
    target.mRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'mRemarks'", EditText.class);
    target.mCall = Utils.findRequiredViewAsType(source, R.id.et_usercall, "field 'mCall'", EditText.class);
    target.mGroup = Utils.findRequiredViewAsType(source, R.id.et_usergroup, "field 'mGroup'", EditText.class);
    // One lookup serves both the avatar field and its click handler, so the view is fetched
    // untyped first and then cast for the field.
    view = Utils.findRequiredView(source, R.id.iv_upload_avatar, "field 'mIvUploadAvatar' and method 'onViewClicked'");
    target.mIvUploadAvatar = Utils.castView(view, R.id.iv_upload_avatar, "field 'mIvUploadAvatar'", CircleImageView.class);
    view2131296902 = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The save, sex and birthday rows are bound for clicks only; no field receives them.
    view = Utils.findRequiredView(source, R.id.btn_saveuserinfo, "method 'saveUserInfo'");
    view2131296444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveUserInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_sex, "method 'selectSex'");
    view2131297334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSex();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_bornday, "method 'getBirthday'");
    view2131297333 = view;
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
    UserInfoActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes the check above fire on any later call.
    this.target = null;

    // Nulling the activity's view fields drops its references to the layout.
    target.mUsername = null;
    target.mUsernPhone = null;
    target.mUserSex = null;
    target.mSelectsex = null;
    target.mUserBorn = null;
    target.mUserCultureLevel = null;
    target.mUserPost = null;
    target.mRemarks = null;
    target.mCall = null;
    target.mGroup = null;
    target.mIvUploadAvatar = null;

    // Each listener is removed and its view released, so none of them keeps a reference back to
    // the activity through its click handler.
    view2131296902.setOnClickListener(null);
    view2131296902 = null;
    view2131296444.setOnClickListener(null);
    view2131296444 = null;
    view2131297334.setOnClickListener(null);
    view2131297334 = null;
    view2131297333.setOnClickListener(null);
    view2131297333 = null;
  }
}
