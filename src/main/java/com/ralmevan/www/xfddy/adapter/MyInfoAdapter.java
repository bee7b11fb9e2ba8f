package com.ralmevan.www.xfddy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.entity.WaterList;

/**
 * The info window of a water source marker on the water map: its code and kind. One view is
 * inflated on first use and reused for every marker.
 */
public class MyInfoAdapter implements AMap.InfoWindowAdapter {
    private Context context;
    private View infoWindow;

    public MyInfoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Only markers that carry a water source get this window; others fall back to the map's.
        if (!(marker.getObject() instanceof WaterList.ListBean)) {
            return null;
        }
        if (infoWindow == null) {
            infoWindow = LayoutInflater.from(context).inflate(R.layout.window_my_info, null);
        }
        WaterList.ListBean water = (WaterList.ListBean) marker.getObject();
        TextView tvCode = (TextView) infoWindow.findViewById(R.id.tv_info_code);
        TextView tvType = (TextView) infoWindow.findViewById(R.id.tv_info_type);
        tvCode.setText(TextUtils.isEmpty(water.getCode()) ? "水源编号：" : "水源编号：" + water.getCode());
        tvType.setText(TextUtils.isEmpty(water.getTypeName()) ? "类型：" : "类型：" + water.getTypeName());
        return infoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
