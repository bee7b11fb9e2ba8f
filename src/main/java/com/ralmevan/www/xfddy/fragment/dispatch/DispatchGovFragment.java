/*
 * Lists government contacts for a dispatch screen and lets rows be marked by tapping. onCreateView
 * binds the recycler view to govList, registers with EventBus and requests the contacts for the
 * current user; the callback flattens every returned group's users into govList. Taps go to the
 * adapter's setSelectItem, and getMap exposes the adapter's Integer-to-Boolean map to the host. A
 * ClearEvent resets that map via initMap, and onDestroyView unregisters to match the registration
 * in onCreateView.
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
import com.ralmevan.www.xfddy.adapter.DispatchGovAdapter;
import com.ralmevan.www.xfddy.callback.OnItemViewClickListener;
import com.ralmevan.www.xfddy.entity.GovContactEntity;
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

public class DispatchGovFragment extends Fragment {
    private DispatchGovAdapter mGovAdapter;
    private EmptyRecyclerView mGovRecyclerview;
    /**
     * The same instance backs the adapter and is returned by getGovList, so updates here show in
     * the list after notifyDataSetChanged.
     */
    private List<GovContactEntity.DataBean.UsersBean> govList = new ArrayList<>();

    public List<GovContactEntity.DataBean.UsersBean> getGovList() {
        return govList;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_dispatch_gov, container, false);
        // Must stay matched with the unregister in onDestroyView, since EventBus rejects a second
        // registration of the same subscriber.
        EventBus.getDefault().register(this);
        mGovRecyclerview = (EmptyRecyclerView)v.findViewById(R.id.recycler_dispatch_gov);
        mGovRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mGovAdapter = new DispatchGovAdapter(getActivity(), govList);
        mGovRecyclerview.setAdapter(mGovAdapter);
        // Displays the given text while govList has no rows, such as before the first response or
        // after an empty one.
        CommonUtils.initEmptyView(getActivity(), mGovRecyclerview, "暂无数据");
        initData();
        mGovAdapter.setOnItemClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position,View view) {
                // The adapter stores the tapped position; redrawing every row lets the new state
                // appear.
                mGovAdapter.setSelectItem(position);
                mGovAdapter.notifyDataSetChanged();
            }
        });
        return v;
    }

    private void initData() {
        // The request uses MyApplication.user's id, so that user has to be set before this view is
        // created.
        new HttpRequestManager().getGovContacts(getActivity(), MyApplication.user.getUserId(), govCallback);
    }

    private HttpRequestResultManager govCallback = new HttpRequestResultManager() {
        @Override
        public void onStart() {
        }
        @Override
        public void onProgress(int value) {

        }
        @Override
        public void onDone(int result, Exception e) {
            // Only result 1 counts as success, with the entity taken from the SFChatException's
            // getObj; on any other result the detail message is toasted and govList is not
            // touched.
            if (result == 1) {
                GovContactEntity contactEntity = (GovContactEntity) ((SFChatException) e).getObj();
                // Emptied before checking the data, so a successful reply with no groups clears
                // the old rows.
                govList.clear();
                if (contactEntity.getData() != null && contactEntity.getData().size() > 0) {
                    List<GovContactEntity.DataBean> data = contactEntity.getData();
                    // Each group's users are appended in order; 1 group of 4 plus 1 group of 2
                    // yields 6 rows.
                    for (GovContactEntity.DataBean datum : data) {
                        govList.addAll(datum.getUsers());
                    }
                }
                mGovAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(getActivity(), ((SFChatException) e).getDetailMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    };


    /**
     * Hands out the adapter's map itself; only valid after onCreateView has built mGovAdapter,
     * otherwise this throws NullPointerException.
     */
    public Map<Integer,Boolean> getMap(){
        return mGovAdapter.getMap();
    }


    /**
     * Runs on the main thread since it redraws the adapter; if no adapter has been built the event
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clear(ClearEvent event){
        if(mGovAdapter!=null){
            mGovAdapter.initMap();
            mGovAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends ClearEvent delivery together with the view that the adapter draws into.
        EventBus.getDefault().unregister(this);
    }
}
