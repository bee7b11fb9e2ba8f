/*
 * Builds a fresh window_memberinfo_map view for every marker, inflated with the context from
 * DemoCache, and fills in its location line when the marker carries a
 * LinkMemberLocationNew.DataBean.
 */
package com.ralmevan.www.xfddy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.entity.LinkMemberLocationNew;
import com.ralmevan.www.xfddy.im.DemoCache;

/**
 * Info window of a linked member's marker on the linkage map: where the member last reported from.
 */
public class InfoWinAdapter implements AMap.InfoWindowAdapter {

    @Override
    public View getInfoWindow(Marker marker) {
        View view = LayoutInflater.from(DemoCache.getContext()).inflate(R.layout.window_memberinfo_map, null);
        TextView tvLocation = (TextView) view.findViewById(R.id.tv_member_location);
        // Markers with any other object still get the window, with the layout's own text left in
        // place.
        if (marker.getObject() instanceof LinkMemberLocationNew.DataBean) {
            LinkMemberLocationNew.DataBean info = (LinkMemberLocationNew.DataBean) marker.getObject();
            // Longitude comes first, then latitude, after the label.
            tvLocation.setText("经纬度：" + info.getLng() + "," + info.getLat());
        }
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
