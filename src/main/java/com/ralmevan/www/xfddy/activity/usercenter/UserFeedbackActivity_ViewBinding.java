/*
 * Connects UserFeedbackActivity to its views. Six fields are looked up by id and assigned. The
 * submit button and the type row each get a debouncing click listener that passes the clicked view
 * to onViewClicked, which tells them apart by id. Both clickable views are also kept here so
 * unbind can remove their listeners. unbind nulls the stored target first, so a second call throws
 * IllegalStateException; it then clears every field and both listeners.
 */
package com.ralmevan.www.xfddy.activity.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

public class UserFeedbackActivity_ViewBinding implements Unbinder {
  private UserFeedbackActivity target;

  private View view2131297332;

  private View view2131296432;

  @UiThread
  public UserFeedbackActivity_ViewBinding(UserFeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserFeedbackActivity_ViewBinding(final UserFeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.feedBack_recycler, "field 'mRecyclerView'", RecyclerView.class);
    // The lookup is split into findRequiredView and castView because the same view is used both as
    // a field and as a click source; a missing id or a view of another type fails here.
    view = Utils.findRequiredView(source, R.id.btn_feedBackSubmit, "field 'btnFeedBackSubmit' and method 'onViewClicked'");
    target.btnFeedBackSubmit = Utils.castView(view, R.id.btn_feedBackSubmit, "field 'btnFeedBackSubmit'", Button.class);
    view2131296432 = view;
    // The debouncing listener collapses rapid repeat taps into one call, so a quick double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFeedbackType = Utils.findRequiredViewAsType(source, R.id.tv_feedback_type, "field 'tvFeedbackType'", TextView.class);
    target.ivUserFeedbackSelectType = Utils.findRequiredViewAsType(source, R.id.iv_userFeedback_selectType, "field 'ivUserFeedbackSelectType'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_userFeedbackType, "field 'rlUserFeedbackType' and method 'onViewClicked'");
    target.rlUserFeedbackType = Utils.castView(view, R.id.rl_userFeedbackType, "field 'rlUserFeedbackType'", RelativeLayout.class);
    view2131297332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etFeedbackMassage = Utils.findRequiredViewAsType(source, R.id.et_feedback_massage, "field 'etFeedbackMassage'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeat unbind fail at the check above instead of
    // running the cleanup again.
    this.target = null;

    target.mRecyclerView = null;
    target.btnFeedBackSubmit = null;
    target.tvFeedbackType = null;
    target.ivUserFeedbackSelectType = null;
    target.rlUserFeedbackType = null;
    target.etFeedbackMassage = null;

    view2131296432.setOnClickListener(null);
    view2131296432 = null;
    view2131297332.setOnClickListener(null);
    view2131297332 = null;
  }
}
