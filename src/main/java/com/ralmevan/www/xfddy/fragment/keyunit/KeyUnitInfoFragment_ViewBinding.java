/*
 * Binds KeyUnitInfoFragment's views from a root view in one pass and releases them in unbind. The
 * constructor looks up each required view by id and stores it in the matching target field. For
 * fourteen of those views it also attaches a debounced click listener that forwards to the single
 * target.onViewClicked method, and keeps each of these views in a field of this class. unbind
 * reverses this: it clears every target field, detaches each stored listener and drops its own
 * reference to target, so it can run only once.
 */
package com.ralmevan.www.xfddy.fragment.keyunit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmevan.www.xfddy.R;

public class KeyUnitInfoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set in the constructor and nulled at the start of unbind,
   * where a null value marks bindings as already cleared.
   */
  private KeyUnitInfoFragment target;

  /**
   * Each view2131... field holds one clickable view solely so unbind can remove its listener;
   * there are fourteen, one per listener set in the constructor.
   */
  private View view2131297360;

  private View view2131297372;

  private View view2131297370;

  private View view2131297364;

  private View view2131297361;

  private View view2131297560;

  private View view2131297557;

  private View view2131296767;

  private View view2131296786;

  private View view2131296784;

  private View view2131296746;

  private View view2131296745;

  private View view2131296778;

  private View view2131296399;

  /**
   * Must run on the UI thread, as the annotation states, since it touches views and sets
   * listeners. source is the root in which the ids are looked up; a missing or wrongly typed view
   * throws, and the quoted string names the field or method in the error message.
   */
  @UiThread
  public KeyUnitInfoFragment_ViewBinding(final KeyUnitInfoFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a listener.
    View view;
    // findRequiredViewAsType finds and casts in one step; it is used for views that only need a
    // field and get no click listener.
    target.mTvAttributeOne = Utils.findRequiredViewAsType(source, R.id.tv_attribute_one, "field 'mTvAttributeOne'", TextView.class);
    target.mTvAttributeTwo = Utils.findRequiredViewAsType(source, R.id.tv_attribute_two, "field 'mTvAttributeTwo'", TextView.class);
    target.mTvAttributeThree = Utils.findRequiredViewAsType(source, R.id.tv_attribute_three, "field 'mTvAttributeThree'", TextView.class);
    target.mTvAttributeFour = Utils.findRequiredViewAsType(source, R.id.tv_attribute_four, "field 'mTvAttributeFour'", TextView.class);
    target.mTvAttributeFive = Utils.findRequiredViewAsType(source, R.id.tv_attribute_five, "field 'mTvAttributeFive'", TextView.class);
    target.mTvAttributeSix = Utils.findRequiredViewAsType(source, R.id.tv_attribute_six, "field 'mTvAttributeSix'", TextView.class);
    target.mTvAttributeSeven = Utils.findRequiredViewAsType(source, R.id.tv_attribute_seven, "field 'mTvAttributeSeven'", TextView.class);
    target.mTvAttributeEight = Utils.findRequiredViewAsType(source, R.id.tv_attribute_eight, "field 'mTvAttributeEight'", TextView.class);
    target.mTvAttributeNine = Utils.findRequiredViewAsType(source, R.id.tv_attribute_nine, "field 'mTvAttributeNine'", TextView.class);
    target.mTvAttributeTen = Utils.findRequiredViewAsType(source, R.id.tv_attribute_ten, "field 'mTvAttributeTen'", TextView.class);
    // Views that also get a listener are found and cast in two steps, so the uncast view can be
    // kept and given the listener; the description names both the field and onViewClicked for the
    // error message.
    view = Utils.findRequiredView(source, R.id.tv_attribute_eleven, "field 'mTvAttributeEleven' and method 'onViewClicked'");
    target.mTvAttributeEleven = Utils.castView(view, R.id.tv_attribute_eleven, "field 'mTvAttributeEleven'", TextView.class);
    view2131297360 = view;
    // DebouncingOnClickListener ignores a click that arrives while a previous debounced click is
    // still pending. That lock is shared by every such listener, so a fast double tap across two
    // of these views delivers only the first tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards to the same onViewClicked, passing the clicked view as p0, so
        // that method must tell the views apart by id.
        target.onViewClicked(p0);
      }
    });
    // Same pattern for tv_attribute_twelf. Each block overwrites the scratch variable, so the view
    // is copied into its fields before the next lookup.
    view = Utils.findRequiredView(source, R.id.tv_attribute_twelf, "field 'mTvAttributeTwelf' and method 'onViewClicked'");
    target.mTvAttributeTwelf = Utils.castView(view, R.id.tv_attribute_twelf, "field 'mTvAttributeTwelf'", TextView.class);
    view2131297372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_attribute_thirteen, "field 'mTvAttributeThirteen' and method 'onViewClicked'");
    target.mTvAttributeThirteen = Utils.castView(view, R.id.tv_attribute_thirteen, "field 'mTvAttributeThirteen'", TextView.class);
    view2131297370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_attribute_fourteen, "field 'mTvAttributeFourteen' and method 'onViewClicked'");
    target.mTvAttributeFourteen = Utils.castView(view, R.id.tv_attribute_fourteen, "field 'mTvAttributeFourteen'", TextView.class);
    view2131297364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_attribute_fifteen is the last of the five clickable attribute views; attributes one
    // through ten were bound above without listeners.
    view = Utils.findRequiredView(source, R.id.tv_attribute_fifteen, "field 'mTvAttributeFifteen' and method 'onViewClicked'");
    target.mTvAttributeFifteen = Utils.castView(view, R.id.tv_attribute_fifteen, "field 'mTvAttributeFifteen'", TextView.class);
    view2131297361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The nineteen construct views are bound field-only; none gets a listener, so unbind only
    // nulls their fields.
    target.mTvConstructOne = Utils.findRequiredViewAsType(source, R.id.tv_construct_one, "field 'mTvConstructOne'", TextView.class);
    target.mTvConstructTwo = Utils.findRequiredViewAsType(source, R.id.tv_construct_two, "field 'mTvConstructTwo'", TextView.class);
    target.mTvConstructThree = Utils.findRequiredViewAsType(source, R.id.tv_construct_three, "field 'mTvConstructThree'", TextView.class);
    target.mTvConstructFour = Utils.findRequiredViewAsType(source, R.id.tv_construct_four, "field 'mTvConstructFour'", TextView.class);
    target.mTvConstructFive = Utils.findRequiredViewAsType(source, R.id.tv_construct_five, "field 'mTvConstructFive'", TextView.class);
    target.mTvConstructSix = Utils.findRequiredViewAsType(source, R.id.tv_construct_six, "field 'mTvConstructSix'", TextView.class);
    target.mTvConstructSeven = Utils.findRequiredViewAsType(source, R.id.tv_construct_seven, "field 'mTvConstructSeven'", TextView.class);
    target.mTvConstructEight = Utils.findRequiredViewAsType(source, R.id.tv_construct_eight, "field 'mTvConstructEight'", TextView.class);
    target.mTvConstructNine = Utils.findRequiredViewAsType(source, R.id.tv_construct_nine, "field 'mTvConstructNine'", TextView.class);
    target.mTvConstructTen = Utils.findRequiredViewAsType(source, R.id.tv_construct_ten, "field 'mTvConstructTen'", TextView.class);
    target.mTvConstructEleven = Utils.findRequiredViewAsType(source, R.id.tv_construct_eleven, "field 'mTvConstructEleven'", TextView.class);
    target.mTvConstructTwelf = Utils.findRequiredViewAsType(source, R.id.tv_construct_twelf, "field 'mTvConstructTwelf'", TextView.class);
    target.mTvConstructThirteen = Utils.findRequiredViewAsType(source, R.id.tv_construct_thirteen, "field 'mTvConstructThirteen'", TextView.class);
    target.mTvConstructFourteen = Utils.findRequiredViewAsType(source, R.id.tv_construct_fourteen, "field 'mTvConstructFourteen'", TextView.class);
    target.mTvConstructFifteen = Utils.findRequiredViewAsType(source, R.id.tv_construct_fifteen, "field 'mTvConstructFifteen'", TextView.class);
    target.mTvConstructSisteen = Utils.findRequiredViewAsType(source, R.id.tv_construct_sisteen, "field 'mTvConstructSisteen'", TextView.class);
    target.mTvConstructSeventeen = Utils.findRequiredViewAsType(source, R.id.tv_construct_seventeen, "field 'mTvConstructSeventeen'", TextView.class);
    target.mTvConstructEighteen = Utils.findRequiredViewAsType(source, R.id.tv_construct_eighteen, "field 'mTvConstructEighteen'", TextView.class);
    target.mTvConstructNineteen = Utils.findRequiredViewAsType(source, R.id.tv_construct_nineteen, "field 'mTvConstructNineteen'", TextView.class);
    // In the point group only tv_point_two and tv_point_four are clickable; one, three and five
    // are plain fields.
    target.mTvPointOne = Utils.findRequiredViewAsType(source, R.id.tv_point_one, "field 'mTvPointOne'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_point_two, "field 'mTvPointTwo' and method 'onViewClicked'");
    target.mTvPointTwo = Utils.castView(view, R.id.tv_point_two, "field 'mTvPointTwo'", TextView.class);
    view2131297560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvPointThree = Utils.findRequiredViewAsType(source, R.id.tv_point_three, "field 'mTvPointThree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_point_four, "field 'mTvPointFour' and method 'onViewClicked'");
    target.mTvPointFour = Utils.castView(view, R.id.tv_point_four, "field 'mTvPointFour'", TextView.class);
    view2131297557 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvPointFive = Utils.findRequiredViewAsType(source, R.id.tv_point_five, "field 'mTvPointFive'", TextView.class);
    // mTvTip and the two ganbu views are field-only as well.
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mTvGanbuOne = Utils.findRequiredViewAsType(source, R.id.tv_ganbu_one, "field 'mTvGanbuOne'", TextView.class);
    target.mTvGanbuTwo = Utils.findRequiredViewAsType(source, R.id.tv_ganbu_two, "field 'mTvGanbuTwo'", TextView.class);
    // All six image views are clickable and forward to onViewClicked in the same way as the
    // clickable text views.
    view = Utils.findRequiredView(source, R.id.iv_one, "field 'mIvOne' and method 'onViewClicked'");
    target.mIvOne = Utils.castView(view, R.id.iv_one, "field 'mIvOne'", ImageView.class);
    view2131296767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_two, "field 'mIvTwo' and method 'onViewClicked'");
    target.mIvTwo = Utils.castView(view, R.id.iv_two, "field 'mIvTwo'", ImageView.class);
    view2131296786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_three, "field 'mIvThree' and method 'onViewClicked'");
    target.mIvThree = Utils.castView(view, R.id.iv_three, "field 'mIvThree'", ImageView.class);
    view2131296784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_four, "field 'mIvFour' and method 'onViewClicked'");
    target.mIvFour = Utils.castView(view, R.id.iv_four, "field 'mIvFour'", ImageView.class);
    view2131296746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_five, "field 'mIvFive' and method 'onViewClicked'");
    target.mIvFive = Utils.castView(view, R.id.iv_five, "field 'mIvFive'", ImageView.class);
    view2131296745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_six, "field 'mIvSix' and method 'onViewClicked'");
    target.mIvSix = Utils.castView(view, R.id.iv_six, "field 'mIvSix'", ImageView.class);
    view2131296778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The edit button has no field in the fragment, so its description mentions only the method.
    // view2131296399 is the only reference through which unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_edit_keyunit, "method 'onViewClicked'");
    view2131296399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    KeyUnitInfoFragment target = this.target;
    // The target is read into a local and the field is nulled before any clearing. A second unbind
    // call therefore hits this check and throws IllegalStateException instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 48 view fields on the fragment, so it keeps no references to views after
    // unbinding.
    target.mTvAttributeOne = null;
    target.mTvAttributeTwo = null;
    target.mTvAttributeThree = null;
    target.mTvAttributeFour = null;
    target.mTvAttributeFive = null;
    target.mTvAttributeSix = null;
    target.mTvAttributeSeven = null;
    target.mTvAttributeEight = null;
    target.mTvAttributeNine = null;
    target.mTvAttributeTen = null;
    target.mTvAttributeEleven = null;
    target.mTvAttributeTwelf = null;
    target.mTvAttributeThirteen = null;
    target.mTvAttributeFourteen = null;
    target.mTvAttributeFifteen = null;
    target.mTvConstructOne = null;
    target.mTvConstructTwo = null;
    target.mTvConstructThree = null;
    target.mTvConstructFour = null;
    target.mTvConstructFive = null;
    target.mTvConstructSix = null;
    target.mTvConstructSeven = null;
    target.mTvConstructEight = null;
    target.mTvConstructNine = null;
    target.mTvConstructTen = null;
    target.mTvConstructEleven = null;
    target.mTvConstructTwelf = null;
    target.mTvConstructThirteen = null;
    target.mTvConstructFourteen = null;
    target.mTvConstructFifteen = null;
    target.mTvConstructSisteen = null;
    target.mTvConstructSeventeen = null;
    target.mTvConstructEighteen = null;
    target.mTvConstructNineteen = null;
    target.mTvPointOne = null;
    target.mTvPointTwo = null;
    target.mTvPointThree = null;
    target.mTvPointFour = null;
    target.mTvPointFive = null;
    target.mTvTip = null;
    target.mTvGanbuOne = null;
    target.mTvGanbuTwo = null;
    target.mIvOne = null;
    target.mIvTwo = null;
    target.mIvThree = null;
    target.mIvFour = null;
    target.mIvFive = null;
    target.mIvSix = null;

    // Each listener is an anonymous class that holds the final target, so setting it to null
    // breaks the link from the surviving view back to the fragment; the field here is then dropped
    // too.
    view2131297360.setOnClickListener(null);
    view2131297360 = null;
    view2131297372.setOnClickListener(null);
    view2131297372 = null;
    view2131297370.setOnClickListener(null);
    view2131297370 = null;
    view2131297364.setOnClickListener(null);
    view2131297364 = null;
    view2131297361.setOnClickListener(null);
    view2131297361 = null;
    view2131297560.setOnClickListener(null);
    view2131297560 = null;
    view2131297557.setOnClickListener(null);
    view2131297557 = null;
    view2131296767.setOnClickListener(null);
    view2131296767 = null;
    view2131296786.setOnClickListener(null);
    view2131296786 = null;
    view2131296784.setOnClickListener(null);
    view2131296784 = null;
    view2131296746.setOnClickListener(null);
    view2131296746 = null;
    view2131296745.setOnClickListener(null);
    view2131296745 = null;
    view2131296778.setOnClickListener(null);
    view2131296778 = null;
    // The last pair clears the edit button, leaving this object with no references to views or to
    // the fragment.
    view2131296399.setOnClickListener(null);
    view2131296399 = null;
  }
}
