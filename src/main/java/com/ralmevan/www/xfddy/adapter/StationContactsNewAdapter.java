/*
 * Shows a station's member list in a RecyclerView, one row per member with avatar, name and post.
 * Each row also has edit and delete icons, which are hidden on the row whose user id matches
 * MyApplication.user, ignoring case. Delete asks for confirmation, sends a delete request through
 * HttpRequestManager and, on status 1, removes the member from the held list and redraws every
 * row. Edit starts MemberInfoEditActivity with the member passed as a serializable extra. The list
 * given to the constructor is kept by reference, so deletions change the caller's list too.
 */
package com.ralmevan.www.xfddy.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.activity.personmanager.MemberInfoEditActivity;
import com.ralmevan.www.xfddy.entity.MicroXFStationNewEntity;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class StationContactsNewAdapter extends RecyclerView.Adapter<StationContactsNewAdapter.MemberHolder>{

    /**
     * Same list object the caller passed in, or a new empty list when null was given; successful
     * deletes remove entries from it in place.
     */
    private List<MicroXFStationNewEntity.DataBean.MemberListBean> mDatas;
    private Context context;
    /**
     * Holds only the most recently created holder; each onCreateViewHolder call overwrites it.
     */
    private MemberHolder mHolder;

    public StationContactsNewAdapter(Context context,List<MicroXFStationNewEntity.DataBean.MemberListBean> data) {
        this.context = context;
        this.mDatas = data;
        if (mDatas == null){
            mDatas = new ArrayList<>();
        }
    }

    /**
     * Inner, not static, class; its annotated fields are filled through the matching ViewBinding
     * class when ButterKnife.bind runs.
     */
    public class MemberHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.iv_station_memebe_ravatar)
        CircleImageView memberAvatar;
        @BindView(R.id.iv_memberedit)
        ImageView ivEdit;
        @BindView(R.id.iv_delmember)
        ImageView ivDelete;
        @BindView(R.id.tv_memebername)
        TextView memberName;
        @BindView(R.id.tv_memeberPost)
        TextView memberPost;


        public MemberHolder(View itemView) {
            super(itemView);
            // Must run before onBindViewHolder reads any field, since the fields stay null until
            // bind fills them.
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public MemberHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_member_item, parent, false);
        mHolder = new MemberHolder(view);
        return mHolder;
    }

    @Override
    public void onBindViewHolder(final MemberHolder holder, final int position) {

        final MicroXFStationNewEntity.DataBean.MemberListBean memberInfo = mDatas.get(position);

        // A null or empty name is shown as an empty string, so a recycled row never keeps the
        // previous member's text.
        holder.memberName.setText(TextUtils.isEmpty(memberInfo.getUserName()) ? "" : memberInfo.getUserName());
        holder.memberPost.setText(TextUtils.isEmpty(memberInfo.getPosition()) ? "" : memberInfo.getPosition());



            // A null or empty image URL resets the avatar to the default drawable.
            if (memberInfo != null) {
                if(!TextUtils.isEmpty(memberInfo.getUserHeadImg())){
                    Glide.with(context).load(memberInfo.getUserHeadImg()).into(holder.memberAvatar);
                }else {
                    Glide.with(context).load(R.drawable.avatar_default).into(holder.memberAvatar);
                }

            }


        // Both branches set visibility because holders are reused; without the else, a row that
        // once showed the current user would keep its icons hidden.
        if(memberInfo.getUserId().equalsIgnoreCase(MyApplication.user.getUserId())){
            holder.ivDelete.setVisibility(View.GONE);
            holder.ivEdit.setVisibility(View.GONE);
        }else {
            holder.ivDelete.setVisibility(View.VISIBLE);
            holder.ivEdit.setVisibility(View.VISIBLE);
        }

        // A new listener is set on each bind so the click acts on this row's memberInfo and not on
        // one captured by an earlier bind of the same holder.
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again at click time; the current user's own entry only gets a toast and
                // no dialog.
                if(memberInfo.getUserId().equalsIgnoreCase(MyApplication.user.getUserId())){
                    Toast.makeText(context,"不能删除当前用户个人信息",Toast.LENGTH_SHORT).show();
                }else {

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("友情提示");
                    builder.setMessage("确定删除此站点成员？");
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    // Only the positive button sends the request; the negative handler does
                    // nothing beyond the dialog closing.
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            new HttpRequestManager().deleteMember(context, memberInfo.getUserId(), new HttpRequestResultManager() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onProgress(int progress) {

                                }

                                @Override
                                public void onDone(int status, Exception e) {
                                    // Status 1 counts as success; any other status counts as
                                    // failure, and the exception argument is not read.
                                    if(status == 1){
                                        Toast.makeText(context,"删除站点成员成功",Toast.LENGTH_SHORT).show();
                                        // Removes by object equality rather than by position, so
                                        // the right entry is removed even if rows shifted after
                                        // this bind.
                                        mDatas.remove(memberInfo);
                                        notifyDataSetChanged();
                                    }else{
                                        Toast.makeText(context,"删除站点成员失败",Toast.LENGTH_SHORT).show();
                                    }

                                }
                            });


                        }
                    });
                    builder.show();

                }

            }
        });



        holder.ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The member goes into the Bundle under the key "member"; putSerializable needs
                // the bean to be Serializable.
                Intent intent = new Intent(context,MemberInfoEditActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("member",memberInfo);
                intent.putExtras(bundle);
                context.startActivity(intent);
                System.out.println(memberInfo.toString());
            }
        });


    }

    @Override
    public int getItemCount() {
        // mDatas is never null after the constructor, so this returns the list size.
        return mDatas == null? 0:mDatas.size();
    }


}
