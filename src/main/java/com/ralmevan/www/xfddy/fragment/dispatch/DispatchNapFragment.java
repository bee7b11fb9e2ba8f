/*
 * Shows a list of nap stations near a location, loaded from the server, and lets the user select
 * rows. The location lives in lat and lng, which are set through the setters or replaced by a
 * NapDispatchEvent. The first page is requested when the view is created, and the refresh and
 * load-more requests use the same napLoadMorecallback. On success that callback replaces napList,
 * which the adapter shares, passes the naps to the OnDataLoadFinish listener and redraws the list.
 * setListener must be called before the first successful reply, because onDone calls the listener
 * without a null check.
 */
package com.ralmevan.www.xfddy.fragment.dispatch;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.adapter.DispatchNapAdapter;
import com.ralmevan.www.xfddy.callback.OnDataLoadFinish;
import com.ralmevan.www.xfddy.callback.OnItemViewClickListener;
import com.ralmevan.www.xfddy.entity.DispatchNapEntity;
import com.ralmevan.www.xfddy.event.ClearEvent;
import com.ralmevan.www.xfddy.event.NapDispatchEvent;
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

public class DispatchNapFragment extends Fragment {

    private EmptyRecyclerView mNapRecyclerview;
    private DispatchNapAdapter mNapAdapter;
    private TextView mTvNaploadmore;
    /**
     * This object is handed to the adapter in onCreateView, so onDone changes it in place with
     * clear and addAll.
     */
    List<DispatchNapEntity.DataBean.NapsBean> napList = new ArrayList<>();
    private OnDataLoadFinish mListener;

    public void setListener(OnDataLoadFinish listener) {
        mListener = listener;
    }
    /**
     * Page number of the last request: it starts at 1, refresh resets it to 1 and load more raises
     * it.
     */
    private int napPageNumber = 1;//加载更多页码
    /**
     * Sent with every request; initData reads lat and lng while the view is being created, so they
     * must be set before then or the request uses 0.0.
     */
    private double lat;
    private double lng;

    public List<DispatchNapEntity.DataBean.NapsBean> getNapList() {
        return napList;
    }

    public void setNapList(List<DispatchNapEntity.DataBean.NapsBean> napList) {
        this.napList = napList;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dispatch_nap, container, false);
        // Registered here and unregistered in onDestroyView, so events reach this fragment only
        // while its view exists.
        EventBus.getDefault().register(this);
        mNapRecyclerview = (EmptyRecyclerView)view.findViewById(R.id.recycler_dispatch_nap);
        mTvNaploadmore = (TextView) view.findViewById(R.id.tv_loadmore_nap);
        mNapRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        mNapAdapter = new DispatchNapAdapter(getActivity(), napList);
        mNapRecyclerview.setAdapter(mNapAdapter);
        CommonUtils.initEmptyView(getActivity(), mNapRecyclerview, "暂无数据");
        // Runs after the adapter is attached, because the reply's onDone calls
        // notifyDataSetChanged on it.
        initData();

        mNapAdapter.setOnItemClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View view) {
                // Marks the tapped position in the adapter and redraws all rows, so the change of
                // selection shows across the list.
                mNapAdapter.setSelectItem(position);
                mNapAdapter.notifyDataSetChanged();
            }
        });
        //加载更多
        mTvNaploadmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page is raised before the request and lowered again if it fails. onDone
                // replaces the list, so only the newest page is shown. For example, two clicks
                // request page 3.
                napPageNumber++;
                Log.e("napPageNumber",napPageNumber+"");
                new HttpRequestManager().getDispatchNapStation(getActivity(), MyApplication.user.getUserId(), napPageNumber, lat, lng, napLoadMorecallback);
            }
        });
        return view;
    }

    private void initData() {
        new HttpRequestManager().getDispatchNapStation(getActivity(), MyApplication.user.getUserId(), napPageNumber, lat, lng, napLoadMorecallback);
    }

    //获取选中的位置
    public Map<Integer, Boolean> getMap() {
        // Returns the adapter's map from position to selected flag; mNapAdapter is null until
        // onCreateView has run.
        return mNapAdapter.getMap();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)      //消息在主线程
    public void refresh(NapDispatchEvent event) {
        // A new location starts again at page 1, and lat and lng are stored so later load-more
        // requests use the new location.
        napPageNumber = 1;
        lat = event.getLat();
        lng = event.getLng();//刷新最新数据
        new HttpRequestManager().getDispatchNapStation(getActivity(), MyApplication.user.getUserId(), napPageNumber, event.getLat(), event.getLng(), napLoadMorecallback);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clear(ClearEvent event) {
        if (mNapAdapter != null) {
            // Resets the adapter's selection map, which drops every chosen row.
            mNapAdapter.initMap();
            mNapAdapter.notifyDataSetChanged();
        }
    }

    private HttpRequestResultManager napLoadMorecallback = new HttpRequestResultManager() {
        @Override
        public void onStart() {

        }

        @Override
        public void onProgress(int cur) {

        }

        @Override
        public void onDone(int index, Exception ex) {
            // Index 1 means success, and the page data is carried in the SFChatException's getObj;
            // any other index is a failure, and its detail message is shown.
            if (index == 1) {
                DispatchNapEntity.DataBean dataBeanList = (DispatchNapEntity.DataBean)((SFChatException) ex).getObj();
                // The list is cleared even when the reply has no naps, so an empty page empties
                // the view; the listener still receives getNaps, which may be null.
                napList.clear();
                if (dataBeanList.getNaps() != null) {
                    napList.addAll(dataBeanList.getNaps());// 新的数据类表
                }
                mListener.getData(null, dataBeanList.getNaps());
                mNapAdapter.notifyDataSetChanged();
            } else {
                // Undoes the raise made by load more, and a failed first page stays at 1. Example:
                // if the request for page 2 fails, the counter goes back to 1.
                if (napPageNumber > 1) {
                    napPageNumber--;
                }
                // The fragment may be detached when the reply arrives, and in that case no toast
                // is shown.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), ((SFChatException)ex).getDetailMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    // 注销事件订阅
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

}
