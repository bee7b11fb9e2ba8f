/*
 * Wires up and releases the two views of an EditPicGridViewAdapter.PicUploadViewHolder. The
 * constructor looks each view up by id in the inflated item and casts it, failing at once if one
 * is missing or of another type; unbind then nulls both fields so the holder no longer references
 * them.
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

public class EditPicGridViewAdapter$PicUploadViewHolder_ViewBinding implements Unbinder {
  private EditPicGridViewAdapter.PicUploadViewHolder target;

  @UiThread
  public EditPicGridViewAdapter$PicUploadViewHolder_ViewBinding(
      EditPicGridViewAdapter.PicUploadViewHolder target, View source) {
    this.target = target;

    target.gridPics = Utils.findRequiredViewAsType(source, R.id.item_stationmanager_picupload_imgwithdelbtn, "field 'gridPics'", ImageviewWithDelBtn.class);
    target.imgAdd = Utils.findRequiredViewAsType(source, R.id.item_stationmanager_picupload_addimg, "field 'imgAdd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPicGridViewAdapter.PicUploadViewHolder target = this.target;
    // A second unbind on the same binding fails here rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridPics = null;
    target.imgAdd = null;
  }
}
