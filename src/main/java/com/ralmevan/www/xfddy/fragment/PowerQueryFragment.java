/*
 * Shows a paged list of stations that can also be searched by keyword, and opens a station's
 * detail screen on tap. stationList is handed to the adapter once, so both network callbacks
 * change it in place and then notify the adapter. In browse mode page 1 is loaded when the view is
 * created, and later pages come from the scroll listener through stationCallback, which appends
 * rows. A submitted search goes through queryCallback, which replaces the rows and sets flag so
 * that paging stops. Clearing the search text brings browse mode back by emptying the list,
 * installing a new scroll listener and loading page 1 again.
 */
package com.ralmevan.www.xfddy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.activity.powermanager.PowerSationInfoActivity;
import com.ralmevan.www.xfddy.adapter.EndLessOnScrollListener;
import com.ralmevan.www.xfddy.adapter.PowerManagerAdapter;
import com.ralmevan.www.xfddy.callback.OnItemClickListener;
import com.ralmevan.www.xfddy.entity.QueryEntity;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.CommonUtils;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;
import com.ralmevan.www.xfddy.utils.SpacingDecoration;

import java.util.ArrayList;
import java.util.List;

public class PowerQueryFragment extends Fragment implements OnItemClickListener, SearchView.OnQueryTextListener {


    @BindView(R.id.searchView_power)
    SearchView mSearchView;
    @BindView(R.id.recycler_power)
    RecyclerView mRecyclerPower;

    private PowerManagerAdapter mAdapter;
    /**
     * The adapter holds this same list object, so it must be filled and emptied in place;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<QueryEntity.DataBean.ListBean> stationList = new ArrayList<>();

    /**
     * Set true by queryCallback, so while search results are shown, scrolling fetches no more
     * pages. Reset when the view is recreated or the search text is cleared.
     */
    private boolean flag = false;//是否是根据关键字查询

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_powerquery, container, false);
        ButterKnife.bind(this, view);
        // init runs before the first request so the adapter exists by the time stationCallback
        // notifies it.
        init();
        // The field list lives as long as the fragment instance, so a recreated view would
        // otherwise append page 1 onto the old rows.
        stationList.clear();
        flag = false;
        // Page 1 with an empty keyword is the browse list; its rows are appended by
        // stationCallback.
        new HttpRequestManager().getQueryResult(getActivity(), 1, "", stationCallback);
        return view;
    }

    public void init() {
        CommonUtils.delLine(mSearchView);
        mSearchView.setOnQueryTextListener(this);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerPower.setLayoutManager(linearLayoutManager);
        mAdapter = new PowerManagerAdapter(stationList);
        mRecyclerPower.setAdapter(mAdapter);
        mRecyclerPower.addItemDecoration(new SpacingDecoration(30));
        mAdapter.setOnItemClickListener(this);

        //加载更多
        addPagingListener(linearLayoutManager);
    }

    /**
     * Puts a fresh paging listener on the list. The listener keeps its own page count, so it is
     * replaced whenever the list starts again from page 1.
     */
    private void addPagingListener(LinearLayoutManager linearLayoutManager) {
        // Removing the old listener keeps a single pager on the list; two listeners would each
        // request the next page.
        mRecyclerPower.clearOnScrollListeners();
        mRecyclerPower.addOnScrollListener(new EndLessOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                loadMoreData(currentPage);
            }
        });
    }

    private void loadMoreData(int pageNumber) {
        // While search results are shown, no browse page is fetched, so search rows and browse
        // rows are never mixed.
        if (!flag) {
            new HttpRequestManager().getQueryResult(getActivity(), pageNumber, "", stationCallback);
        }
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes stationList directly, so adapter rows must stay in the same order
        // as the list.
        String id = stationList.get(position).getNapId();
        Intent intent = new Intent(getActivity(), PowerSationInfoActivity.class);
        intent.putExtra("napId", id);
        startActivity(intent);
    }


    private HttpRequestResultManager queryCallback = new HttpRequestResultManager() {
        @Override
        public void onStart() {

        }

        @Override
        public void onProgress(int progress) {

        }

        @Override
        public void onDone(int result, Exception e) {
            // Result 1 means success; in both branches the payload or the error text is carried by
            // e, read as an SFChatException.
            if (result == 1) {
                // Set only on success, so a failed search leaves browse paging running.
                flag = true;
                QueryEntity queryEntity = (QueryEntity) ((SFChatException) e).getObj();
                QueryEntity.DataBean dataBean = queryEntity.getData();
                List<QueryEntity.DataBean.ListBean> list = dataBean.getList();
                // Search results replace the list instead of appending; an empty result leaves the
                // list empty and shows a toast.
                stationList.clear();
                if (list != null && list.size() > 0) {
                    stationList.addAll(list);
                } else if (getActivity() != null) {
                    Toast.makeText(getActivity(), "查询结果为空，请重新搜索", Toast.LENGTH_SHORT).show();
                }
                mAdapter.notifyDataSetChanged();
            } else if (getActivity() != null) {
                Toast.makeText(getActivity(), ((SFChatException) e).getDetailMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    private HttpRequestResultManager stationCallback = new HttpRequestResultManager() {
        @Override
        public void onStart() {

        }

        @Override
        public void onProgress(int progress) {

        }

        @Override
        public void onDone(int result, Exception e) {
            // Appends one page per reply: page 1 with 10 rows and page 2 with 10 more give 20
            // rows; an empty page adds nothing.
            if (result == 1) {
                QueryEntity queryEntity = (QueryEntity) ((SFChatException) e).getObj();
                QueryEntity.DataBean dataBean = queryEntity.getData();
                List<QueryEntity.DataBean.ListBean> list = dataBean.getList();
                if (list != null && list.size() > 0) {
                    stationList.addAll(list);
                }
                mAdapter.notifyDataSetChanged();
            } else if (getActivity() != null) {
                Toast.makeText(getActivity(), ((SFChatException) e).getDetailMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    public boolean onQueryTextSubmit(String query) {
        if (TextUtils.isEmpty(query)) {
            Toast.makeText(getActivity(), "请输入搜索内容", Toast.LENGTH_SHORT).show();
        } else {
            // A search sends page 0 with the text as keyword, one request per submit with no
            // further pages.
            new HttpRequestManager().getQueryResult(getActivity(), 0, query, queryCallback);
        }
        // Dropping focus from the box after each submit; returning false leaves the SearchView's
        // own submit handling in place.
        mSearchView.clearFocus();
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Acts only when the text turns empty while search results are shown, so typing or
        // clearing in browse mode reloads nothing.
        if (TextUtils.isEmpty(newText) && flag) {
            flag = false;
            stationList.clear();
            mAdapter.notifyDataSetChanged();
            // A new listener starts its own page count again, so the next scroll asks for page 2
            // after the reload of page 1.
            addPagingListener((LinearLayoutManager) mRecyclerPower.getLayoutManager());
            new HttpRequestManager().getQueryResult(getActivity(), 1, "", stationCallback);
        }
        return false;
    }
}
