/*
 * Lists station members in a RecyclerView and calls a member when a row is tapped. The list starts
 * empty. Each StationEvent, delivered on the main thread, replaces its contents and redraws. A tap
 * builds a "tel:" call intent from the member's account. A call starts only when the account is
 * non-empty and the permission check passes.
 */
package com.ralmevan.www.xfddy.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.adapter.StationMemberAdapter;
import com.ralmevan.www.xfddy.callback.OnItemClickListener;
import com.ralmevan.www.xfddy.entity.StationMember;
import com.ralmevan.www.xfddy.event.StationEvent;
import com.ralmevan.www.xfddy.utils.CheckPermissons;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PowerMemberFragment extends Fragment implements OnItemClickListener {
    private RecyclerView mRecyclerView;
    private StationMemberAdapter mAdapter;
    /**
     * The adapter is built on this exact list, so it is refilled in place rather than replaced.
     * Assigning a new list would leave the adapter showing the old one.
     */
    List<StationMember.DataBean.MemberListBean> mList = new ArrayList<>();
    private List<StationMember.DataBean.MemberListBean> msg;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation uses container's context, so this requires a non-null container.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_power_memeber, container, false);
        mRecyclerView = view.findViewById(R.id.recycler_power_member);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new StationMemberAdapter(getActivity(), mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMemberEvent(StationEvent message) {
        msg = message.getMessage();
        mList.clear();
        mList.addAll(msg);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(int position) {
        // Rows exist only after an event has filled mList from msg, so msg is set here and lines
        // up with the adapter's positions.
        StationMember.DataBean.MemberListBean memberListBean = msg.get(position);
        Intent intent = new Intent(Intent.ACTION_CALL);
        if (TextUtils.isEmpty(memberListBean.getAccount())) {
            Toast.makeText(getActivity(), "电话号码为空", Toast.LENGTH_SHORT).show();
        } else {
            // Returns without dialing when CheckPermissons.canCall reports false.
            if (!CheckPermissons.canCall(getActivity())) return;
            intent.setData(Uri.parse("tel:" + memberListBean.getAccount()));
            startActivity(intent);
        }
    }
}
