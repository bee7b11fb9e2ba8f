/*
 * Lists expert contacts for a dispatch screen and lets rows be marked by tapping. onCreateView
 * builds the recycler view over expList, registers with EventBus and starts one request; the
 * callback flattens the users of every returned group into expList. A tap forwards its position to
 * the adapter's setSelectItem, and getMap hands the adapter's Integer-to-Boolean map to the host.
 * A ClearEvent posted on EventBus resets that map through initMap, and onDestroyView unregisters
 * so registration stays paired with view creation.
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
import com.ralmevan.www.xfddy.adapter.DispatchExpAdapter;
import com.ralmevan.www.xfddy.callback.OnItemViewClickListener;
import com.ralmevan.www.xfddy.entity.ExpertContactsEntity;
import com.ralmevan.www.xfddy.event.ClearEvent;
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

public class DispatchExpertFragment extends Fragment {
    private EmptyRecyclerView mExpertRecyclerview;
    private DispatchExpAdapter mExpAdapter;
    /**
     * Shared by reference with the adapter and returned as-is by getExpList, so callers see, and
     * can change, the rows the list draws.
     */
    private List<ExpertContactsEntity.DataBean.UsersBean> expList = new ArrayList<>();

    public List<ExpertContactsEntity.DataBean.UsersBean> getExpList() {
        return expList;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_dispatch_expert, container, false);
        // Paired with the unregister in onDestroyView; EventBus throws if the same subscriber
        // registers twice, so a recreated view relies on that pairing.
        EventBus.getDefault().register(this);
        mExpertRecyclerview = (EmptyRecyclerView)v.findViewById(R.id.recycler_dispatch_expert);
        mExpertRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mExpAdapter = new DispatchExpAdapter(getActivity(), expList);
        mExpertRecyclerview.setAdapter(mExpAdapter);
        // Shows the given text whenever expList is empty, including after a successful load that
        // returned no groups.
        CommonUtils.initEmptyView(getActivity(), mExpertRecyclerview, "暂无数据");
        initData();
        mExpAdapter.setOnItemClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position,View view) {
                // The adapter records the tapped position, and a full redraw makes the change show
                // on every row.
                mExpAdapter.setSelectItem(position);
                mExpAdapter.notifyDataSetChanged();
            }
        });
        return v;
    }

    private void initData() {
        HttpRequestManager httpRequestManager = new HttpRequestManager();
        httpRequestManager.getExpertUsers(getActivity(), expertCallback);
    }

    private HttpRequestResultManager expertCallback = new HttpRequestResultManager() {
        @Override
        public void onStart() {

        }

        @Override
        public void onProgress(int value) {

        }

        @Override
        public void onDone(int result, Exception e) {

            // result 1 means success, with the parsed entity carried in the SFChatException's
            // getObj; otherwise the exception's detail message is toasted and expList keeps its
            // old rows.
            if (result == 1) {
                ExpertContactsEntity expertContactsEntity = (ExpertContactsEntity) ((SFChatException) e).getObj();
                // Cleared before the null or empty check, so a successful response with no data
                // empties the list instead of keeping stale rows.
                expList.clear();
                if (expertContactsEntity.getData() != null && expertContactsEntity.getData().size() > 0) {
                    List<ExpertContactsEntity.DataBean> dataBeans = expertContactsEntity.getData();
                    // Users of all groups are concatenated in response order; groups holding 2 and
                    // 3 users give 5 rows at positions 0 to 4.
                    for (ExpertContactsEntity.DataBean dataBean : dataBeans) {
                        expList.addAll(dataBean.getUsers());
                    }
                }
                mExpAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(getActivity(), ((SFChatException) e).getDetailMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    };


    /**
     * Returns the adapter's own map; mExpAdapter is only set once onCreateView has run, so calling
     * this earlier throws NullPointerException.
     */
    public Map<Integer,Boolean> getMap(){
        return mExpAdapter.getMap();
    }

    /**
     * Delivered on the main thread because it touches the adapter; the null check skips the reset
     * when no adapter has been built.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clear(ClearEvent event){
        if(mExpAdapter!=null){
            mExpAdapter.initMap();
            mExpAdapter.notifyDataSetChanged();
        }
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering with the view, not with the fragment, stops ClearEvent from reaching an
        // adapter whose list is gone.
        EventBus.getDefault().unregister(this);
    }
}
