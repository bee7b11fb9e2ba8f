/*
 * Shows a list of fire stations near a location, fetched from the server, with rows the user can
 * select. lat and lng come from the setters or from an XfDispatchEvent, and the first page is
 * requested when the view is created. Refresh and load-more requests both reply through
 * xfLoadMorecallback. A successful reply that contains stations replaces squardList, which the
 * adapter shares, hands it to the OnDataLoadFinish listener and redraws; an empty or failed reply
 * keeps the current rows. A ClearEvent resets the selection, and the event subscription lasts from
 * onCreateView to onDestroyView.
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
import com.ralmevan.www.xfddy.adapter.DispatchXfAdapter;
import com.ralmevan.www.xfddy.callback.OnDataLoadFinish;
import com.ralmevan.www.xfddy.callback.OnItemViewClickListener;
import com.ralmevan.www.xfddy.entity.DispatchEntity;
import com.ralmevan.www.xfddy.event.ClearEvent;
import com.ralmevan.www.xfddy.event.XfDispatchEvent;
import com.ralmevan.www.xfddy.im.DemoCache;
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

public class DispatchXfFragment extends Fragment {

    private DispatchXfAdapter mXfAdapter;
    private EmptyRecyclerView mXfRecyclerview;
    private TextView mTvXfloadmore;
    /**
     * This one object is shared with the adapter and only ever changed in place. getSquardList and
     * the listener receive the same live list, so they also see later pages.
     */
    private List<DispatchEntity.DataBean.FiresBean> squardList = new ArrayList<>();
    private double lat;
    private double lng;
    private OnDataLoadFinish mListener;

    public void setListener(OnDataLoadFinish listener) {
        mListener = listener;
    }

    /**
     * Page number of the last load-more request; initData and refresh always ask for page 1 and
     * set this back to 1.
     */
    private int xfPageNumber = 1;//消防站加载更多页码

    public List<DispatchEntity.DataBean.FiresBean> getSquardList() {
        return squardList;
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
        View view = inflater.inflate(R.layout.fragment_dispatch_xf, container, false);
        // Paired with the unregister call in onDestroyView, so refresh and clear events arrive
        // only while the view exists.
        EventBus.getDefault().register(this);
        mXfRecyclerview = (EmptyRecyclerView) view.findViewById(R.id.recycler_dispatch_xf);
        mTvXfloadmore = (TextView) view.findViewById(R.id.tv_loadmore_xf);
        mXfRecyclerview.setLayoutManager(new LinearLayoutManager(DemoCache.getContext()));
        mXfAdapter = new DispatchXfAdapter(getActivity(), squardList);
        mXfRecyclerview.setAdapter(mXfAdapter);
        CommonUtils.initEmptyView(getActivity(), mXfRecyclerview, "暂无数据");
        // The first request asks for page 1 using the lat and lng set before the view was created,
        // or 0.0 if they were never set.
        initData();

        mXfAdapter.setOnItemClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int position, View view) {
                // Marks the tapped position in the adapter and redraws all rows, so the previous
                // selection updates too.
                mXfAdapter.setSelectItem(position);
                mXfAdapter.notifyDataSetChanged();
            }
        });
        //加载更多
        mTvXfloadmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page is raised only when the list already has rows, and lowered again if
                // the request fails. With an empty list, the toast is shown and no request is sent.
                if (mXfAdapter != null && mXfAdapter.getItemCount() > 0) {
                    xfPageNumber++;
                    Log.e("xfPageNumber",xfPageNumber+"");
                    new HttpRequestManager().getDispatchXfStation(getActivity(), MyApplication.user.getUserId(), xfPageNumber, lat, lng, xfLoadMorecallback);
                } else {
                    // Load more needs at least one row. For example, after an empty first load the
                    // list has 0 items, so only this toast appears.
                    Toast.makeText(getActivity(), "当前列表无更多数据", Toast.LENGTH_SHORT).show();
                }

            }
        });
        return view;
    }

    private void initData() {
        new HttpRequestManager().getDispatchXfStation(getActivity(), MyApplication.user.getUserId(), 1, lat, lng, xfLoadMorecallback);
    }

    //获取选中的位置
    public Map<Integer, Boolean> getMap() {
        // Returns the adapter's map from position to selected flag; mXfAdapter is null until
        // onCreateView has run.
        return mXfAdapter.getMap();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)      //消息在主线程
    public void refresh(XfDispatchEvent event) {
        // A new location restarts paging at 1 and stores lat and lng, so the next load more asks
        // for page 2 at that location.
        xfPageNumber = 1;
        lat = event.getLat();
        lng = event.getLng();//刷新最新数据
        new HttpRequestManager().getDispatchXfStation(getActivity(), MyApplication.user.getUserId(), 1, event.getLat(), event.getLng(), xfLoadMorecallback);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clear(ClearEvent event) {
        if (mXfAdapter != null) {
            // Resets the adapter's selection map, so no row stays chosen after a ClearEvent.
            mXfAdapter.initMap();
            mXfAdapter.notifyDataSetChanged();
        }
    }

    private HttpRequestResultManager xfLoadMorecallback = new HttpRequestResultManager() {
        @Override
        public void onStart() {

        }

        @Override
        public void onProgress(int cur) {

        }

        @Override
        public void onDone(int index, Exception ex) {
            // Index 1 means success, and the payload comes through the exception's getObj. Any
            // other index shows a load failure message.
            if (index == 1) {
                DispatchEntity.DataBean dispatchEntity = (DispatchEntity.DataBean) ((SFChatException) ex)
                        .getObj();
                // Rows are replaced only when the reply has at least one station; a null or empty
                // list keeps the current rows and shows the server's detail message instead.
                if (dispatchEntity.getFires() != null && dispatchEntity.getFires().size() > 0) {
                    List<DispatchEntity.DataBean.FiresBean> fires = dispatchEntity.getFires();
                    squardList.clear();
                    squardList.addAll(fires);
                    // The listener gets the live squardList and null for the nap list; setListener
                    // must be called first, because mListener is not checked for null.
                    mListener.getData(squardList, null);
                    mXfAdapter.notifyDataSetChanged();
                } else if (getActivity() != null) {
                    Toast.makeText(getActivity(), ((SFChatException) ex).getDetailMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                // Undoes the raise from load more. Example: if the request for page 3 fails, the
                // counter goes back to 2, and page 1 never drops below 1.
                if (xfPageNumber > 1) {
                    xfPageNumber--;
                }
                // The fragment may already be detached when the reply arrives, so the toast is
                // skipped then.
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), "加载失败", Toast.LENGTH_SHORT).show();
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
