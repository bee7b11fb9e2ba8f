/*
 * Shows government contact groups for the logged-in user in a pull-to-refresh list. Tapping a
 * group opens ShowGovUsersActivity with that group. The request is sent with MyApplication.user's
 * id when the view is created and on every swipe. The response replaces the adapter's list in
 * place, or its error detail is toasted. A delayed task then hides the refresh spinner.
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
import android.widget.Toast;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.activity.contact.ShowGovUsersActivity;
import com.ralmevan.www.xfddy.adapter.GovListAdapter;
import com.ralmevan.www.xfddy.callback.OnItemClickListener;
import com.ralmevan.www.xfddy.entity.GovContactEntity;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;
import com.ralmevan.www.xfddy.view.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class GovContactsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private LinearLayoutManager mLinearLayoutManager;
    private EmptyRecyclerView menuRecyclerView;
    private GovListAdapter menuAdapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private List<GovContactEntity.DataBean> contactsList = new ArrayList<>();
    /**
     * Built when the fragment is constructed, on that thread's looper, and used only to delay
     * hiding the spinner.
     */
    Handler mHandler = new Handler();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gov_contacts, container, false);
        menuRecyclerView = (EmptyRecyclerView) view.findViewById(R.id.recycler_gov);

        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout_gov);
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.textcolor_red);
        mSwipeRefreshLayout.setOnRefreshListener(this);


        //设置空布局
        View emptyView = View.inflate(getActivity(), R.layout.empty_view, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The match-parent params go on the fragment's root view, not on the empty placeholder.
        view.setLayoutParams(layoutParams);
        // EmptyRecyclerView receives the placeholder and handles showing it when there are no
        // rows.
        menuRecyclerView.setEmptyView(emptyView);

        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        menuRecyclerView.setLayoutManager(mLinearLayoutManager);
        menuAdapter = new GovListAdapter(getActivity(), contactsList);
        menuRecyclerView.setAdapter(menuAdapter);

        // The listener field is assigned during construction, before onCreateView runs, so it is
        // already set here.
        menuAdapter.setOnItemClickListener(onItemClickListener);

        initGovContact();
        return view;
    }

    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // Positions come from the adapter, which renders contactsList itself, so the index
            // matches the row tapped.
            GovContactEntity.DataBean dataBean = contactsList.get(position);

            Intent intent = new Intent();
            // The group is passed under "govlist" for ShowGovUsersActivity to read; this putExtra
            // form needs a Serializable or Parcelable value.
            intent.putExtra("govlist", dataBean);
            intent.setClass(getActivity(), ShowGovUsersActivity.class);
            getActivity().startActivity(intent);
        }
    };

    private void initGovContact() {
        // MyApplication.user must be set before this view is created, since its id is read
        // immediately.
        new HttpRequestManager().getGovContacts(getActivity(), MyApplication.user.getUserId(), new HttpRequestResultManager() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int value) {
            }

            @Override
            public void onDone(int result, Exception e) {
                // 1 means success, with the GovContactEntity stored in the exception's getObj.
                // Other codes fall to the toast branch.
                if (result == 1) {
                    SFChatException sfChatException = (SFChatException) e;
                    GovContactEntity contactEntity = (GovContactEntity) ((SFChatException) e).getObj();
                    // Clearing before adding keeps repeated refreshes from duplicating rows. A
                    // null or empty data list leaves the list empty.
                    contactsList.clear();
                    if (contactEntity.getData() != null && contactEntity.getData().size() > 0) {
                        List<GovContactEntity.DataBean> data = contactEntity.getData();
                        contactsList.addAll(data);
                    }
                    menuAdapter.notifyDataSetChanged();
                } else if (getActivity() != null) {
                    Toast.makeText(getActivity(), ((SFChatException) e).getDetailMessage(), Toast.LENGTH_SHORT).show();
                }

                // Called after both outcomes, so a failed refresh also ends its spinner.
                stopRefresh();
            }
        });
    }

    private void stopRefresh() {
        if (mHandler == null) mHandler = new Handler();
        // Hides the spinner 2500 ms after the reply; each load queues its own runnable.
        mHandler.postDelayed(new Runnable() {
            public void run() {
                // Guards against the layout reference being null when the runnable fires.
                if (mSwipeRefreshLayout != null) mSwipeRefreshLayout.setRefreshing(false);
            }
        }, 2500);
    }

    @Override
    public void onRefresh() {
        initGovContact();
    }
}
