/*
 * Shows the fire-service contact tree for the logged-in user: it requests contacts by the user's
 * id, then fills a header (organization name and member count) and a list of sub-organizations.
 * onCreateView wires the recycler view to an adapter that shares the groupName list and starts the
 * first request. Pull-to-refresh repeats the same request through onRefresh. On success, initData
 * picks one of three layouts depending on which of the two returned lists hold data. Tapping the
 * header opens the member screen with the users, and tapping a row opens the group screen for that
 * sub-organization.
 */
package com.ralmevan.www.xfddy.fragment.contactsfragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.activity.contact.ShowGroupActivityCopy;
import com.ralmevan.www.xfddy.activity.contact.ShowXfUsersActivity;
import com.ralmevan.www.xfddy.adapter.XfContactAdapter;
import com.ralmevan.www.xfddy.callback.OnItemClickListener;
import com.ralmevan.www.xfddy.entity.ContantsUsersBean;
import com.ralmevan.www.xfddy.entity.FireContactBean;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;
import com.ralmevan.www.xfddy.view.EmptyRecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class XfContactsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{
    private EmptyRecyclerView menuRecyclerView;
    private XfContactAdapter menuAdapter;
    /**
     * Backing list shared by reference with the adapter and the row click listener; it is cleared
     * and refilled in place on each successful load, so a row position always indexes into it.
     */
    private List<FireContactBean.DataBean.FireListBean> groupName = new ArrayList<>();
    private List<ContantsUsersBean> contactList = new ArrayList<>();
    private LinearLayout mllGroup; //群联系人
    private LinearLayout mllGroupType; //群分类
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private LinearLayoutManager mLinearLayoutManager;
    private TextView mTvXfCount; //成员人数
    private TextView mTvOrgName; //部门名
    /**
     * Organization name from the last successful response, passed on to the group screen when a
     * row is tapped; null until a load succeeds.
     */
    private String mFireName;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_xf_contacts,container,false);
        menuRecyclerView=view.findViewById(R.id.recycler_xf_contacts);
        menuRecyclerView.setVisibility(View.VISIBLE);
        mllGroupType=view.findViewById(R.id.ll_contact_grouptype);
        mTvOrgName=view.findViewById(R.id.tv_org_name);
        mllGroup = view.findViewById(R.id.ll_contact_group);
        mTvXfCount=view.findViewById(R.id.tv_xf_count);
        mSwipeRefreshLayout=view.findViewById(R.id.swipeLayout_xf_contacts);
        mLinearLayoutManager=new LinearLayoutManager(getActivity());
        menuRecyclerView.setLayoutManager(mLinearLayoutManager);
        // The adapter receives groupName itself, which is why later code mutates that list and
        // calls notifyDataSetChanged instead of handing over a new list.
        menuAdapter = new XfContactAdapter(getActivity(), groupName);
        menuRecyclerView.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener(onItemClickListener);
        View emptyView = View.inflate(getActivity(), R.layout.empty_view, null);
        ViewGroup.LayoutParams emptyParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(emptyParams);
        // EmptyRecyclerView shows this view in place of the rows when the adapter has none.
        menuRecyclerView.setEmptyView(emptyView);
        // The first load starts here, before onResume attaches the refresh listener.
        initXfContact();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.textcolor_red);
        // Pulls are routed to onRefresh; setting it again on every resume just replaces the same
        // listener.
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * 消防联系人数据绑定
     */
    private void initXfContact() {
        HttpRequestManager httpRequestManager = new HttpRequestManager();
        // The request is keyed by MyApplication.user's id, so that user must already be set when
        // this fragment loads.
        httpRequestManager.getFireUsers(getActivity(), MyApplication.user.getUserId(), new HttpRequestResultManager() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int value) {

            }

            @Override
            public void onDone(int result, Exception e) {
                // result 1 is treated as success, with the parsed FireContactBean carried in the
                // SFChatException's getObj; any other value shows that exception's detail message
                // and leaves the current rows as they are.
                if (result == 1) {
                    // Clearing before initData refills the list keeps repeated refreshes from
                    // stacking duplicate rows, and notifying at once keeps the adapter in step
                    // with the emptied list.
                    groupName.clear();
                    menuAdapter.notifyDataSetChanged();
                    FireContactBean fireContactBean = (FireContactBean) ((SFChatException) e).getObj();
                    initData(fireContactBean);
                } else if (getActivity() != null) {
                    Toast.makeText(getActivity(), ((SFChatException) e).getDetailMessage(), Toast.LENGTH_SHORT).show();
                }
                // The spinner is stopped whichever branch ran above.
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * 获取联系人数据
     */
    private void initData(FireContactBean fireContactBean) {
        // A null bean or null data counts as no contacts: a toast is shown only while a context is
        // attached, and the header is hidden.
        if(fireContactBean!=null&&fireContactBean.getData()!=null){
            mFireName=fireContactBean.getData().getFireName();
            mTvOrgName.setText(mFireName);
            mllGroup.setVisibility(View.VISIBLE);
            menuRecyclerView.setVisibility(View.VISIBLE);
            //返回的两个集合都有数据
            if (fireContactBean.getData().getFireList()!=null&&fireContactBean.getData().getFireList().size()>0&&fireContactBean.getData().getUserList()!=null&&fireContactBean.getData().getUserList().size()>0) {
                traversalFireUsersAndContacts(fireContactBean);
            }
            //返回的是联系人集合没有组织机构集合
            else if ((fireContactBean.getData().getFireList()==null||fireContactBean.getData().getFireList().size()<=0)&&fireContactBean.getData().getUserList()!=null){
                traversalContacts(fireContactBean);
            }
            //返回的是组织机构没有联系人集合
            else if (fireContactBean.getData().getFireList()!=null&&(fireContactBean.getData().getUserList()==null||fireContactBean.getData().getUserList().size()<=0)){
                traversalFireUsers(fireContactBean);
            }
        }else {
            if (getContext() != null) {
                Toast.makeText(getContext(), "未获取到联系人,请稍后再试", Toast.LENGTH_LONG).show();
            }
            mllGroup.setVisibility(View.GONE);
        }

        // Stops the spinner again two seconds after the data is applied, besides the immediate
        // reset in onDone; new Handler() binds to the looper of the thread running this callback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(mSwipeRefreshLayout!=null){
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        },2000);
    }

    /**
     * 返回的两个集合都有数据
     * 两个集合都初始化数据
     * @param fireContactBean
     */
    private void traversalFireUsersAndContacts(FireContactBean fireContactBean){
        // The count text comes from the response's userCount field rather than being counted from
        // userList.
        mTvXfCount.setText(fireContactBean.getData().getUserCount()+"位成员");
        final List<FireContactBean.DataBean.UserListBean> userList = fireContactBean.getData().getUserList();
        // Each load installs a fresh listener capturing this response's userList, replacing the
        // one from the previous load.
        mllGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(),ShowXfUsersActivity.class);
                // The cast needs the runtime list to be Serializable, otherwise it throws
                // ClassCastException on click.
                intent.putExtra("xfcontact",(Serializable) userList);
                startActivity(intent);
            }
        });
        List<FireContactBean.DataBean.FireListBean> fireList = fireContactBean.getData().getFireList();
        // onDone cleared groupName first, so after this append it holds exactly this response's
        // fireList.
        groupName.addAll(fireList);
        menuAdapter.notifyDataSetChanged();
    }

    /**
     * 返回的是联系人集合没有组织机构集合
     * 显示联系人集合，隐藏组织机构
     * @param fireContactBean
     */
    private void traversalContacts(FireContactBean fireContactBean){
        mTvXfCount.setText(fireContactBean.getData().getUserCount()+"位成员");
        final List<FireContactBean.DataBean.UserListBean> userList = fireContactBean.getData().getUserList();
        mllGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(),ShowXfUsersActivity.class);
                intent.putExtra("xfcontact",(Serializable) userList);
                startActivity(intent);
            }
        });
        // Only the header remains as a way to open the member list; the sub-organization list is
        // hidden.
        menuRecyclerView.setVisibility(View.GONE);
    }

    /**
     * 返回的是组织机构集合无联系人
     * 显示组织机构集合，隐藏联系人集合
     * @param fireContactBean
     */
    private void traversalFireUsers(FireContactBean fireContactBean){
        // With no users the header has nothing to open, so it is hidden and only the
        // sub-organization rows are shown.
        mllGroup.setVisibility(View.GONE);
        List<FireContactBean.DataBean.FireListBean> fireList = fireContactBean.getData().getFireList();
        groupName.addAll(fireList);
        menuAdapter.notifyDataSetChanged();
    }

    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // position indexes groupName, the same list the adapter draws from, so it matches the
            // tapped row.
            FireContactBean.DataBean.FireListBean fireListBean = groupName.get(position);
            //根据点击的分类跳转到分类联系人界面
            Intent intent = new Intent();
            intent.putExtra("groupTypeId", fireListBean.getId());
            intent.putExtra("groupTypeName", fireListBean.getName());
            // mFireName is set by the same load that filled groupName, so it names the
            // organization these rows belong to.
            intent.putExtra("fireName",mFireName);
            intent.setClass(getActivity(), ShowGroupActivityCopy.class);
            getActivity().startActivity(intent);
        }
    };

    @Override
    public void onRefresh() {
        // Reuses the initial load; onDone clears and rebuilds the rows and stops the spinner.
        initXfContact();
    }
}
