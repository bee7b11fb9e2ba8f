/*
 * Shows DispatchEntity fire-station entries in a RecyclerView using the same row layout as the
 * station list: name, address, colour-coded distance, available head count and a checkbox. Checked
 * state lives in a position-keyed map that the constructor seeds with false, binding restores and
 * updates, setSelectItem toggles and getMap exposes to callers. Item clicks are handled by the
 * adapter itself, which reads the position from the row tag and passes it on to the
 * OnItemViewClickListener if one is set.
 */
package com.ralmevan.www.xfddy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.callback.OnItemViewClickListener;
import com.ralmevan.www.xfddy.entity.DispatchEntity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DispatchXfAdapter extends RecyclerView.Adapter<DispatchXfAdapter.StationHolder>
        implements View.OnClickListener {

    /**
     * Swapped for an empty list when the constructor receives null.
     */
    List<DispatchEntity.DataBean.FiresBean> data;
    private Context context;
    private boolean isshowBox=true;
    private Map<Integer,Boolean> map = new HashMap<>();
    /**
     * Formats kilometre values with exactly two decimals.
     */
    private DecimalFormat df;
    public DispatchXfAdapter(Context context, List<DispatchEntity.DataBean.FiresBean> naps) {
        this.context = context;
        this.data = naps;
        if (data == null) {
            data = new ArrayList<>();
        }
        initMap();
        df = new DecimalFormat("0.00");
    }

    /**
     * A list of 3 items puts false at 0, 1 and 2; keys beyond the current size are left as they
     * are.
     */
    public void initMap(){
        for(int i = 0;i<data.size();i++){
            map.put(i,false);
        }
    }
    @Override
    public StationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.station_item, parent, false);

        StationHolder holder = new StationHolder(view);
        // The same listener serves all rows; which row was clicked comes from the view's tag.
        view.setOnClickListener(this);
        return holder;
    }


    @Override
    public void onBindViewHolder(StationHolder holder, final int position) {

        DispatchEntity.DataBean.FiresBean napsBean = data.get(position);
        // Tagged before the null check so even a row bound to a null item reports its position
        // when clicked.
        holder.root.setTag(position);


        if(napsBean!=null){
            holder.station.setText(TextUtils.isEmpty(napsBean.getFireName())?"未知":napsBean.getFireName());
            holder.address.setText(TextUtils.isEmpty(napsBean.getFireAddress())?"未知":napsBean.getFireAddress());

            // Red from 2000 upward and black otherwise; both branches set the colour so a reused
            // row loses the previous one.
            if(napsBean.getDis()>=2000){
                holder.distance.setTextColor(Color.RED);
            }else{
                holder.distance.setTextColor(Color.BLACK);
            }
            // 15000 becomes 15.00 with a Km suffix, while 9999 stays in metres.
            if(napsBean.getDis()>=10000){
                float dis = napsBean.getDis()/1000.00f;
                holder.distance.setText("距离"+df.format(dis)+"Km");
            }else{
                holder.distance.setText("距离"+napsBean.getDis()+"米");
            }

            // Zero available people hides the checkbox but keeps its space; any other count shows
            // it.
            if(napsBean.getUserCount()==0){
                holder.checkBox.setVisibility(View.INVISIBLE);
            }else{
                holder.checkBox.setVisibility(View.VISIBLE);
            }
            holder.count.setText("可调派"+napsBean.getUserCount()+"人");

            // Set before setChecked, so restoring this row's state updates this position rather
            // than the position the reused holder last showed.
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    map.put(position,isChecked);
                }
            });

            // Guards setChecked against unboxing a missing entry.
            if(map.get(position)==null){
                map.put(position,false);
            }

            holder.checkBox.setChecked(map.get(position));

        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemViewClick((int) v.getTag(), v);
        }

    }

    private OnItemViewClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemViewClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    static class StationHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_dispatch_station)
        TextView station;
        @BindView(R.id.tv_dispatch_address)
        TextView address;
        @BindView(R.id.tv_dispatch_count)
        TextView count;
        @BindView(R.id.tv_dispatch_distance)
        TextView distance;
        @BindView(R.id.cb_station_check)
        CheckBox checkBox;
        private View root;

        public StationHolder(View itemView) {
            super(itemView);
            root = itemView;
            ButterKnife.bind(this, itemView);
         

        }
    }

    /**
     * Toggles the entry and rebinds the row. An absent entry cannot be toggled because the Boolean
     * is unboxed.
     */
    public void setSelectItem(int position){
        if(map.get(position)){
            map.put(position,false);
        }else{
            map.put(position,true);
        }
        notifyItemChanged(position);
    }

    /**
     * Returns the live map, not a copy, so selections made later are visible through it.
     */
    public Map<Integer,Boolean> getMap(){
        return map;
    }
}
