/*
 * Binds each contact's avatar, name, and department plus position into a dispatch_gov_item row,
 * and keeps a checkbox state for each row position in a shared map. The checkbox listener and
 * setSelectItem both write that map, and getMap hands the same map to the caller, so changes made
 * in the list are seen there directly. Row clicks go to an optional OnItemViewClickListener with
 * the position stored in the row's tag.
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
import com.ralmevan.www.xfddy.entity.GovContactEntity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the government contacts (and, through DispatchExpAdapter, the experts) that can be dispatched (avatar, name, department and position, checkbox).
 * Selection is kept per adapter position in the map, which the dispatch screen reads.
 */
public class DispatchGovAdapter extends RecyclerView.Adapter<DispatchGovAdapter.StationHolder> implements View.OnClickListener {

    List<? extends GovContactEntity.DataBean.UsersBean> data;
    private Context context;
    /**
     * Maps a position to its checked flag; the keys are adapter positions, not user ids, so each
     * refers to whatever user sits at that index.
     */
    private Map<Integer,Boolean> map = new HashMap<>();
    public DispatchGovAdapter(Context context,List<? extends GovContactEntity.DataBean.UsersBean> users) {
        this.context = context;
        this.data = users;
        // A null list is replaced by an empty one so that initMap and getItemCount can rely on
        // data.
        if (data == null) {
            data = new ArrayList<>();
        }
        initMap();

    }
    /**
     * Seeds false for each index present at construction; positions added later get their entry on
     * first bind.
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
        // One adapter instance handles every row's click, and the row is identified by the tag set
        // in onBindViewHolder.
        view.setOnClickListener(this);
        return holder;
    }


    @Override
    public void onBindViewHolder(StationHolder holder, final int position) {

        GovContactEntity.DataBean.UsersBean dataBean = data.get(position);


        if(dataBean!=null){
            // A null or empty avatar falls back to the default drawable; loading an image in both
            // branches also replaces any image left over from a recycled row.
            if(TextUtils.isEmpty(dataBean.getAvatar())){
                Glide.with(context).load(R.drawable.usercenter_default_avatar).into(holder.cimg_userImage);
            }else{
                Glide.with(context).load(dataBean.getAvatar()).into(holder.cimg_userImage);
            }
            holder.txtUserName.setText(dataBean.getUsername());
            holder.txtUserPost.setText(dataBean.getDepartment()+"  "+dataBean.getPosition());

            holder.root.setTag(position);
            // The listener is replaced before setChecked below, so on a recycled row the old row's
            // listener cannot write the new state under its former position; setChecked then fires
            // this listener with the value already in the map, which leaves it unchanged.
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    map.put(position,isChecked);
                }
            });

            holder.root.setTag(position);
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
            // Casts the tag set in onBindViewHolder back to the row position.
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
     * Flips the stored flag and rebinds that row so its checkbox shows the new value; for example,
     * false at position 2 becomes true and row 2 is redrawn checked.
     */
    public void setSelectItem(int position){
        if(map.get(position)){
            map.put(position,false);
        }else{
            map.put(position,true);
        }
        notifyItemChanged(position);
    }
    public Map<Integer,Boolean> getMap(){
        return map;
    }
}
