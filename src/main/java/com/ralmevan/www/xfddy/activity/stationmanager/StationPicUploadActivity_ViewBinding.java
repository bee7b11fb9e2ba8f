/*
 * Connects a StationPicUploadActivity to its views. The constructor stores the grid view on the
 * activity and wires the upload button so a click calls uploadStationPic through a debouncing
 * listener. unbind reverses this once, clearing the field and the button's listener.
 */
package com.ralmevan.www.xfddy.activity.stationmanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralmevan.www.xfddy.R;

public class StationPicUploadActivity_ViewBinding implements Unbinder {
  private StationPicUploadActivity target;

  /**
   * Kept so that unbind can detach the listener from the same button it was attached to.
   */
  private View view2131296440;

  @UiThread
  public StationPicUploadActivity_ViewBinding(StationPicUploadActivity target) {
    // With no root given, lookups search the window's decor view, so the activity's content must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StationPicUploadActivity_ViewBinding(final StationPicUploadActivity target, View source) {
    this.target = target;

    View view;
    target.picGridview = Utils.findRequiredViewAsType(source, R.id.stationmanager_picupload_gridview, "field 'picGridview'", GridView.class);
    view = Utils.findRequiredView(source, R.id.btn_picupload, "method 'uploadStationPic'");
    view2131296440 = view;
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
    StationPicUploadActivity target = this.target;
    // A null target means unbind has already run, so a second call fails here and does not touch
    // the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picGridview = null;

    view2131296440.setOnClickListener(null);
    view2131296440 = null;
  }
}
