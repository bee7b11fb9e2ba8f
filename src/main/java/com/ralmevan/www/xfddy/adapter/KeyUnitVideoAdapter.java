/*
 * Lists each video by its name, numbering unnamed ones by position. On click, it sends the video's
 * URL with a video MIME type to the system so that a player app can open it. The list is used by
 * reference and may be null.
 */
package com.ralmevan.www.xfddy.adapter;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.activity.keyunit.KeyUnitDetailActivity;
import com.ralmevan.www.xfddy.entity.KeyUnitPic;

import java.util.List;

/**
 * 重点单位视频：按名称列出，点击交给系统的视频播放器播放。
 */
public class KeyUnitVideoAdapter extends RecyclerView.Adapter<KeyUnitVideoAdapter.VideoHolder> {
    private final KeyUnitDetailActivity activity;
    private final List<KeyUnitPic.DataBean.VideoListBean> data;

    public KeyUnitVideoAdapter(KeyUnitDetailActivity activity, List<KeyUnitPic.DataBean.VideoListBean> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_keyunit_video, parent, false);
        return new VideoHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoHolder holder, int position) {
        // Final so that the click listener captures this row's entry; a recycled row gets a new
        // listener on rebind.
        final KeyUnitPic.DataBean.VideoListBean bean = data.get(position);
        // 没有名称时按顺序显示“视频1”“视频2”
        holder.tvName.setText(TextUtils.isEmpty(bean.getVideoName()) ? "视频" + (position + 1) : bean.getVideoName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(bean.getVideoUrl()), "video/*");
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return data == null ? 0 : data.size();
    }

    static class VideoHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        VideoHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_video_name);
        }
    }
}
