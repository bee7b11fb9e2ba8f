/*
 * Loads each drawing's small image into an item_keyunit_pic cell. On click, it opens the picture
 * selector's external preview on the caller's LocalMedia list at that cell's position. The row
 * count comes from data, but the preview reads selectList at the same index.
 */
package com.ralmevan.www.xfddy.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.activity.keyunit.KeyUnitDetailActivity;
import com.ralmevan.www.xfddy.entity.KeyUnitPic;

import java.util.List;

/**
 * 重点单位图纸：缩略图网格，点击后从该张开始预览全部图纸。selectList 与 data 按位置一一对应。
 */
public class KeyUnitPicAdapter extends RecyclerView.Adapter<KeyUnitPicAdapter.PicHolder> {
    private final KeyUnitDetailActivity activity;
    private final List<KeyUnitPic.DataBean.MapListBean> data;
    private final List<LocalMedia> selectList;

    public KeyUnitPicAdapter(KeyUnitDetailActivity activity, List<KeyUnitPic.DataBean.MapListBean> data, List<LocalMedia> selectList) {
        this.activity = activity;
        this.data = data;
        this.selectList = selectList;
    }

    @Override
    public PicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_keyunit_pic, parent, false);
        return new PicHolder(view);
    }

    @Override
    public void onBindViewHolder(PicHolder holder, final int position) {
        // Glide is tied to the activity, so loads stop with the activity's lifecycle.
        Glide.with(activity).load(data.get(position).getSmallGenaralImg()).into(holder.ivPic);
        holder.ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the index captured at bind time; this adapter never changes the
                // lists, so the index stays valid as long as the caller leaves them alone.
                PictureSelector.create(activity).externalPicturePreview(position, selectList);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null drawing list shows no cells.
        return data == null ? 0 : data.size();
    }

    static class PicHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;

        PicHolder(View itemView) {
            super(itemView);
            ivPic = (ImageView) itemView.findViewById(R.id.iv_keyunit_pic);
        }
    }
}
