/*
 * Supplies the custom info window shown for a car marker on an AMap map, and starts video playback
 * for one of four channels when a channel label in that window is tapped. getInfoWindow() keeps
 * one inflated view, binds this object's annotated fields to it, and render() fills them from the
 * CarInfo.DataBean stored on the marker. Tapping a channel requests a video URL for the car code
 * last rendered, then either opens PlayCarVideo with that URL or shows a failure toast. The
 * marker's object must be a CarInfo.DataBean with a non-null status.
 */
package com.ralmevan.www.xfddy.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.entity.CarInfo;
import com.ralmevan.www.xfddy.html.PlayCarVideo;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;

public class CarInfoAdapter implements AMap.InfoWindowAdapter {

    @BindView(R.id.tv_channel_one)
    TextView mTvChannelOne;
    @BindView(R.id.tv_channel_two)
    TextView mTvChannelTwo;
    @BindView(R.id.tv_channel_three)
    TextView mTvChannelThree;
    @BindView(R.id.tv_channel_four)
    TextView mTvChannelFour;
    @BindView(R.id.ll_channel_bg)
    LinearLayout mLlChannelBg;
    @BindView(R.id.tv_car_code)
    TextView mTvCarCode;
    @BindView(R.id.tv_car_statue)
    TextView mTvCarStatue;
    @BindView(R.id.tv_car_unit)
    TextView mTvCarUnit;
    @BindView(R.id.tv_cat_type)
    TextView mTvCatType;
    @BindView(R.id.tv_car_address)
    TextView mTvCarAddress;

    /**
     * Reused for every marker this adapter serves, so its content is that of the marker rendered
     * last.
     */
    View infoWindow = null;
    /**
     * Data of the marker rendered last; getInfoWindow checks it before render replaces it.
     */
    private CarInfo.DataBean mSnippet;
    private Context context;

    public CarInfoAdapter(Context context){
        this.context=context;
    }
    /**
     * getInfoWindow always returns a view, so the whole window comes from there and this hook
     * returns nothing.
     */
    @Override
    public View getInfoContents(Marker arg0) {
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Inflated once and reused, except after an offline car, whose grayed view is replaced by a
        // fresh one. Each call rebinds the fields and redraws the view.
        if (infoWindow == null || (mSnippet != null && "0".equals(mSnippet.getStatus()))) {
            infoWindow = LayoutInflater.from(context).inflate(
                    R.layout.window_carinfo_map, null);
        }
        // Binding on each call points the annotated fields and the click handler at the current
        // view, which matters when the view was just reinflated.
        ButterKnife.bind(this,infoWindow);
        render(marker, infoWindow);
        return infoWindow;
    }


    public void render(Marker marker, View view) {
       // The cast throws ClassCastException if the marker carries another object type, and a null
       // status throws in the comparison below.
       mSnippet = (CarInfo.DataBean) marker.getObject();
        // Status "0" means offline: the channel area and labels are grayed out and the status text
        // is set to offline. Online cars rely on getInfoWindow inflating a fresh view to undo this
        // graying.
        if (mSnippet.getStatus().equals("0")){//离线
            mLlChannelBg.setBackgroundColor(Color.parseColor("#DDDDDD"));
            mLlChannelBg.setFocusable(true);
            mLlChannelBg.setClickable(false);
            mTvChannelOne.setTextColor(context.getResources().getColor(R.color.gray));
            mTvChannelTwo.setTextColor(context.getResources().getColor(R.color.gray));
            mTvChannelThree.setTextColor(context.getResources().getColor(R.color.gray));
            mTvChannelFour.setTextColor(context.getResources().getColor(R.color.gray));
            mTvCarStatue.setText("离线");
            mTvChannelOne.setTextColor(context.getResources().getColor(R.color.gray));
            mTvChannelOne.setBackgroundResource(R.drawable.rectangle_shape_gray);
        }

        mTvCarCode.setText(mSnippet.getGpsCode());
        mTvCarUnit.setText(mSnippet.getOrgName());
        mTvCatType.setText(mSnippet.getFunction());
        if (mSnippet.getMemo()!=null){
            //TODO 地址解析显示
        }
    }

    @OnClick({R.id.tv_channel_one, R.id.tv_channel_three, R.id.tv_channel_two, R.id.tv_channel_four})
    public void onClick(View v) {
        // Maps each label id to its channel number, for example tv_channel_three gives
        // showVideo(3); the order of the cases does not matter.
        switch (v.getId()) {
            case R.id.tv_channel_one:
                showVideo(1);
                break;
            case R.id.tv_channel_three:
                showVideo(3);
                break;
            case R.id.tv_channel_two:
                showVideo(2);
                break;
            case R.id.tv_channel_four:
                showVideo(4);
                break;
        }
    }

    private void showVideo(int channel){
        HttpRequestManager httpRequestManager=new HttpRequestManager();
        // The car code is read back from the label, so the request is for the marker that was
        // rendered last.
        httpRequestManager.getUrl(channel, mTvCarCode.getText().toString(), new HttpRequestResultManager() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onDone(int result, Exception exception) {
                // On result 1 the URL is carried by the exception argument, read through a cast to
                // SFChatException and getObj(); any other result shows a toast saying the video
                // address could not be fetched.
                if (result == 1) {
                    String videoUrl=((SFChatException)exception).getObj().toString();
                    Intent intent=new Intent(context, PlayCarVideo.class);
                    intent.putExtra("videoUrl",videoUrl);
                    context.startActivity(intent);
                } else {
                    Toast.makeText(context,"获取视频地址失败",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
