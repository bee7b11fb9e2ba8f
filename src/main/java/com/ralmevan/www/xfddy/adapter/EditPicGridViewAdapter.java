/*
 * Backs a grid of a water record's online pictures plus one trailing add tile. getView fills each
 * cell from the image list and wires two actions on the picture view: delete, sent to the server
 * through HttpRequestManager and applied locally by DeletePicCallBack only on success, and
 * preview, which hands every picture URL to PictureSelector. The constructor's list is kept by
 * reference, so removals here also change the caller's list.
 */
package com.ralmevan.www.xfddy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.activity.watermanager.EditWaterInfoActivity;
import com.ralmevan.www.xfddy.entity.WaterInfo;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;
import com.ralmevan.www.xfddy.utils.NetWorkAndGPSUtils;
import com.ralmevan.www.xfddy.view.ImageviewWithDelBtn;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class EditPicGridViewAdapter extends BaseAdapter {
    /**
     * Image entries shown in the grid; never null after construction, and shrunk only by
     * DeletePicCallBack.
     */
    private List<WaterInfo.ImagesBean> napImages;
    private EditWaterInfoActivity context;
    private  String mURl;
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * A null list becomes an empty one, so the grid then shows only the add tile.
     */
    public EditPicGridViewAdapter(EditWaterInfoActivity context, List<WaterInfo.ImagesBean> list) {
        this.context = context;
        napImages = list;
        if (napImages == null) {
            napImages = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        // One extra cell beyond the images is the add tile; for 3 images the grid has 4 cells and
        // position 3 is the tile.
        return napImages.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return napImages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PicUploadViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_stationmanager_picupload, null, false);
            holder = new PicUploadViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder=(PicUploadViewHolder) convertView.getTag();
        }

        System.out.println("width:"+holder.gridPics.getLayoutParams().width+",height:"+holder.gridPics.getLayoutParams().height);
        try{
            // For the trailing position, get throws IndexOutOfBoundsException and the outer catch
            // turns the cell into the add tile; a null list entry reaches the add tile through the
            // inner catch instead.
            WaterInfo.ImagesBean imagesBean = napImages.get(position);
            // Visibility is set on every bind because a recycled cell may have been the add tile
            // before.
            holder.imgAdd.setVisibility(View.GONE);
            holder.gridPics.setVisibility(View.VISIBLE);
            try {
                // If loading the URL fails, the cell falls back to the add tile instead of a
                // broken picture.
                holder.gridPics.setImageUrl(imagesBean.getOnlineUrl());
            } catch (Exception e) {
                e.printStackTrace();
                holder.imgAdd.setVisibility(View.VISIBLE);
                holder.gridPics.setVisibility(View.GONE);
            }
        } catch (IndexOutOfBoundsException | NullPointerException e) {
            e.printStackTrace();
            holder.imgAdd.setVisibility(View.VISIBLE);
            holder.gridPics.setVisibility(View.GONE);
        }

        holder.gridPics.setDeleteBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View btnview) {
                // Without a network no request is sent and only a toast is shown.
                if (NetWorkAndGPSUtils.isNetworkAvailable(context)) {
                    if (position - 1 == napImages.size()) {
                        // Each branch sends the delete request; DeletePicCallBack drops the entry
                        // from the local list once the server reports success.
                        new HttpRequestManager().deleWaterPic(context, napImages.get(position - 1).getId(), napImages.get(position - 1).getInfoId(), new DeletePicCallBack(napImages.get(position - 1)));
                    } else if (napImages.size() == 1) {
                        new HttpRequestManager().deleWaterPic(context, napImages.get(0).getId(), napImages.get(0).getInfoId(), new DeletePicCallBack(napImages.get(0)));
                    } else {
                        new HttpRequestManager().deleWaterPic(context, napImages.get(position).getId(), napImages.get(position).getInfoId(), new DeletePicCallBack(napImages.get(position)));
                    }
                } else {
                    Toast.makeText(context, "网络已断开连接", Toast.LENGTH_LONG).show();
                }
            }
        });
        holder.gridPics.setOnShowerPotoClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // selectList is rebuilt from napImages on every preview click, so it follows
                // deletions and uploads.
                selectList.clear();
                for (int i = 0; i <napImages.size();i++){
                     mURl = napImages.get(i).getOnlineUrl();
                    LocalMedia localMedia = new LocalMedia(mURl, 0, PictureMimeType.ofImage(), "image/jpeg");
                    selectList.add(localMedia);
                }
                // 预览图片
                PictureSelector.create(context).externalPicturePreview(position,selectList);
            }
        });
        return convertView;
    }


    /**
     * Applies a server delete to the grid; it keeps the bean itself rather than an index, so
     * List.remove(Object) drops the matching entry even if positions shifted while the request was
     * pending.
     */
    private class DeletePicCallBack implements HttpRequestResultManager {
        private final WaterInfo.ImagesBean bean;

        DeletePicCallBack(WaterInfo.ImagesBean bean) {
            this.bean = bean;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onProgress(int percent) {

        }

        @Override
        public void onDone(int type, Exception e) {
            // Type 1 is treated as success; every other value, with or without an exception, only
            // shows the retry toast.
            if (type == 1) {
                napImages.remove(bean);
                notifyDataSetChanged();
                Toast.makeText(context, "删除成功", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context, "删除失败,请重试", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Stored as the convertView tag so a recycled cell reuses its looked-up views.
     */
    class PicUploadViewHolder {
        @BindView(R.id.item_stationmanager_picupload_addimg)
        ImageView imgAdd;
        @BindView(R.id.item_stationmanager_picupload_imgwithdelbtn)
        ImageviewWithDelBtn gridPics;

        public PicUploadViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
