/*
 * Shows the roll-call list of stations for the logged-in user and opens a call screen for the
 * chosen one. onCreateView binds the views, registers with the default EventBus and requests the
 * list; the adapter is built only when a reply with data arrives. A RollcallEvent marks matching
 * entries as done and redraws the list. The bus registration lasts until onDestroy.
 */
package com.ralmevan.www.xfddy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.activity.rollcall.RollcallAvChat;
import com.ralmevan.www.xfddy.adapter.RollAdapter;
import com.ralmevan.www.xfddy.callback.OnItemClickListener;
import com.ralmevan.www.xfddy.entity.RollCallNaps;
import com.ralmevan.www.xfddy.event.RollcallEvent;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;
import com.ralmevan.www.xfddy.view.EmptyRecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RollcallFragment extends Fragment implements OnItemClickListener {

    @BindView(R.id.recycler_rollcall_vedio)
    EmptyRecyclerView mRecyclerView;
    private RollAdapter mRollcallAdapter;
    /**
     * Stays null until the first successful reply, then is the same list object the adapter
     * displays.
     */
    private List<RollCallNaps.DataBean> mNapList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rollcall, container, false);
        ButterKnife.bind(this, view);
        // EventBus refuses a second registration of the same subscriber, and the view can be
        // created again while this instance stays registered until onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData();
        return view;
    }

    private void initData() {
        new HttpRequestManager().getRollCallNaps(MyApplication.user.getUserId(), new HttpRequestResultManager() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onDone(int result, Exception e) {
                if (result == 1) {
                    RollCallNaps rollCallNaps = (RollCallNaps) ((SFChatException) e).getObj();
                    // A null reply or null data leaves the recycler without an adapter.
                    if (rollCallNaps != null && rollCallNaps.getData() != null) {
                        mNapList = rollCallNaps.getData();
                        initRecycler(mNapList);
                    }
                } else if (getActivity() != null) {
                    Toast.makeText(getActivity(), ((SFChatException) e).getDetailMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Called once for each successful reply; it builds a fresh layout manager, adapter and empty
     * view each time.
     */
    private void initRecycler(List<RollCallNaps.DataBean> napList) {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(manager);
        mRollcallAdapter = new RollAdapter(napList);
        mRecyclerView.setAdapter(mRollcallAdapter);
        View view = View.inflate(getActivity(), R.layout.empty_view, null);
        TextView emptyText = (TextView) view.findViewById(R.id.tv_empty_text);
        emptyText.setText("暂无数据");
        // The empty view fills the whole recycler area when there are no rows.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        mRecyclerView.setEmptyView(view);
        mRollcallAdapter.notifyDataSetChanged();
        mRollcallAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(int position) {
        RollCallNaps.DataBean napListBean = mNapList.get(position);
        Intent intent = new Intent(getActivity(), RollcallAvChat.class);
        intent.putExtra("napListBean", napListBean);
        // Sends a 1-based index: the first row goes out as 1, the third as 3.
        intent.putExtra("position", position + 1);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mNapList != null) {
            // Empties the list the adapter shares before the fragment goes away.
            mNapList.clear();
        }
        // Pairs with the registration in onCreateView so the bus stops calling refreshEvent on
        // this fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * With no thread mode given, EventBus calls this on the thread that posted the event.
     */
    @Subscribe
    public void refreshEvent(RollcallEvent rollcallEvent) {
        String napId = rollcallEvent.getNapId();
        for (int i = 0; i < mNapList.size(); i++) {
            // Every entry whose org id equals the event's nap id is marked, not just the first
            // match.
            if (mNapList.get(i).getOrgId().equals(napId)) {
                mNapList.get(i).setRollCallResult(true);
            }
        }
        mRollcallAdapter.notifyDataSetChanged();
    }
}
