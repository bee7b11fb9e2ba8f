/*
 * Makes one row per URL in the array and labels each with a 1-based number instead of the address.
 * On click, it hands the URL to whatever app handles a view intent for it.
 */
package com.ralmevan.www.xfddy.adapter;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.activity.keyunit.KeyUnitDetailActivity;

/**
 * 重点单位VR实景：每个地址一项，点击用浏览器打开。
 */
public class KeyUnitVRAdapter extends RecyclerView.Adapter<KeyUnitVRAdapter.VRHolder> {
    private final KeyUnitDetailActivity activity;
    private final String[] urls;

    public KeyUnitVRAdapter(KeyUnitDetailActivity activity, String[] urls) {
        this.activity = activity;
        this.urls = urls;
    }

    @Override
    public VRHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_keyunit_vr, parent, false);
        return new VRHolder(view);
    }

    @Override
    public void onBindViewHolder(VRHolder holder, int position) {
        // Final so that the click listener keeps this row's URL.
        final String url = urls[position];
        // Position 0 shows "VR实景1", position 1 shows "VR实景2", and so on.
        holder.tvName.setText("VR实景" + (position + 1));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is parsed as given, so its scheme decides which app opens it.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null array shows no rows.
        return urls == null ? 0 : urls.length;
    }

    static class VRHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        VRHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_vr_name);
        }
    }
}
