/*
 * Runs a contact search screen: a submitted keyword is sent to the server page by page, the
 * results are shown in a RecyclerView, and tapping a result with a phone number places a call.
 * Submitting resets the list to page 1. Scrolling to load more requests the next page using the
 * stored keyword. Each request captures searchGeneration when it starts, and its response is
 * ignored once a newer submit or a cleared search has changed that counter. A successful page is
 * appended to the list, and a failed page rolls pageNumber back so the next load-more asks for the
 * same page again.
 */
package com.ralmevan.www.xfddy.activity.contact;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.activity.BaseActivity;
import com.ralmevan.www.xfddy.adapter.ContactSearchAdapter;
import com.ralmevan.www.xfddy.callback.OnItemClickListener;
import com.ralmevan.www.xfddy.entity.SearchContactList;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.CommonUtils;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;
import com.ralmevan.www.xfddy.utils.CheckPermissons;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class ContactSearchActivity extends BaseActivity implements SearchView.OnQueryTextListener {
    @BindView(R.id.search_contact)
    SearchView mSearchView;

    @BindView(R.id.recycler_search)
    RecyclerView mRecyclerView;

    /**
     * Used only for load-more; pull-to-refresh is switched off in initView.
     */
    private SmartRefreshLayout mRefreshLayout;

    /**
     * Shared with the adapter and changed in place followed by notifyDataSetChanged, so it must
     * not be replaced by a new list.
     */
    private List<SearchContactList.DataBean> searchList = new ArrayList<>();

    private ContactSearchAdapter mAdapter;

    /**
     * 1-based number of the page most recently requested for the current keyword.
     */
    private int pageNumber = 1;

    /**
     * Null when there is no active search, which makes loadMoreData do nothing.
     */
    private String keyword;

    /**
     * Bumped on each new submit and when the search text is cleared, so responses to older
     * requests are dropped.
     */
    private int searchGeneration;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_contact_search;
    }

    @Override
    protected void initView(TextView title, ImageView more, View conView) {
        title.setVisibility(View.INVISIBLE);
        more.setVisibility(View.INVISIBLE);

        ButterKnife.bind(this);

        mRefreshLayout = findViewById(R.id.refreshLayout_search);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setEnableLoadmore(true);
        mRefreshLayout.setOnLoadmoreListener(loadmoreListener);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ContactSearchAdapter(this,searchList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(onItemClickListener);

        init();
    }

    public void init() {
        mSearchView.setOnQueryTextListener(this);

        CommonUtils.delLine(mSearchView);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {

        // An empty query only shows a toast; the list, page and generation stay as they are.
        if(TextUtils.isEmpty(query)) {
            Toast.makeText(this, "搜索信息不能为空", Toast.LENGTH_SHORT).show();
        } else {
            keyword = query;

            // a new search starts from the first page with an empty list
            searchList.clear();
            mAdapter.notifyDataSetChanged();
            pageNumber = 1;
            searchGeneration++;

            searchData(query,1);
        }

        // Returning false leaves the SearchView's default submit handling in place.
        return false;
    }

    /**
     * Requests one page for the current user and applies the result to searchList when the
     * callback runs.
     */
    private void searchData(String query,final int pageNum) {
        // Example: a submit of "a" sets the generation to 1 and page 2 is still pending; a submit
        // of "b" sets it to 2; when the page-2 reply for "a" arrives, 1 != 2 and it is dropped.
        final int generation = searchGeneration;
        HttpRequestManager mManager = new HttpRequestManager();
        mManager.getSearchContacts(this, MyApplication.user.getUserId(), query, pageNum, new HttpRequestResultManager() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onDone(int resultCode, Exception ex) {
                if (generation != searchGeneration) {
                    return;
                }
                // On resultCode 1 the parsed page is carried in the exception argument's getObj.
                if (resultCode == 1) {
                    SearchContactList list = (SearchContactList)((SFChatException)ex).getObj();
                    // A null or empty page appends nothing, but the adapter is still notified.
                    if (list != null && list.getData().size() > 0) {
                        List<SearchContactList.DataBean> contacts = list.getData();
                        searchList.addAll(contacts);
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Only the newest load-more is rolled back. Example: pageNumber is 3 and page
                    // 3 fails, so pageNumber becomes 2 and the next load-more asks for page 3
                    // again. A failed page 1 leaves pageNumber at 1.
                    if (pageNum > 1 && pageNum == pageNumber) {
                        pageNumber--;
                    }
                    Toast.makeText(ContactSearchActivity.this, "获取联系人失败，请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Clearing the text resets the search. Bumping the generation discards replies still in
        // flight, and a null keyword stops load-more.
        if (TextUtils.isEmpty(newText)) {
            searchList.clear();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            pageNumber = 1;
            keyword = null;
            searchGeneration++;
        }
        return false;
    }

    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // Assumes adapter positions match the indexes in searchList.
            SearchContactList.DataBean user = searchList.get(position);
            if(TextUtils.isEmpty(user.getMobile())){
                Toast.makeText(ContactSearchActivity.this,"联系人电话号码为空",Toast.LENGTH_SHORT).show();
            }else {
                // If the permission check fails, no call is made; ACTION_CALL dials at once and
                // needs the CALL_PHONE permission.
                if (!CheckPermissons.canCall(ContactSearchActivity.this)) return;
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + user.getMobile()));
                startActivity(intent);
            }
        }
    };

    private OnLoadmoreListener loadmoreListener = new OnLoadmoreListener() {
        @Override
        public void onLoadmore(RefreshLayout refreshlayout) {
            loadMoreData();
            // Ends the load-more indicator after 2000 ms, whether or not the reply has arrived.
            mRefreshLayout.finishLoadmore(2000);
        }
    };

    private void loadMoreData() {
        if (keyword == null) {
            return;
        }
        // pageNumber is incremented before the request; the failure branch in searchData restores
        // it.
        pageNumber++;
        searchData(keyword, pageNumber);
    }
}
