/*
 * Supplies AMap info windows for station markers, showing the station's name, address, manager and
 * phone number, along with a call button. The data comes from the MapNapEntity.DataBean attached
 * as the marker's object, and render casts and reads it with no null check, so every marker using
 * this adapter must carry one. A single inflated view is created on first use and reused for every
 * marker, with render refilling it each time.
 */
package com.ralmevan.www.xfddy.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.entity.MapNapEntity;
import com.ralmevan.www.xfddy.utils.CheckPermissons;

public class StationInfoAdapter implements AMap.InfoWindowAdapter {
    private Context context;
    /**
     * Inflated lazily on the first getInfoWindow call and then shared by all markers.
     */
    View infoWindow = null;

    public StationInfoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returns null; the full window is produced by getInfoWindow.
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        if (infoWindow == null) {
            infoWindow = LayoutInflater.from(context).inflate(
                    R.layout.window_stationinfo_map, null);
        }
        // Binding and rendering run on every call, because the one cached view must show the
        // marker currently asked for.
        ButterKnife.bind(infoWindow);
        render(marker, infoWindow);
        return infoWindow;
    }

    public void render(Marker marker, View view) {
        TextView tv_bianhao = (TextView) ButterKnife.findById(view, R.id.tv_bianhao);
        TextView tv_type = (TextView) ButterKnife.findById(view, R.id.tv_type);
        TextView tv_form = (TextView) ButterKnife.findById(view, R.id.tv_form);
        TextView tv_statue = (TextView) ButterKnife.findById(view, R.id.tv_statue);

        final MapNapEntity.DataBean snippet = (MapNapEntity.DataBean) marker.getObject();
        ImageView iv_water = (ImageView) ButterKnife.findById(view, R.id.iv_waterimg);


        ImageView iv_phone = (ImageView) ButterKnife.findById(view, R.id.iv_station_call);
        // Each label keeps its prefix even when the value is empty, so an empty phone number shows
        // only the "电话：" prefix.
        tv_statue.setText(TextUtils.isEmpty(snippet.getPhoneNumber()) ? "电话：" : "电话：" + snippet.getPhoneNumber());
        tv_bianhao.setText(TextUtils.isEmpty(snippet.getNapName()) ? "名称：" : "名称：" + snippet.getNapName());
        tv_type.setText(TextUtils.isEmpty(snippet.getNapAddress()) ? "地址：" : "地址：" + snippet.getNapAddress());
        tv_form.setText(TextUtils.isEmpty(snippet.getManager()) ? "负责人：" : "负责人：" + snippet.getManager());

        // Because the view is reused, each render replaces the previous listener, and the button
        // always dials the number of the marker rendered last.
        iv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty phone number shows a toast and no call is attempted.
                if (TextUtils.isEmpty(snippet.getPhoneNumber())) {
                    Toast.makeText(context, "联系人电话号码为空", Toast.LENGTH_SHORT).show();
                } else {
                    // When CheckPermissons.canCall returns false the click ends silently;
                    // otherwise Intent.ACTION_CALL dials the station's number directly.
                    if (!CheckPermissons.canCall(context)) return;
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.CALL");
                    intent.setData(Uri.parse("tel:" + snippet.getPhoneNumber()));
                    context.startActivity(intent);
                }
            }
        });

    }

}
