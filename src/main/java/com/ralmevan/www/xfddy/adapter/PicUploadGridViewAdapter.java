/*
 * Feeds a grid of uploaded station pictures followed by one extra "add" cell. getView tries to
 * show the entry at each position and falls back to the add image when the position is past the
 * end of the list, the entry is null or loading its URL fails. Each picture's delete button checks
 * the network and sends a remove request, and DeletePicCallBack drops the entry and redraws the
 * grid on success. Tapping a picture rebuilds a preview list from every online URL and opens the
 * picture selector's preview at that position.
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
import com.ralmevan.www.xfddy.activity.stationmanager.StationPicUploadActivity;
import com.ralmevan.www.xfddy.entity.NapImages;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestService;
import com.ralmevan.www.xfddy.utils.NetWorkAndGPSUtils;
import com.ralmevan.www.xfddy.view.ImageviewWithDelBtn;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PicUploadGridViewAdapter extends BaseAdapter {
    private StationPicUploadActivity context;
    private List<NapImages> napImages;
    /**
     * Overwritten on every getView call, so it only ever holds the entry bound most recently.
     */
    private NapImages napImage;
    private String mURl;
    /**
     * Reused across clicks and cleared before each preview is built.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * A null list is replaced by an empty one, so the grid still shows its single add cell.
     */
    public PicUploadGridViewAdapter(StationPicUploadActivity context, List<NapImages> napImages) {
        this.context = context;
        this.napImages = napImages;
        if (this.napImages == null){
            this.napImages = new ArrayList<>();
        }
    }

    @Override
    public int getCount() {
        // The extra count is the trailing add cell; with three pictures, positions 0 to 2 show
        // pictures and position 3 shows the add image.
        return napImages.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Only positions below the list size have an item; the add cell's position makes get
        // throw.
        return napImages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final PicUploadViewHolder holder;
        // Recycled cells carry their holder in the view tag, so the view lookup runs only for
        // newly inflated cells.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_stationmanager_picupload, null, false);
            holder = new PicUploadViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PicUploadViewHolder) convertView.getTag();
        }
        System.out.println("width:" + holder.gridPics.getLayoutParams().width
                + ",height:" + holder.gridPics.getLayoutParams().height);
        try {
            napImage = napImages.get(position);
            // Both visibilities are set on every bind because a recycled cell may still show the
            // state of its previous position.
            holder.imgAdd.setVisibility(View.GONE);
            holder.gridPics.setVisibility(View.VISIBLE);
            try {
                holder.gridPics.setImageUrl(napImage.getOnlineUrl());

            } catch (Exception e) {
                e.printStackTrace();
                holder.imgAdd.setVisibility(View.VISIBLE);
                holder.gridPics.setVisibility(View.GONE);
            }
        } catch (IndexOutOfBoundsException | NullPointerException i) {
            i.printStackTrace();
            holder.imgAdd.setVisibility(View.VISIBLE);
            holder.gridPics.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind and captures this call's position.
        holder.gridPics.setDeleteBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View btnview) {
                boolean isnetwork= NetWorkAndGPSUtils.isNetworkAvailable(context);
                if(isnetwork) {
                    // Chooses which entry to delete from this cell's position and the current list
                    // size.
                    // DeletePicCallBack drops the entry from the local list once the server
                    // reports success.
                    if (position - 1 == napImages.size()) {
                        new HttpRequestService<>(napImages.get(position - 1).getId(),
                                "http://app.example/app/nap/removeNapImage").DeleteNapPic(context, new DeletePicCallBack(napImages.get(position - 1)));
                    } else if (napImages.size() == 1) {
                        new HttpRequestService<>(napImages.get(0).getId(),
                                "http://app.example/app/nap/removeNapImage").DeleteNapPic(context, new DeletePicCallBack(napImages.get(0)));
                    } else {
                        new HttpRequestService<>(napImages.get(position).getId(),
                                "http://app.example/app/nap/removeNapImage").DeleteNapPic(context, new DeletePicCallBack(napImages.get(position)));
                    }
                }else{
                    // Without a network no request is sent and the list stays unchanged.
                    Toast.makeText(context, "网络已断开连接", Toast.LENGTH_LONG).show();
                }
            }
        });
        holder.gridPics.setOnShowerPotoClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The preview list is rebuilt on every click, so it follows deletions
                selectList.clear();
                // The preview list keeps the grid's order, so the tapped position is also the
                // right start index in the preview.
                for (int i = 0; i < napImages.size(); i++) {
                    mURl = napImages.get(i).getOnlineUrl();
                    // The online URL is used as the media path, with a duration of zero and a JPEG
                    // MIME type.
                    LocalMedia localMedia = new LocalMedia(mURl, 0L, PictureMimeType.ofImage(), "image/jpeg");
                    selectList.add(localMedia);
                }

                //浏览图片
                PictureSelector.create(context)
                        .externalPicturePreview(position, selectList);
            }
        });

        return convertView;
    }

    class PicUploadViewHolder {
        @BindView(R.id.item_stationmanager_picupload_imgwithdelbtn)
        ImageviewWithDelBtn gridPics;
        @BindView(R.id.item_stationmanager_picupload_addimg)
        ImageView imgAdd;

        public PicUploadViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Reports the delete result: 1 means success and drops the image from the grid, and any other
     * value shows the retry message.
     */
    private class DeletePicCallBack implements HttpRequestResultManager {
        /**
         * The entry is held by reference, so a later removal finds it even if other deletions have
         * shifted its index.
         */
        private final NapImages image;

        DeletePicCallBack(NapImages image) {
            this.image = image;
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onProgress(int progress) {

        }

        @Override
        public void onDone(int result, Exception e) {
            if (result == 1) {
                napImages.remove(image);
                // The count drops by one, so the add cell moves up into the freed position.
                notifyDataSetChanged();
                Toast.makeText(context, "删除成功", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context, "删除失败,请重试", Toast.LENGTH_LONG).show();
            }
        }
    }

}
