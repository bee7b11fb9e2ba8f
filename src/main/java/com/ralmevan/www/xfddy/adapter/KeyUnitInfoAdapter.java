/*
 * Supplies the AMap info window for key-unit markers. A single view inflated from
 * window_keyinfo_map is reused for every marker and refilled by render. render reads the
 * KeyUnitMarker.DataBean stored as the marker's object and fills six labelled text fields. The
 * detail label starts KeyUnitDetailActivity with the unit's id as the extra "unitId".
 */
package com.ralmevan.www.xfddy.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.activity.keyunit.KeyUnitDetailActivity;
import com.ralmevan.www.xfddy.entity.KeyUnitMarker;

/**
 * 重点单位地图上marker点 -- infoWindow布局适配器
 */
public class KeyUnitInfoAdapter implements AMap.InfoWindowAdapter {
    /**
     * Inflated on first use and then kept, so all markers share this one view. Each render
     * overwrites its texts and its click listener.
     */
    View infoWindow = null;
    private Context context;

    public KeyUnitInfoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        if (infoWindow == null) {
            // Inflated without a parent, so the root element's layout_ attributes in the XML are
            // not applied.
            infoWindow = LayoutInflater.from(context).inflate(R.layout.window_keyinfo_map, null);
        }
        ButterKnife.bind(infoWindow);
        render(marker, infoWindow);
        return infoWindow;
    }

    /**
     * 自定义infowindow窗口
     */
    public void render(Marker marker, View view) {
        // The marker's object must be a KeyUnitMarker.DataBean. Any other type throws
        // ClassCastException here, and a null object fails at the first getter call.
        final KeyUnitMarker.DataBean snippet = (KeyUnitMarker.DataBean) marker.getObject();
        TextView tvName = (TextView) ButterKnife.findById(view, R.id.tv_keyunit_name);
        TextView tvAddr = (TextView) ButterKnife.findById(view, R.id.tv_keyunit_address);
        TextView tvCategory = (TextView) ButterKnife.findById(view, R.id.tv_keyunit_category);
        TextView tvFzr = (TextView) ButterKnife.findById(view, R.id.tv_keyunit_manager);
        TextView tvPhone = (TextView) ButterKnife.findById(view, R.id.tv_keyunit_phone);
        TextView tvOwner = (TextView) ButterKnife.findById(view, R.id.tv_keyunit_owner);
        TextView tv_setting = (TextView) ButterKnife.findById(view, R.id.tv_keyunit_detail);

        // An empty value leaves only the label: an empty address shows "地址：", and otherwise the
        // value follows the label.
        tvName.setText(TextUtils.isEmpty(snippet.getUnitName()) ? "单位名称：" : "单位名称：" + snippet.getUnitName());
        tvAddr.setText(TextUtils.isEmpty(snippet.getUnitAddress()) ? "地址：" : "地址：" + snippet.getUnitAddress());
        tvOwner.setText(TextUtils.isEmpty(snippet.getUnitFileName()) ? "管辖单位：" : "管辖单位：" + snippet.getUnitFileName());
        tvFzr.setText(TextUtils.isEmpty(snippet.getPrincipal()) ? "负责人：" : "负责人：" + snippet.getPrincipal());
        tvCategory.setText(TextUtils.isEmpty(snippet.getCategory()) ? "单位类别：" : "单位类别：" + snippet.getCategory());
        tvPhone.setText(TextUtils.isEmpty(snippet.getPhoneNumber()) ? "负责人电话：" : "负责人电话：" + snippet.getPhoneNumber());
        // Replaced on every render, so the listener captures the snippet of the marker now being
        // shown.
        tv_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, KeyUnitDetailActivity.class);
                intent.putExtra("unitId",snippet.getId());
                context.startActivity(intent);
            }
        });
    }
}
