/*
 * Searches key units by name and lists the results; tapping a result opens that unit's reserve
 * plans. onCreate reads teamId and userId, attaches an adapter over keyUnitList and removes the
 * search box background. It then looks up the team's name and submits that name as the first
 * query. Each submitted query builds a signed URL and sends an asynchronous request. The JSON
 * reply is parsed into KeyUnit and, on success, refreshUi replaces the list on the UI thread.
 * Errors are shown as toasts.
 */
package com.netease.nim.uikit.session.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.SearchView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.netease.nim.uikit.OnItemViewClickListener;
import com.netease.nim.uikit.R;
import com.ralmevan.www.xfddy.utils.ResforSignUtil;
import com.ralmevan.www.xfddy.entity.KeyUnit;
import com.netease.nim.uikit.session.keyunit.KeyUnitAdapter;
import com.netease.nim.uikit.session.keyunit.ReservePlanListActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 预案列表页面Activity
 */
public class YuAnActivity extends AppCompatActivity implements OnItemViewClickListener, SearchView.OnQueryTextListener {

    /**
     * Every search request goes to this endpoint, with a URL signed for each call in
     * getSearchResult.
     */
    private static final String URL_KEYUNIT = "https://app.example/company/0112001.jpi";//搜索重点单位
    private KeyUnitAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private int pageIndex = 1;
    private SearchView mSearchView;
    private String teamId;
    private String userId;
    private String teamName;
    /**
     * This list instance is shared with the adapter. It is changed only by clear and addAll in
     * refreshUi, so the adapter's notify calls see the new rows.
     */
    private List<KeyUnit.DataBean> keyUnitList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yu_an);
        teamId = getIntent().getStringExtra("teamId");
        userId = getIntent().getStringExtra("userId");
        initViews();

    }

    private void initViews() {
        mRecyclerView=findViewById(R.id.recycler_keyunit_list);
        mSearchView=findViewById(R.id.search_keyunitlist);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter=new KeyUnitAdapter(YuAnActivity.this, keyUnitList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mSearchView.setOnQueryTextListener(this);
        //返回键
        findViewById(R.id.rl_form_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YuAnActivity.this.finish();
            }
        });
        //↓↓↓去掉搜索框的背景色
        if (mSearchView != null) {
            try {
                Class<?> argClass = mSearchView.getClass();
                // The plate view is read from a private SearchView field by reflection. If that
                // field does not exist, the exception is caught and printed, and the background
                // stays as it was.
                Field ownField = argClass.getDeclaredField("mSearchPlate");
                ownField.setAccessible(true);
                View mView = (View) ownField.get(mSearchView);
                mView.setBackgroundColor(Color.TRANSPARENT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This runs last, after the query listener was attached, so the submitted team name
        // reaches onQueryTextSubmit.
        getTeamName();
    }

    /*获取群名字*/
    private void getTeamName() {
        // The team lookup is asynchronous. If the team is not found or the lookup fails, t is null
        // and no search is started, so the list stays empty.
        NIMClient.getService(TeamService.class).queryTeam(teamId).setCallback(new RequestCallbackWrapper<Team>() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onResult(int code, Team t, Throwable exception) {
                if (t != null) {
                    // Passing true submits the query, so onQueryTextSubmit starts the first search
                    // using the team's name.
                    mSearchView.setQuery(t.getName(), true);
                }
            }
        });
    }


    @Override
    public void onItemViewClick(int position, View view) {
        // The position indexes keyUnitList directly, which matches the adapter's rows because both
        // use the same list. Null entries are ignored.
        if(keyUnitList.get(position)!=null){
            Intent intent=new Intent(YuAnActivity.this,ReservePlanListActivity.class);
            intent.putExtra("unitId",keyUnitList.get(position).getUnitId());
            intent.putExtra("userId",userId);
            startActivity(intent);
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Empty or null queries never reach the server.
        if (!TextUtils.isEmpty(query)) {
            getSearchResult(query);
        }
        // Returning false lets the SearchView carry out its own default handling of the submit.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Typing alone never searches; only a submit does.
        return false;
    }


    /*查询重点单位列表*/
    private void getSearchResult(String result) {
        Map<String,String> map=new HashMap<>();
        map.put("search",result);
        map.put("userId",userId);
        // These filters are sent as empty strings, so only the search text and userId narrow the
        // results.
        map.put("orgName","");
        map.put("category","");
        map.put("floorIndex","");
        String searchkeyUnitUrl=ResforSignUtil.getRequestUrl(map,userId,URL_KEYUNIT,true);
        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder().url(searchkeyUnitUrl).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(YuAnActivity.this, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The body is read once into a string on the OkHttp worker thread, and parsing
                // uses that string.
                final String callback = response.body().string();
                Log.e("response", callback);
                try {
                    if (response.body() != null) {
                        final KeyUnit entity = new Gson().fromJson(callback, KeyUnit.class);
                        // An errcode of 0 means success. Any other reply shows the body's errmsg,
                        // or the HTTP status message when the body could not be read.
                        if (entity != null&&entity.getErrcode()==0) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    refreshUi(entity);
                                }
                            });
                        } else {
                            // Toast 只能在主线程显示
                            final String message = entity != null ? entity.getErrmsg() : response.message();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(YuAnActivity.this, message, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    // Any parse or processing error ends here and is reported on the UI thread as
                    // a parse-failure toast.
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(YuAnActivity.this, "数据解析失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

    /**
     * On success, an empty data list shows a toast and also empties the list. For example, if five
     * results are listed and the next search returns none, the toast appears and the list goes
     * blank.
     */
    private void refreshUi(KeyUnit entity) {
        if(entity.getErrcode()==0) {
            if (entity.getData().size() <= 0) {
                Toast.makeText(YuAnActivity.this, "未查询到相关重点单位", Toast.LENGTH_SHORT).show();
            }
            // Each successful search replaces the results already listed.
            keyUnitList.clear();
            keyUnitList.addAll(entity.getData());
            mAdapter.notifyDataSetChanged();
        }else {
            Toast.makeText(YuAnActivity.this, entity.getErrmsg(), Toast.LENGTH_SHORT).show();
        }
    }
}
