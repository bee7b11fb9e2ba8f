/*
 * Lists dispatch members and lets rows be marked by tapping. onCreateView binds the recycler view
 * to allList, registers with EventBus and requests all users for the current user id; the callback
 * copies the returned rows into allList. Taps go to the adapter's setSelectItem, and getMap hands
 * the adapter's Integer-to-Boolean map to the host. A ClearEvent resets it through initMap, and
 * onDestroyView unregisters to match the registration in onCreateView.
 */
package com.ralmevan.www.xfddy.fragment.dispatch;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.adapter.DispatchMemberAdapter;
import com.ralmevan.www.xfddy.callback.OnItemViewClickListener;
import com.ralmevan.www.xfddy.entity.DispatchMember;
import com.ralmevan.www.xfddy.event.ClearEvent;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.CommonUtils;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;
import com.ralmevan.www.xfddy.view.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DispatchMemberFragment extends Fragment {
    private DispatchMemberAdapter mMemberAdapter;
    private EmptyRecyclerView mMemberRecyclerview;
    /**
     * Shared by reference with the adapter and returned by getAllList, so it is refilled in place
     * rather than replaced.
     */
    private List<DispatchMember.DataBean> allList = new ArrayList<>();

    public List<DispatchMember.DataBean> getAllList() {
        return allList;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_dispatch_member, container, false);
        // Balanced by the unregister in onDestroyView; registering the same subscriber twice makes
        // EventBus throw.
        EventBus.getDefault().register(this);
        mMemberRecyclerview = (EmptyRecyclerView) v.findViewById(R.id.recycler_dispatch_member);
        mMemberRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mMemberAdapter = new DispatchMemberAdapter(getActivity(), allList);
        mMemberRecyclerview.setAdapter(mMemberAdapter);
        CommonUtils.initEmptyView(getActivity(), mMemberRecyclerview, "暂无数据");
        initData();
        mMemberAdapter.setOnItemClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View view) {
                // The adapter keeps the tapped position, and the full redraw shows the change.
                mMemberAdapter.setSelectItem(position);
                mMemberAdapter.notifyDataSetChanged();
            }
        });
        return v;
    }

    private void initData() {
        // This call passes only the user id, with no Activity, and MyApplication.user has to be
        // set already.
        new HttpRequestManager().getAllUsers(MyApplication.user.getUserId(), allCallback);
    }

    private HttpRequestResultManager allCallback = new HttpRequestResultManager() {
        @Override
        public void onStart() {

        }

        @Override
        public void onProgress(int value) {

        }

        @Override
        public void onDone(int result, Exception e) {
            // result 1 is success, with the DispatchMember carried in the SFChatException's
            // getObj; otherwise the detail message is toasted and allList is kept as it was.
            if (result == 1) {
                DispatchMember dispatchMember = (DispatchMember) ((SFChatException) e).getObj();
                // Cleared before the data check, so an empty successful reply leaves no stale
                // rows.
                allList.clear();
                if (dispatchMember.getData() != null && dispatchMember.getData().size() > 0) {
                    // The data is already one entry per member, so it is copied straight in; 4
                    // entries give 4 rows.
                    allList.addAll(dispatchMember.getData());
                }
                mMemberAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(getActivity(), ((SFChatException) e).getDetailMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Returns the adapter's map itself, which only exists after onCreateView has built
     * mMemberAdapter; earlier calls throw NullPointerException.
     */
    public Map<Integer,Boolean> getMap(){
        return mMemberAdapter.getMap();
    }

    /**
     * Main-thread delivery because the adapter is redrawn; the null check ignores events when no
     * adapter exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clear(ClearEvent event){
        if(mMemberAdapter!=null){
            mMemberAdapter.initMap();
            mMemberAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops ClearEvent delivery once the view the adapter draws into is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
