/*
 * Shows station contacts in one of two modes, chosen by how many parent units the server returns.
 * initNapListContact fetches the parent units. With exactly one unit, the fragment enters single
 * mode, stores its id in mNapId, and pages through that unit's station groups, appending each page
 * to napList. Otherwise it lists the parent units and turns load-more off. A shared click listener
 * reads the single flag to decide which list a tapped position indexes, and pull-to-refresh
 * reloads page 1 only in single mode.
 */
package com.ralmevan.www.xfddy.fragment.contactsfragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.activity.contact.ShowNapListActivity;
import com.ralmevan.www.xfddy.activity.contact.ShowNapUsersActivity;
import com.ralmevan.www.xfddy.adapter.ParentListAdapter;
import com.ralmevan.www.xfddy.adapter.SingleContactAdapter;
import com.ralmevan.www.xfddy.callback.OnItemClickListener;
import com.ralmevan.www.xfddy.entity.NapGroupBean;
import com.ralmevan.www.xfddy.entity.StationUpper;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;
import com.ralmevan.www.xfddy.view.EmptyRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * 站所通讯录索引列表的详细站所联系人列表
 */
public class SingleContactsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private LinearLayoutManager mLinearLayoutManager;
    private ParentListAdapter mParentAdapter;

    private SingleContactAdapter menuAdapter;
    private ParentListAdapter parentAdapter;
    private EmptyRecyclerView menuRecyclerView;

    /**
     * Used only for load-more: its own refresh gesture is disabled, and pull-to-refresh comes from
     * mSwipeRefreshLayout.
     */
    SmartRefreshLayout mRefreshLayout;
    /**
     * Collects station groups across pages in single mode. A refresh clears it and refills it with
     * page 1.
     */
    List<NapGroupBean.DataBean.NapListBean> napList = new ArrayList<>();
    /**
     * Parent units, shown when the server returns anything other than exactly one.
     */
    List<StationUpper.DataBean.NapParentListBean> parentList = new ArrayList<>();
    /**
     * The last page that loaded successfully. It starts at 1, which is the page the first load
     * fetches; a failed load-more leaves it unchanged, so the same page is asked for again.
     */
    private int pageNumber = 1;
    /**
     * True only when the server returned exactly one parent unit. It decides which list a click
     * indexes and whether a refresh reloads anything.
     */
    private boolean single = false;
    /**
     * The id of the single parent unit, used by load-more and refresh. It is assigned only in
     * single mode.
     */
    private String mNapId;

    public SingleContactsFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_station_contacts, container, false);
        menuRecyclerView = view.findViewById(R.id.recycler_station);
        mRefreshLayout = view.findViewById(R.id.refreshLayout_nap);
        // Load-more starts out enabled; the multi-unit branch turns it off once the parent units
        // arrive.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadmore(true);
        mRefreshLayout.setOnLoadmoreListener(loadmoreListener);

        mSwipeRefreshLayout = view.findViewById(R.id.swipeLayout_station);
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.textcolor_red);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        menuRecyclerView.setLayoutManager(mLinearLayoutManager);
        // An empty-state layout, stretched to fill the list area, is handed to the
        // EmptyRecyclerView.
        View emptyView = View.inflate(getActivity(), R.layout.empty_view, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(layoutParams);
        menuRecyclerView.setEmptyView(emptyView);
        initNapListContact();

        return view;
    }

    private OnLoadmoreListener loadmoreListener = new OnLoadmoreListener() {
        @Override
        public void onLoadmore(RefreshLayout refreshlayout) {
            loadMoreData();
        }
    };

    private void loadMoreData() {
        // The page is advanced only once its result succeeds. After the first load, the first
        // load-more asks for page 2.
        getStationContact(mNapId, pageNumber + 1);
    }

    /**
     * 获取站所列表
     */
    private void initNapListContact() {
        // Result 1 means success. In both outcomes the payload is carried in an SFChatException:
        // on success it holds the parsed StationUpper, and on failure it holds the message shown
        // to the user.
        new HttpRequestManager()
                .getStationUpper(getActivity(),
                        MyApplication.user.getUserId(),
                        new HttpRequestResultManager() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onProgress(int value) {

                            }

                            @Override
                            public void onDone(int result, Exception e) {
                                if (result == 1) {
                                    StationUpper stationUpper = (StationUpper) ((SFChatException) e).getObj();
                                    List<StationUpper.DataBean.NapParentListBean> napParentList
                                            = stationUpper.getData().getNapParentList();
                                    // A null list leaves the screen unchanged and shows no
                                    // message. Example: one parent unit enters single mode and
                                    // loads page 1 of its groups; zero units, or two or more, show
                                    // the parent-unit list, and zero units give an empty list.
                                    if (napParentList != null) {
                                        if (napParentList.size() == 1) {
                                            single = true;
                                            mNapId = napParentList.get(0).getId();
                                            // 获取站所联系人列表
                                            getStationContact(mNapId, 1);
                                        } else {
                                            single = false;
                                            // Both gestures are turned off because the paging
                                            // calls need mNapId, which this branch never sets.
                                            mRefreshLayout.setEnableRefresh(false);
                                            mRefreshLayout.setEnableLoadmore(false);
                                            showUperGroup(napParentList);
                                        }
                                    }

                                } else if (getActivity() != null) {
                                    Toast.makeText(getActivity(),
                                            ((SFChatException) e).getDetailMessage(),
                                            Toast.LENGTH_SHORT)
                                            .show();
                                }
                            }
                        });
    }

    /**
     * 显示父级单位列表
     */
    private void showUperGroup(List<StationUpper.DataBean.NapParentListBean> napParentList) {
        // Appends to parentList and attaches a new adapter. Taps go to the same shared listener,
        // which takes the parent-unit branch because single is false.
        parentList.addAll(napParentList);
        mParentAdapter = new ParentListAdapter(getActivity(), parentList);
        menuRecyclerView.setAdapter(mParentAdapter);
        mParentAdapter.setOnItemClickListener(onItemClickListener);
    }

    /**
     * 获取单级站所通讯录列表API
     *
     * @param id
     * @param pageNumber
     */
    private void getStationContact(String id, int pageNumber) {

        // The pageNumber parameter shadows the field, which is why the field is assigned below
        // through SingleContactsFragment.this.
        new HttpRequestManager().getNapGroupUsers(getActivity(),
                MyApplication.user.getUserId(),
                id,
                pageNumber,
                new HttpRequestResultManager() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onProgress(int value) {

                    }

                    @Override
                    public void onDone(int result, Exception e) {
                        if (result == 1) {
                            NapGroupBean napGroupBean = (NapGroupBean) ((SFChatException) e).getObj();
                            List<NapGroupBean.DataBean.NapListBean> list
                                    = napGroupBean.getData().getNapList();
                            // A null or empty page adds nothing, but it still counts as success,
                            // so pageNumber advances anyway.
                            if (list != null && list.size() > 0) {
                                napList.addAll(list);
                            }
                            // The adapter is created on the first successful page and reused
                            // afterwards, so later pages only need notifyDataSetChanged.
                            if (menuAdapter == null) {
                                menuAdapter = new SingleContactAdapter(getActivity(), napList);
                                menuRecyclerView.setAdapter(menuAdapter);
                                menuAdapter.setOnItemClickListener(onItemClickListener);
                            } else {
                                menuAdapter.notifyDataSetChanged();
                            }
                            // Example: with the field at 1, load-more asks for page 2. Success
                            // stores 2, so the next request asks for page 3. Failure skips this
                            // line and keeps 1, so page 2 is asked for again.
                            SingleContactsFragment.this.pageNumber = pageNumber;
                            // Ends the load-more indicator after a 2000 ms delay and marks it as a
                            // success; the failure path passes false instead.
                            mRefreshLayout.finishLoadmore(2000, true);
                        } else {
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(),
                                        ((SFChatException) e).getDetailMessage(),
                                        Toast.LENGTH_SHORT)
                                        .show();
                            }
                            mRefreshLayout.finishLoadmore(2000, false);
                        }
                    }
                });
    }

    /**
     * 站所联系人条目点击监听
     */
    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            if (single) {
                // In single mode the list shows menuAdapter, which was built from napList, so the
                // position indexes napList.
                NapGroupBean.DataBean.NapListBean napListBean = napList.get(position);
                Intent intent = new Intent();
                intent.putExtra("napListBean", napListBean);
                intent.setClass(getActivity(), ShowNapUsersActivity.class);
                getActivity().startActivity(intent);

            } else {
                // Otherwise the list shows mParentAdapter, so the position indexes parentList; the
                // unit's id and name are passed as orgId and orgName.
                StationUpper.DataBean.NapParentListBean napParentListBean = parentList.get(position);
                Intent intent = new Intent();
                intent.putExtra("orgId", napParentListBean.getId());
                intent.putExtra("orgName", napParentListBean.getParentUnit());
                intent.setClass(getActivity(), ShowNapListActivity.class);
                getActivity().startActivity(intent);
            }
        }
    };

    @Override
    public void onRefresh() {
        // In the station mode the list reloads from page 1 and pageNumber is reset, so the next
        // load-more asks for page 2. The parent-unit list has no station id to reload with, so
        // the spinner is only stopped.
        if (!single) {
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        // refreshContact calls notifyDataSetChanged on menuAdapter, so it relies on at least one
        // page having loaded successfully in single mode.
        refreshContact(1);
        // pageNumber is reset as soon as the call is made, not when the response arrives, so even
        // a failed refresh leaves the next load-more asking for page 2.
        pageNumber = 1;
    }


    /**
     * Unlike getStationContact, this replaces napList with the page instead of appending to it. It
     * stops the swipe spinner on both outcomes.
     */
    private void refreshContact(int pageNumber) {
        new HttpRequestManager().getNapGroupUsers(getActivity(),
                MyApplication.user.getUserId(),
                mNapId,
                pageNumber,
                new HttpRequestResultManager() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onProgress(int value) {

                    }

                    @Override
                    public void onDone(int result, Exception e) {
                        if (result == 1) {
                            NapGroupBean napGroupBean = (NapGroupBean) ((SFChatException) e).getObj();
                            List<NapGroupBean.DataBean.NapListBean> list
                                    = napGroupBean.getData().getNapList();
                            // napList is cleared even when the page is null, so a null page
                            // empties the list.
                            napList.clear();
                            if (list != null) {
                                napList.addAll(list);
                            }
                            menuAdapter.notifyDataSetChanged();
                            mRefreshLayout.finishRefresh(2000, true);
                            mSwipeRefreshLayout.setRefreshing(false);

                        } else {
                            if (getActivity() != null) {
                                Toast.makeText(getActivity(),
                                        ((SFChatException) e).getDetailMessage(),
                                        Toast.LENGTH_SHORT)
                                        .show();
                            }
                            mRefreshLayout.finishRefresh(2000, false);
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });
    }
}
