/*
 * Binds the two child views of a picture-grid cell to the holder's fields and later clears them.
 * The constructor looks up each view by its layout id inside the cell's root view and stores it in
 * the target holder. unbind may run only once, because a second call finds no target and throws.
 */
package com.ralmevan.www.xfddy.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.view.ImageviewWithDelBtn;

public class PicUploadGridViewAdapter$PicUploadViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private PicUploadGridViewAdapter.PicUploadViewHolder target;

  @UiThread
  public PicUploadGridViewAdapter$PicUploadViewHolder_ViewBinding(
      PicUploadGridViewAdapter.PicUploadViewHolder target, View source) {
    this.target = target;

    // ButterKnife's lookup fails with an exception when the id is absent or the view has another
    // type, and the quoted field name appears in that error.
    target.gridPics = Utils.findRequiredViewAsType(source, R.id.item_stationmanager_picupload_imgwithdelbtn, "field 'gridPics'", ImageviewWithDelBtn.class);
    target.imgAdd = Utils.findRequiredViewAsType(source, R.id.item_stationmanager_picupload_addimg, "field 'imgAdd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicUploadGridViewAdapter.PicUploadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any later call stops at the guard above instead
    // of touching a released holder.
    this.target = null;

    target.gridPics = null;
    target.imgAdd = null;
  }
}
