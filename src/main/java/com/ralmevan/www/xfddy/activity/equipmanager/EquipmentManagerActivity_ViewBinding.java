/*
 * Connects EquipmentManagerActivity's annotated fields to views found by id and routes clicks on
 * the add button to addStationEquipment; unbind undoes both.
 */
package com.ralmevan.www.xfddy.activity.equipmanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.view.EmptyRecyclerView;

public class EquipmentManagerActivity_ViewBinding implements Unbinder {
  private EquipmentManagerActivity target;

  private View addView;

  @UiThread
  public EquipmentManagerActivity_ViewBinding(EquipmentManagerActivity target) {
    // With only the activity given, views are searched under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EquipmentManagerActivity_ViewBinding(final EquipmentManagerActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is absent or the view has another type, so a layout
    // mismatch fails at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_station_equip, "field 'mRecyclerView'", EmptyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fa_add_stationequipment, "field 'mFloatingActionButton' and method 'addStationEquipment'");
    target.mFloatingActionButton = Utils.castView(view, R.id.fa_add_stationequipment, "field 'mFloatingActionButton'", FloatingActionButton.class);
    // Kept so that unbind can detach the click listener later.
    addView = view;
    // The debouncing listener ignores a click that arrives right after another one, so a quick
    // double tap opens one add screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addStationEquipment();
      }
    });
    target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete_text, "field 'mTvDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EquipmentManagerActivity target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mFloatingActionButton = null;
    target.mTvDelete = null;

    addView.setOnClickListener(null);
    addView = null;
  }
}
