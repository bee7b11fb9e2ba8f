/*
 * Lists the plans of the key unit whose detail screen hosts this fragment, and opens a plan's
 * detail page when one is tapped. initData asks HttpRequestManager.getKeyUnitPlanWh for the host's
 * unit id. On success it refills planList, the list given to PlanListAdapter, and notifies the
 * adapter. The fragment stays subscribed to EventBus from view creation until onDestroy, and an
 * AddDrillEvent carrying true repeats the same load. It must be hosted by KeyUnitDetailActivity,
 * since both the unit id and the unit name are read through a cast to it.
 */
package com.ralmevan.www.xfddy.fragment.keyunit;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.activity.keyunit.KeyUnitDetailActivity;
import com.ralmevan.www.xfddy.adapter.PlanListAdapter;
import com.ralmevan.www.xfddy.callback.OnItemClickListener;
import com.ralmevan.www.xfddy.entity.KeyUnitInfo;
import com.ralmevan.www.xfddy.entity.ReversePlan;
import com.ralmevan.www.xfddy.event.AddDrillEvent;
import com.ralmevan.www.xfddy.html.DrillDetail;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.CommonUtils;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;
import com.ralmevan.www.xfddy.view.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReservePlanFragment extends Fragment implements OnItemClickListener {

    private EmptyRecyclerView mRecyclerView;
    private PlanListAdapter mAdapter;
    /**
     * Updated in place with clear and addAll before the adapter is notified; onItemClick reads the
     * tapped row from this same list by position.
     */
    List<ReversePlan.DataBean> planList = new ArrayList<>();
    private KeyUnitInfo.DataBean mData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_keyunit_reserveplan_copy, container, false);
        mRecyclerView = view.findViewById(R.id.recycler_plan);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new PlanListAdapter(getActivity(), planList);
        mRecyclerView.setAdapter(mAdapter);
        CommonUtils.initEmptyView(getActivity(),mRecyclerView,"暂无数据");
        mAdapter.setOnItemClickListener(this);

        initData();
        // The guard matters because onCreateView can run again on the same instance after its view
        // is destroyed, while registration lasts until onDestroy; EventBus throws if a subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return view;
    }

    private void initData() {
        // Throws ClassCastException if the host is any other activity.
        String unitId = ((KeyUnitDetailActivity) getActivity()).getUnitId();
        HttpRequestManager manager = new HttpRequestManager();
        manager.getKeyUnitPlanWh(unitId, new HttpRequestResultManager() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int value) {

            }

            @Override
            public void onDone(int result, Exception e) {
                // Result 1 is success; the parsed ReversePlan travels in the Exception argument as
                // the object of an SFChatException. Clearing first makes a reload replace the rows
                // instead of appending to them.
                if (result == 1) {
                    planList.clear();
                    SFChatException exception = (SFChatException) e;
                    ReversePlan obj = (ReversePlan) exception.getObj();
                    planList.addAll(obj.getData());
                    mAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(getActivity(), "获取预案失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(AddDrillEvent refreshEvent) {
        // Delivered on the main thread; an event whose message is false triggers no reload.
        if (refreshEvent.getMessage()) {
            initData();
        }
    }

    @Override
    public void onItemClick(int position) {
        ReversePlan.DataBean dataBean = planList.get(position);
        Intent intent = new Intent(getActivity(), DrillDetail.class);
        intent.putExtra("id", dataBean.getId());
        String unitName = ((KeyUnitDetailActivity) getActivity()).getUnitName();
        intent.putExtra("unitName",unitName);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView, and is done in onDestroy rather than
        // onDestroyView, matching the guard there.
        EventBus.getDefault().unregister(this);
    }
}
