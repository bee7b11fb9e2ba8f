/*
 * Connects EditContactActivity's annotated fields to views in its layout and sends clicks on the
 * cancel text and the save button to onViewClicked. The constructor looks up each view by id under
 * the source view and casts it to the field's type. It keeps the two clickable views so that
 * unbind can detach their listeners. unbind clears every field and both listeners; calling it a
 * second time throws.
 */
package com.ralmevan.www.xfddy.activity.contact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.view.LimitEditText;

public class EditContactActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, which marks the bindings as
   * cleared.
   */
  private EditContactActivity target;

  /**
   * Cancel text view, kept so unbind can remove its click listener.
   */
  private View view2131297449;
  /**
   * Save button, kept for the same reason.
   */
  private View view2131296408;

  @UiThread
  public EditContactActivity_ViewBinding(EditContactActivity target) {
    // Uses the window's decor view as the root to search, so any view in the activity's content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditContactActivity_ViewBinding(final EditContactActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id; the description string names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.tv_edit_cancle, "field 'mTvEditCancle' and method 'onViewClicked'");
    target.mTvEditCancle = Utils.castView(view, R.id.tv_edit_cancle, "field 'mTvEditCancle'", TextView.class);
    view2131297449 = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each lookup throws if the id is missing or the view is not of the given class.
    target.mEtEditContactname = Utils.findRequiredViewAsType(source, R.id.et_edit_contactname, "field 'mEtEditContactname'", LimitEditText.class);
    target.mEtEditContactphone = Utils.findRequiredViewAsType(source, R.id.et_edit_contactphone, "field 'mEtEditContactphone'", EditText.class);
    target.mEtEditContactcompany = Utils.findRequiredViewAsType(source, R.id.et_edit_contactcompany, "field 'mEtEditContactcompany'", EditText.class);
    target.mEtEditContactpost = Utils.findRequiredViewAsType(source, R.id.et_edit_contactpost, "field 'mEtEditContactpost'", EditText.class);
    target.mEtEditContactaddress = Utils.findRequiredViewAsType(source, R.id.et_edit_contactaddress, "field 'mEtEditContactaddress'", EditText.class);
    target.mEtEditContactremarks = Utils.findRequiredViewAsType(source, R.id.et_edit_contactremarks, "field 'mEtEditContactremarks'", LimitEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_saveedit, "field 'mBtnSaveedit' and method 'onViewClicked'");
    target.mBtnSaveedit = Utils.castView(view, R.id.btn_saveedit, "field 'mBtnSaveedit'", Button.class);
    view2131296408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditContactActivity target = this.target;
    // A second call finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvEditCancle = null;
    target.mEtEditContactname = null;
    target.mEtEditContactphone = null;
    target.mEtEditContactcompany = null;
    target.mEtEditContactpost = null;
    target.mEtEditContactaddress = null;
    target.mEtEditContactremarks = null;
    target.mBtnSaveedit = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    view2131297449.setOnClickListener(null);
    view2131297449 = null;
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
  }
}
