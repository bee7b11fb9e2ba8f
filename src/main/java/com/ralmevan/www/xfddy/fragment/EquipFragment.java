/*
 * Shows the equipment list for the napId carried by the host activity's intent in a vertical
 * RecyclerView. The adapter is built once over mList, and each onResume requests the list again.
 * On success equipback clears mList, refills it from the reply and notifies the adapter, so data
 * reaches the screen only through that shared list.
 */
package com.ralmevan.www.xfddy.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.adapter.EquipAdapter;
import com.ralmevan.www.xfddy.entity.EquipEntity;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;

import java.util.ArrayList;
import java.util.List;

public class EquipFragment extends Fragment {
    private RecyclerView mRecyclerView;
    private EquipAdapter mAdapter;
    /**
     * Filled in place rather than reassigned, and notifyDataSetChanged follows each refill.
     */
    List<EquipEntity.DataBean.ListBean> mList = new ArrayList<EquipEntity.DataBean.ListBean>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Needs a non-null container, whose context inflates the layout.
        View view = LayoutInflater.from(container.getContext()).inflate
                (R.layout.fragment_power_equip, container, false);
        mRecyclerView = (RecyclerView) view.findViewById
                (R.id.recycler_power_equip);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new EquipAdapter(getActivity(), mList);
        mRecyclerView.setAdapter(mAdapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on each resume, so returning to the screen refreshes the list; a missing napId
        // is passed on as null.
        String napId = getActivity().getIntent().getStringExtra("napId");
        new HttpRequestManager().getEquipment(getActivity(), napId, equipback);
    }

    private HttpRequestResultManager equipback = new HttpRequestResultManager() {
        @Override
        public void onStart() {

        }

        @Override
        public void onProgress(int value) {

        }

        @Override
        public void onDone(int result, Exception e) {
            if (result == 1) {
                EquipEntity entity = (EquipEntity) ((SFChatException) e).getObj();
                EquipEntity.DataBean data = entity.getData();
                List<EquipEntity.DataBean.ListBean> list = data.getList();
                mList.clear();
                mList.addAll(list);
                // A full refresh; an empty reply list leaves the screen empty.
                mAdapter.notifyDataSetChanged();
            } else {
                // On failure the old list stays on screen and only a toast is shown.
                Toast.makeText(getActivity(), "获取装备数据失败", Toast.LENGTH_SHORT).show();
            }
        }
    };

}
