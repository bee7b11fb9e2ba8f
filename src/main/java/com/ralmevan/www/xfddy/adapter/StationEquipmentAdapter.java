/*
 * Lists station equipment by name, specification and amount, and lets users whose function list
 * includes the equipment-delete code remove an item after confirming. A delete goes from the row's
 * icon click to showDeleteDialog, then to deleteCurrentEquip, then to
 * HttpRequestManager.deleteEquip. When deleteEquip's onDone reports result 1, the item is dropped
 * from the list and every row is rebound; any other result shows the exception's detail message. A
 * null list passed to the constructor is replaced with an empty ArrayList, so mList is non-null
 * once construction finishes.
 */
package com.ralmevan.www.xfddy.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.entity.EquipEntity;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 装备列表（名称、规格、数量）
 */

public class StationEquipmentAdapter extends RecyclerView.Adapter<StationEquipmentAdapter.DefaultViewHolder> {

    List<EquipEntity.DataBean.ListBean> mList;
    private final Context context;

    public StationEquipmentAdapter(Context context, List<EquipEntity.DataBean.ListBean> list) {
        this.context = context;
        mList = list;
        if (mList == null) {
            mList = new ArrayList<>();
        }

    }

    @Override
    public DefaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View realContentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_equip_item, parent, false);
        DefaultViewHolder viewHolder = new DefaultViewHolder(realContentView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(DefaultViewHolder holder, final int position) {
        EquipEntity.DataBean.ListBean listBean = mList.get(position);
        // Empty or null names and specifications are shown as an empty string.
        holder.mEquipName.setText(TextUtils.isEmpty(listBean.getName()) ? "" : listBean.getName());
        holder.mEquipType.setText(TextUtils.isEmpty(listBean.getSpecifictions()) ? "" : listBean.getSpecifictions());
        // The amount is turned into text by string concatenation, e.g. an amount of 3 becomes "3".
        holder.mEquipNumber.setText(TextUtils.isEmpty(listBean.getAmount() + "") ? "" : listBean.getAmount() + "");

        //1.判断删除部分的显示与隐藏
        if (!MyApplication.user.getFuncList().contains("RES_APP_NAP_EQUIP_DEL")) {
            holder.mEquipDelete.setVisibility(View.GONE);
        }

        //2.删除事件的监听
        holder.mEquipDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //删除单条数据
                showDeleteDialog(position);
            }
        });
    }

    private void showDeleteDialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // setCancelable(false) stops back presses and outside taps from dismissing the dialog, so
        // the user must choose one of the two buttons.
        builder.setTitle("温馨提示").
                setIcon(R.drawable.ic_icon).
                setMessage("你确定要删除该装备吗？").//设置内容
                setCancelable(false);//使提示框不会消失
//设置确定按钮
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteCurrentEquip(position);
            }
        });
//设置取消按钮
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            // Cancelling only closes the dialog; nothing is deleted.
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        builder.show();
    }

    private void deleteCurrentEquip(final int position) {
        HttpRequestManager httpRequestManager = new HttpRequestManager();
        // The item is fetched before the request so that onDone removes this exact object with
        // remove(Object), not whatever sits at the index when the response arrives.
        final EquipEntity.DataBean.ListBean item = mList.get(position);
        // The request carries the current user's id together with the equipment item's id.
        httpRequestManager.deleteEquip(MyApplication.user.getUserId(), item.getId(), new HttpRequestResultManager() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int value) {

            }

            @Override
            public void onDone(int result, Exception e) {
                // A result of 1 means the server deleted the item; in any other case e is cast to
                // SFChatException to read its detail message.
                if (result == 1) {
                    Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                    mList.remove(item);
                    // Rebinds every row so the positions captured by the click listeners match the
                    // shortened list.
                    notifyDataSetChanged();

                } else {
                    Toast.makeText(context, ((SFChatException) e).getDetailMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * A static holder; its fields are read by the adapter through the nested-class access rules.
     */
    static class DefaultViewHolder extends RecyclerView.ViewHolder {
        private TextView mEquipName;
        private TextView mEquipType;
        private TextView mEquipNumber;
        private ImageView mEquipDelete;

        public DefaultViewHolder(View itemView) {
            super(itemView);

            mEquipName = (TextView) itemView.findViewById(R.id.tv_equip_name);
            mEquipType = (TextView) itemView.findViewById(R.id.tv_equip_type);
            mEquipNumber = (TextView) itemView.findViewById(R.id.tv_equip_number);
            mEquipDelete = (ImageView) itemView.findViewById(R.id.iv_equip_delete);

        }
    }
}
