/*
 * Shows the current user's station groups and, under each group, its naps in an expandable list
 * that stays fully open, loads them from the server, and reloads them on pull-to-refresh.
 * onCreateView builds an adapter over mGroupData and mChildData, wires the click and refresh
 * listeners, then calls initData. initData requests the groups and passes a successful result to
 * refreshData, which refills both collections in place, notifies the adapter and expands every
 * group. Tapping a nap opens ShowNapUsersActivity if its user count is positive and shows a toast
 * otherwise.
 */
package com.ralmevan.www.xfddy.fragment.contactsfragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.activity.contact.ShowNapUsersActivity;
import com.ralmevan.www.xfddy.adapter.napContacts.RvNapGroupsAdapter;
import com.ralmevan.www.xfddy.entity.NapGroupsEntity;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功能描述：联系人-->消防站
 */

public class StationContactsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Group list handed to the adapter at construction; refreshData clears and refills this same
     * instance, so assigning a new list here would leave the adapter showing stale data.
     */
    private List<NapGroupsEntity.DataBean> mGroupData = new ArrayList<NapGroupsEntity.DataBean>();
    /**
     * Keyed by group position 0..n-1 and pointing at that group's naps list; refreshData rebuilds
     * it in the same order as mGroupData, so key i always matches mGroupData.get(i).
     */
    private HashMap<Integer, List<NapGroupsEntity.DataBean.NapsBean>> mChildData = new HashMap<>();
    private RvNapGroupsAdapter mAdapter;
    private ExpandableListView exListView;
    /**
     * Holds the list from the last successful response; it is read only by the refreshData call
     * that follows it.
     */
    private List<NapGroupsEntity.DataBean> dataBeanList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_station_contacts_new, container, false);
        exListView = (ExpandableListView) view.findViewById(R.id.expandlist_station_contact);
        // Passing null removes the default expand/collapse arrow, since groups are kept
        // permanently expanded.
        exListView.setGroupIndicator(null);
        mAdapter = new RvNapGroupsAdapter(getActivity(), mGroupData, mChildData);
        exListView.setAdapter(mAdapter);

        // Returning true consumes every group tap, so a group cannot be collapsed; together with
        // expandGroup in refreshData this keeps all children visible.
        exListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
               return true;
            }
        });

        exListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Reads the nap through mGroupData rather than mChildData; both point at the same
                // per-group list after refreshData.
                NapGroupsEntity.DataBean.NapsBean napsBean = mGroupData.get(groupPosition).getNaps().get(childPosition);
                String napId = napsBean.getNapId();
                Logger.e(napId);
                // The user count arrives as a string and is parsed; for example "3" opens the
                // member screen and "0" shows the empty-contacts toast.
                int UserCount = Integer.valueOf(napsBean.getUserCount());
                if (UserCount > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("napid", napId);
                    intent.putExtra("napGroupName",napsBean.getNapName());
                    intent.setClass(getActivity(),ShowNapUsersActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), "联系人为空！", Toast.LENGTH_LONG).show();
                }
                // Returning false reports the click as not handled, so the list's default
                // child-click handling still runs.
                return false;
            }
        });

        //设置下拉刷新
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout_station);
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.textcolor_red);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Runs after the adapter and the swipe layout exist, because the response callback uses
        // both.
        initData();
        return view;
    }

    /**
     * 获取列表信息
     */
    private void initData() {
        HttpRequestManager httpRequestManager = new HttpRequestManager();
        // The request is made for the user id held in MyApplication.user; the result comes back
        // through onDone.
        httpRequestManager.getNapGroups(getActivity(), MyApplication.user.getUserId(), new HttpRequestResultManager() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int value) {

            }

            @Override
            public void onDone(int result, Exception e) {
                // A result of 1 means success, and the parsed NapGroupsEntity travels inside the
                // SFChatException as its obj; on any other result the same exception carries the
                // message for the toast.
                if (result == 1) {
                    NapGroupsEntity napGroupsEntity = (NapGroupsEntity) ((SFChatException) e).getObj();
                    dataBeanList = napGroupsEntity.getData();
                    // The spinner is not stopped on this path; when a pull-to-refresh started the
                    // request, the delayed runnable in onRefresh stops it.
                    refreshData(dataBeanList);

                } else {
                    // On failure the spinner is stopped at once; the null check guards against a
                    // callback arriving before the layout was assigned.
                    if (mSwipeRefreshLayout != null){
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    Toast.makeText(getActivity(), ((SFChatException) e).getDetailMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Clears and refills both shared collections; for example, two groups with three and five naps
     * give mGroupData size 2 and mChildData {0: three naps, 1: five naps}, after which both groups
     * are expanded.
     */
    private void refreshData(List<NapGroupsEntity.DataBean> data) {
        mGroupData.clear();
        mChildData.clear();
        mGroupData.addAll(data);
        for (int i = 0; i < data.size(); i++) {
            List<NapGroupsEntity.DataBean.NapsBean> naps = data.get(i).getNaps();
            mChildData.put(i, naps);
        }
        // The adapter is notified before expanding, so expandGroup sees the new group count.
        mAdapter.notifyDataSetChanged();
        for (int i = 0; i < mGroupData.size(); i++) {
            exListView.expandGroup(i);
        }
    }

    @Override
    public void onRefresh() {
        initData();

        // Stops the spinner 2000 ms after the pull, whether or not the response has arrived yet;
        // the null check covers a layout that has not been assigned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        }, 2000);
    }
}
