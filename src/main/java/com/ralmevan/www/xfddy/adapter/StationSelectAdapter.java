/*
 * Lists dispatchable stations in two row layouts chosen by each item's remark: "0" gives a plain
 * row, and any other value a row with a checkbox. Selection state lives in a map keyed by
 * position. That map is filled with false for each item at construction, and it is updated by the
 * checkbox listener, by plain-row binds and by setSelectItem. Callers read the picked positions
 * through getMap. Row clicks go to this adapter's onClick, which reads the position from the
 * view's tag and forwards it with the view to the registered OnItemViewClickListener.
 */
package com.ralmevan.www.xfddy.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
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
import com.ralmevan.www.xfddy.entity.DispatchNap;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StationSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private Context context;
    private OnItemViewClickListener onItemClickListener;
    private final static int TYPE_NORMAL = 0;
    private final static int TYPE_CHECKBOX = 1;
    /**
     * Package-visible backing list. It is never null after construction.
     */
    List<DispatchNap.NapsBean> data;
    private boolean isshowBox = true;

    public StationSelectAdapter(Context context, List<DispatchNap.NapsBean> naps) {
        this.context = context;
        this.data = naps;
        if (data == null) {
            data = new ArrayList<>();
        }
        // Field initialisers run before the constructor body, so map already exists when initMap
        // fills it.
        initMap();
    }

    private Map<Integer, Boolean> map = new HashMap<>();

    /**
     * Puts false for every index from 0 to size-1, overwriting existing entries. Keys at or beyond
     * the current size are left in place.
     */
    public void initMap() {
        for (int i = 0; i < data.size(); i++) {
            map.put(i, false);

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_CHECKBOX) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.station_item, parent, false);
            holder = new StationHolder(view);
            // The whole item view is the click target. Its tag, set during bind, carries the
            // position that onClick forwards.
            view.setOnClickListener(this);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.station_item_normal, parent, false);
            holder = new StationNormalHolder(view);
            view.setOnClickListener(this);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        DispatchNap.NapsBean napsBean = data.get(position);
        if (napsBean != null) {
            if (holder instanceof StationHolder) {
                ((StationHolder) holder).station.setText(TextUtils.isEmpty(napsBean.getName()) ? "未知" : napsBean.getName());
                ((StationHolder) holder).address.setText(TextUtils.isEmpty(napsBean.getAddr()) ? "未知" : napsBean.getAddr());
                // Items with remark "0" already get the normal view type, so this hides the
                // checkbox only if such an item reaches a checkbox row.
                if ("0".equals(napsBean.getRemark())) {
                    ((StationHolder) holder).checkBox.setVisibility(View.GONE);
                }
                // Distances of 2000 or more are shown in red. Shorter ones restore the colours
                // captured from the layout, so a recycled row does not stay red.
                if (napsBean.getDis() >= 2000) {
                    ((StationHolder) holder).distance.setTextColor(Color.RED);
                } else {
                    ((StationHolder) holder).distance.setTextColor(((StationHolder) holder).distanceColors);
                }
                // Distances of 10000 or more show a fixed capped label. For example, 1500 shows
                // 1500 in the default colour, 2500 shows 2500 in red, and 12000 shows the capped
                // label in red.
                if (napsBean.getDis() >= 10000) {
                    ((StationHolder) holder).distance.setText("距离9999+米");
                } else {
                    ((StationHolder) holder).distance.setText("距离" + napsBean.getDis() + "米");
                }
                ((StationHolder) holder).count.setText("可调派" + napsBean.getRemark() + "人");
                ((StationHolder) holder).root.setTag(position);

                ((StationHolder) holder).checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Stores the state under the position captured at this bind. The listener
                        // is replaced before the checkbox is set from the map, so restoring a
                        // recycled row's state writes only to this row's entry.
                        map.put(position, isChecked);
                        Logger.e(position + "");
                    }
                });
                ((StationHolder) holder).checkBox.setChecked(Boolean.TRUE.equals(map.get(position)));
                ((StationHolder) holder).root.setTag(position);

            } else if (holder instanceof StationNormalHolder) {
                ((StationNormalHolder) holder).station.setText(TextUtils.isEmpty(napsBean.getName()) ? "未知" : napsBean.getName());
                ((StationNormalHolder) holder).address.setText(TextUtils.isEmpty(napsBean.getAddr()) ? "未知" : napsBean.getAddr());
                if (napsBean.getDis() >= 2000) {
                    ((StationNormalHolder) holder).distance.setTextColor(Color.RED);
                } else {
                    ((StationNormalHolder) holder).distance.setTextColor(((StationNormalHolder) holder).distanceColors);
                }
                if (napsBean.getDis() >= 10000) {
                    ((StationNormalHolder) holder).distance.setText("距离9999+米");
                } else {
                    ((StationNormalHolder) holder).distance.setText("距离" + napsBean.getDis() + "米");

                }
                ((StationNormalHolder) holder).count.setText("可调派" + napsBean.getRemark() + "人");
                // Plain rows cannot be selected, so each bind forces their map entry to false.
                map.put(position, false);


                ((StationNormalHolder) holder).root.setTag(position);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The remark holds the dispatchable head count shown in the row text. Only the exact
        // string "0" selects the plain layout.
        String count = data.get(position).getRemark();
        if ("0".equals(count)) {
            return TYPE_NORMAL;
        }
        return TYPE_CHECKBOX;
    }

    @Override
    public int getItemCount() {
        // The constructor already guarantees a non-null list, so this check never returns 0 for a
        // null list in practice.
        return data == null ? 0 : data.size();
    }

    @Override
    public void onClick(View v) {
        // The position comes from the Integer tag set during bind. Without a registered listener,
        // the click is ignored.
        if (onItemClickListener != null) {
            onItemClickListener.onItemViewClick((Integer) v.getTag(), v);
        }
    }

    public void setOnItemClickListener(OnItemViewClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Toggles the stored selection for the position, then notifyItemChanged rebinds that row,
     * which sets its checkbox from the new map value.
     */
    public void setSelectItem(int position) {
        if (map.get(position)) {
            map.put(position, false);
        } else {
            map.put(position, true);
        }
        notifyItemChanged(position);
    }

    /**
     * Returns the live map, so changes made by the caller affect what rows show on their next
     * bind.
     */
    public Map<Integer, Boolean> getMap() {
        return map;
    }

    /**
     * Row with a checkbox. Its fields are filled by ButterKnife.bind using the ids in the
     * annotations.
     */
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

        ColorStateList distanceColors;

        public StationHolder(View itemView) {
            super(itemView);
            root = itemView;
            ButterKnife.bind(this, itemView);
            // Read after binding, so this captures the layout's original text colours that
            // onBindViewHolder restores for short distances.
            distanceColors = distance.getTextColors();
        }
    }

    /**
     * Row without a checkbox, used for items whose remark is "0".
     */
    static class StationNormalHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_dispatch_station_normal)
        TextView station;
        @BindView(R.id.tv_dispatch_address_normal)
        TextView address;
        @BindView(R.id.tv_dispatch_count_normal)
        TextView count;
        @BindView(R.id.tv_dispatch_distance_normal)
        TextView distance;
        private View root;

        ColorStateList distanceColors;

        public StationNormalHolder(View itemView) {
            super(itemView);
            root = itemView;
            ButterKnife.bind(this, itemView);
            distanceColors = distance.getTextColors();
        }
    }
}
