/*
 * Shows station members with name, post and avatar, and gives each row edit and delete buttons
 * that are hidden on the logged-in user's own entry. Delete asks for confirmation, calls
 * HttpRequestManager.deleteMember with the member id, and on result 1 removes the member from the
 * list and refreshes. Edit opens MemberInfoEditActivity with the member as a Serializable extra.
 * ButterKnife binds the views into MemberHolder through the generated binding class.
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
import com.ralmevan.www.xfddy.entity.AMemberList;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * 基层下的站点人员通讯录
 */

public class StationContactsAdapter extends RecyclerView.Adapter<StationContactsAdapter.MemberHolder> {
    /**
     * When the caller passes a list, it is used directly, so the removal after a successful delete
     * also shrinks the caller's list.
     */
    private ArrayList<AMemberList> mDatas;
    private Context context;
    /**
     * This holds only the most recently created holder, because it is overwritten on each
     * onCreateViewHolder.
     */
    private MemberHolder mHolder;

    public StationContactsAdapter(Context context, ArrayList<AMemberList> data) {
        this.context = context;
        mDatas = data;
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }

    }

    @Override
    public MemberHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_member_item, parent, false);
        mHolder = new MemberHolder(view);
        return mHolder;
    }

    @Override
    public void onBindViewHolder(MemberHolder holder, int position) {
        final AMemberList memberInfo = mDatas.get(position);
        holder.memberName.setText(TextUtils.isEmpty(memberInfo.getName()) ? "" : memberInfo.getName());
        // The post is blank when the user center is missing or its position is empty.
        holder.memberPost.setText(memberInfo.getUserCenter() == null || TextUtils.isEmpty(memberInfo.getUserCenter().getPosition()) ? "" : memberInfo.getUserCenter().getPosition());
        // No load is issued when the user center or its image is null. An empty image string loads
        // the bundled default avatar.
        if (memberInfo.getUserCenter() != null && memberInfo.getUserCenter().getUserHeadImg() != null) {
            if (!TextUtils.isEmpty(memberInfo.getUserCenter().getUserHeadImg())) {
                Glide.with(context).load(memberInfo.getUserCenter().getUserHeadImg()).into(holder.memberAvatar);
            } else {
                Glide.with(context).load(R.drawable.avatar_default).into(holder.memberAvatar);
            }
        }

        //当前用户自己不显示删除、编辑按钮
        if (memberInfo.getId().equalsIgnoreCase( MyApplication.user.getUserId())) {
            // Both visibilities are set in each branch because rows are recycled. Otherwise a row
            // that once showed the user could keep its buttons hidden.
            holder.ivDelete.setVisibility(View.GONE);
            holder.ivEdit.setVisibility(View.GONE);
        } else {
            holder.ivDelete.setVisibility(View.VISIBLE);
            holder.ivEdit.setVisibility(View.VISIBLE);
        }

        // A new listener is set on each bind, capturing the memberInfo now in the row, so a tap
        // deletes or edits the member shown.
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("友情提示");
                builder.setMessage("确定删除此站点成员？");
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HttpRequestManager requestManager = new HttpRequestManager();
                        requestManager.deleteMember(context, memberInfo.getId(), new HttpRequestResultManager() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onProgress(int zhPercent) {

                            }

                            @Override
                            public void onDone(int requestResult, Exception exception) {
                                // Only a result of 1 counts as success. Any other value shows the
                                // failure toast, and the exception is not shown to the user.
                                if (requestResult == 1) {
                                    Toast.makeText(context, "删除站点成员成功", Toast.LENGTH_SHORT).show();
                                    // ArrayList.remove(Object) removes the first element that is
                                    // equal to this one. notifyDataSetChanged then rebinds every
                                    // row so positions shift correctly.
                                    mDatas.remove(memberInfo);
                                    notifyDataSetChanged();
                                } else {
                                    Toast.makeText(context, "删除站点成员失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
                builder.show();
            }
        });

        holder.ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MemberInfoEditActivity.class);
                Bundle bundle = new Bundle();
                // putSerializable requires AMemberList to be Serializable, and the receiving
                // activity gets it back under the "member" key.
                bundle.putSerializable("member", memberInfo);
                intent.putExtras(bundle);
                context.startActivity(intent);
                System.out.println(memberInfo.toString());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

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
            // Binding goes through the generated StationContactsAdapter$MemberHolder_ViewBinding,
            // so each @BindView id must exist in recycler_member_item, or construction throws.
            ButterKnife.bind(MemberHolder.this, itemView);
        }
    }
}
