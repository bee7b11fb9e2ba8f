/*
 * Supplies a custom AMap info window for water-source markers. getInfoWindow inflates
 * window_waterinfo_map once and then reuses that one view for every marker. render fills it from
 * the WaterList.ListBean stored as the marker's object. getInfoContents returns null and supplies
 * no content.
 */
package com.ralmevan.www.xfddy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.bumptech.glide.Glide;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.entity.WaterList;

public class WaterInfoAdapter  implements AMap.InfoWindowAdapter {
    /**
     * A single cached window view shared by all markers, so whatever render does not overwrite
     * carries over from the marker shown before.
     */
    View infoWindow = null;
    private Context context;

    public WaterInfoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getInfoContents(Marker marker) {



        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        if (infoWindow == null) {
            // Inflated with a null parent because the map, not a view group, hosts the window.
            infoWindow = LayoutInflater.from(context).inflate(R.layout.window_waterinfo_map, null);
        }

        ButterKnife.bind(infoWindow);
        render(marker, infoWindow);
        return infoWindow;
    }

    public void render(Marker marker, View view) {

        // The marker's object must be a WaterList.ListBean set when the marker was added; the cast
        // relies on it.
        WaterList.ListBean snippet = (WaterList.ListBean) marker.getObject();
        TextView tv_bianhao = ButterKnife.findById(view, R.id.tv_bianhao);
        TextView tv_type = ButterKnife.findById(view, R.id.tv_type);
        TextView tv_form = ButterKnife.findById(view, R.id.tv_form);
        TextView tv_statue = ButterKnife.findById(view, R.id.tv_statue);
        TextView tv_setting = ButterKnife.findById(view, R.id.tv_setting);
        ImageView iv_waterimg = ButterKnife.findById(view, R.id.iv_waterimg);
        ImageView iv_water_setting = ButterKnife.findById(view, R.id.iv_water_setting);


        // Each label keeps its prefix even when the value is empty, e.g. an empty code shows just
        // the code prefix.
        tv_bianhao.setText(TextUtils.isEmpty(snippet.getCode()) ? "水源编号：" : "水源编号：" + snippet.getCode());
        tv_type.setText(TextUtils.isEmpty(snippet.getTypeName()) ? "类型：" : "类型：" + snippet.getTypeName());
        tv_form.setText(TextUtils.isEmpty(snippet.getSettingForm()) ? "形式：" : "形式：" + snippet.getSettingForm());
        // The image is loaded only when a URL is present. Otherwise the shared view keeps the
        // previous marker's picture.
        if (!TextUtils.isEmpty(snippet.getMainImage())) {
            Glide.with(context).load(snippet.getMainImage()).into(iv_waterimg);
        }

    }
}
