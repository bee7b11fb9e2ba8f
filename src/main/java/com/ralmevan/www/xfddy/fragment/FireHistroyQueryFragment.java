/*
 * Shows a paged list of history records for the logged-in user, with a keyword search that
 * replaces the list with one page of matches. All rows live in stationList, which the adapter is
 * built from: page replies are appended to it by fireHistroyCallback, and a search reply replaces
 * it through queryCallback. The flag and keyword fields carry the mode between calls. A successful
 * search sets flag, which stops scroll paging. Clearing the search box afterwards resets both
 * fields, empties the list, installs a fresh paging listener and requests page 1 again.
 */
package com.ralmevan.www.xfddy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.activity.firehistroy.FireDetailMessageActivity;
import com.ralmevan.www.xfddy.adapter.EndLessOnScrollListener;
import com.ralmevan.www.xfddy.adapter.FireHistroyAdapter;
import com.ralmevan.www.xfddy.callback.OnItemClickListener;
import com.ralmevan.www.xfddy.entity.FireHistroy;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.CommonUtils;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;
import com.ralmevan.www.xfddy.view.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FireHistroyQueryFragment extends Fragment implements OnItemClickListener, SearchView.OnQueryTextListener {

    @BindView(R.id.searchView_histroy)
    SearchView mSearchView;
    @BindView(R.id.recycler_histroy)
    EmptyRecyclerView mRecyclerPower;
    private FireHistroyAdapter mAdapter;
    /**
     * Every change to this list is followed by notifyDataSetChanged. It is a field, so it outlives
     * a destroyed view, which is why onCreateView empties it before loading page 1.
     */
    private List<FireHistroy.DataBean.ResultBean> stationList = new ArrayList<>();

    /**
     * Set once a keyword search succeeds. From then on, scroll paging stops requesting pages,
     * until the search text is cleared.
     */
    private boolean flag = false;
    /**
     * Stays null until a non-empty search is submitted, and again once the search text is cleared.
     */
    private String keyword;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_firehistroy,container,false);
        ButterKnife.bind(this,view);
        // Without this clear, the appended first page would follow rows kept from an earlier view
        // of the same fragment.
        stationList.clear();
        init();
        // First page with an empty keyword; its reply is appended by fireHistroyCallback.
        new HttpRequestManager().getFireHistroy(MyApplication.user.getUserId(), "", "1",fireHistroyCallback);
        return view;
    }

    /**
     * The layout manager created here is handed to the paging listener, so the listener is added
     * only after the manager is set on the list.
     */
    public void init() {
        CommonUtils.delLine(mSearchView);
        mSearchView.setOnQueryTextListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerPower.setLayoutManager(linearLayoutManager);
        mAdapter = new FireHistroyAdapter(stationList);
        mRecyclerPower.setAdapter(mAdapter);
        CommonUtils.initEmptyView(getActivity(),mRecyclerPower,"暂无警情历史");
        mAdapter.setOnItemClickListener(this);
        addPagingListener(linearLayoutManager);
    }

    /**
     * Puts a fresh paging listener on the list. The listener keeps its own page count, so it is
     * replaced whenever the list starts again from page 1.
     */
    private void addPagingListener(LinearLayoutManager linearLayoutManager) {
        // Removing the old listener first keeps a single page counter; with two listeners, each
        // would request its own next page.
        mRecyclerPower.clearOnScrollListeners();
        mRecyclerPower.addOnScrollListener(new EndLessOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                loadMoreData(currentPage);
            }
        });
    }

    //加载更多
    private void loadMoreData(int pageNumber){
        // While a search result is shown, scrolling requests nothing. Otherwise the page number is
        // sent as text, e.g. page 3 becomes "3", together with the current keyword.
        if (!flag) {
            new HttpRequestManager().getFireHistroy(MyApplication.user.getUserId(), keyword, "" + pageNumber, fireHistroyCallback);
        }
    }

    @Override
    public void onItemClick(int position) {
        // position indexes stationList directly, the list the adapter was built from and notified
        // about after each change.
        String id = stationList.get(position).getEventId();
        Intent intent = new Intent(getActivity(),FireDetailMessageActivity.class);
        intent.putExtra("eventId",id);
        startActivity(intent);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // An empty submission only shows a prompt, and keyword and the list stay as they were.
        if (TextUtils.isEmpty(query)) {
            Toast.makeText(getActivity(), "请输入搜索内容", Toast.LENGTH_SHORT).show();
        } else {
            keyword = query;
            new HttpRequestManager().getFireHistroy(MyApplication.user.getUserId(), query, "1", queryCallback);
        }
        // Runs in both branches. Returning false lets SearchView also perform its default submit
        // action.
        mSearchView.clearFocus();
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Reacts only when the box becomes empty after a successful search; typing, or clearing
        // while flag is false, resets nothing. The list is emptied and the paging listener
        // replaced before page 1 is requested, so the appended reply starts a fresh list and
        // paging counts from page 1 again.
        if (TextUtils.isEmpty(newText) && flag) {
            flag = false;
            keyword = null;
            stationList.clear();
            mAdapter.notifyDataSetChanged();
            // The cast holds because init sets a LinearLayoutManager on this list.
            addPagingListener((LinearLayoutManager) mRecyclerPower.getLayoutManager());
            new HttpRequestManager().getFireHistroy(MyApplication.user.getUserId(), "", "1", fireHistroyCallback);
        }
        return false;
    }


    /**
     * result 1 means success; the parsed reply travels in the exception argument as an
     * SFChatException's object.
     */
    private HttpRequestResultManager queryCallback = new HttpRequestResultManager() {
        @Override
        public void onStart() {

        }

        @Override
        public void onProgress(int value) {

        }

        @Override
        public void onDone(int result, Exception e) {
            // flag is set on every successful reply, even an empty one, so paging also stays off
            // while the emptied list and its prompt are shown.
            if (result == 1) {
                flag=true;
                FireHistroy mFireHistroy = (FireHistroy) ((SFChatException) e).getObj();
                FireHistroy.DataBean data = mFireHistroy.getData();
                List<FireHistroy.DataBean.ResultBean> result1 = data.getResult();
                stationList.clear();
                if (result1 != null && result1.size() > 0) {
                    stationList.addAll(result1);
                } else if (getActivity() != null) {
                    Toast.makeText(getActivity(), "查询结果为空，请重新搜索", Toast.LENGTH_SHORT).show();
                }
                mAdapter.notifyDataSetChanged();
            } else if (getActivity() != null) {
                // On failure the list, flag and keyword keep their values, and the message is
                // shown only while the fragment is attached.
                Toast.makeText(getActivity(), ((SFChatException) e).getDetailMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    private HttpRequestResultManager fireHistroyCallback = new HttpRequestResultManager() {
        @Override
        public void onStart() {

        }

        @Override
        public void onProgress(int value) {

        }

        @Override
        public void onDone(int result, Exception e) {
            if (result == 1) {
                FireHistroy mFireHistroy = (FireHistroy) ((SFChatException) e).getObj();
                FireHistroy.DataBean data = mFireHistroy.getData();
                List<FireHistroy.DataBean.ResultBean> result1 = data.getResult();
                // Each page response is appended to the current contents.
                if (result1 != null && result1.size() > 0) {
                    stationList.addAll(result1);
                }
                mAdapter.notifyDataSetChanged();
            } else {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), ((SFChatException) e).getDetailMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

}
