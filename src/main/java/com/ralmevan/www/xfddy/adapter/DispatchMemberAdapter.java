/*
 * Shows a list of DispatchMember.DataBean people in a RecyclerView, each row with an avatar, a
 * name, a department-and-position line and a checkbox. Checked state is kept in a map keyed by
 * adapter position. The constructor seeds that map with false for every index, binding restores
 * each checkbox from it and writes user changes back, setSelectItem flips an entry and rebinds the
 * row, and getMap hands the live map to callers. Row clicks go through the adapter itself, which
 * reads the position stored in the view's tag and forwards it to the registered
 * OnItemViewClickListener.
 */
package com.ralmevan.www.xfddy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.callback.OnItemViewClickListener;
import com.ralmevan.www.xfddy.entity.DispatchMember;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DispatchMemberAdapter extends RecyclerView.Adapter<DispatchMemberAdapter.StationHolder> implements View.OnClickListener {

    /**
     * Never null after construction: a null list passed in is replaced by an empty one, so initMap
     * and binding can index it directly.
     */
    List<DispatchMember.DataBean> data;
    private Context context;
    private boolean isshowBox=true;
    /**
     * Selection state is keyed by adapter position, not by item, so it matches the rows only while
     * the list order and size stay the same.
     */
    private Map<Integer,Boolean> map = new HashMap<>();
    public DispatchMemberAdapter(Context context,List<DispatchMember.DataBean> naps) {
        this.context = context;
        this.data = naps;
        if (data == null) {
            data = new ArrayList<>();
        }
        initMap();

    }


    /**
     * Puts false at indices 0 to size-1, so 3 items give {0=false, 1=false, 2=false}; existing
     * entries at those keys are overwritten and higher keys are left as they are.
     */
    public void initMap(){
        for(int i = 0;i<data.size();i++){
            map.put(i,false);
        }
    }
    @Override
    public StationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                  .inflate(R.layout.dispatch_gov_item, parent, false);

        StationHolder holder = new StationHolder(view);
        // One listener serves all rows; the position comes from the tag set in onBindViewHolder,
        // not from this holder.
        view.setOnClickListener(this);
        return holder;
    }


    @Override
    public void onBindViewHolder(StationHolder holder, final int position) {

        DispatchMember.DataBean dataBean = data.get(position);


        if(dataBean!=null){
            // A null or empty avatar URL falls back to the bundled default drawable, so a recycled
            // row does not keep the previous person's picture.
            if(TextUtils.isEmpty(dataBean.getAvatar())){
                Glide.with(context).load(R.drawable.usercenter_default_avatar).into(holder.cimg_userImage);
            }else{
                Glide.with(context).load(dataBean.getAvatar()).into(holder.cimg_userImage);
            }
            holder.txtUserName.setText(dataBean.getUsername());
            holder.txtUserPost.setText(dataBean.getDepartment()+"  "+dataBean.getPosition());

            holder.root.setTag(position);
            // The listener is replaced before setChecked below, so restoring a recycled holder's
            // state writes into this position's entry instead of the one the holder showed before.
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    map.put(position,isChecked);
                }
            });

            holder.root.setTag(position);
            // A position with no entry, such as one beyond the size seen at construction, gets
            // false so the unboxing in setChecked cannot meet null.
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
            // Relies on the tag being the Integer set during binding.
            onItemClickListener.onItemViewClick((int) v.getTag(), v);
        }

    }

    private OnItemViewClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemViewClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    static class StationHolder extends RecyclerView.ViewHolder {
        TextView txtUserName;
        TextView txtUserPost;
        CircleImageView cimg_userImage;
        CheckBox checkBox;
        private View root;

        public StationHolder(View itemView) {
            super(itemView);
            root = itemView;
            txtUserName = itemView.findViewById(R.id.txt_userName);
            txtUserPost = itemView.findViewById(R.id.txt_userPost);
            cimg_userImage = itemView.findViewById(R.id.cimg_userImage);
            checkBox = itemView.findViewById(R.id.cb_station_check);



        }
    }

    /**
     * Toggles the stored flag from true to false or from false to true. The position must already
     * have an entry because the Boolean is unboxed, and notifyItemChanged rebinds the row so its
     * checkbox shows the new value.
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
     * Returns the live map, not a copy, so callers see later changes and their edits affect
     * binding.
     */
    public Map<Integer,Boolean> getMap(){
        return map;
    }
}
