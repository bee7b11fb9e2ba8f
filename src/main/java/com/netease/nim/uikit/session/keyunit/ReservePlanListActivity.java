/*
 * Lists a unit's plans and opens one in ReservePlanDetailActivity when tapped. onCreate reads
 * unitId and userId from the intent, attaches PlanListAdapter to planList, then initPlan sends a
 * signed GET through OkHttp. The background callback parses the JSON with Gson and posts refreshUi
 * to the main thread, which refills planList in place and notifies the adapter. A click takes the
 * tapped item's onlineUrl and passes it on.
 */
package com.netease.nim.uikit.session.keyunit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.netease.nim.uikit.OnItemViewClickListener;
import com.netease.nim.uikit.R;
import com.ralmevan.www.xfddy.entity.ReversePlan;
import com.ralmevan.www.xfddy.utils.ResforSignUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ReservePlanListActivity extends AppCompatActivity implements OnItemViewClickListener {
    private RecyclerView mRecyclerView;
    private PlanListAdapter mAdapter;
    /**
     * Shared by reference with the adapter; it is only cleared and refilled, never replaced, so
     * the adapter keeps seeing the current data.
     */
    List<ReversePlan.DataBean> planList = new ArrayList<>();
    private String userId;
    private static final String URL_KEYUNITPLANWH = "https://api.example/company/0112008.jpi";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reserve_plantab);
        String unitId = getIntent().getStringExtra("unitId");
        // Stored in a field because initPlan needs it to sign the request.
        userId = getIntent().getStringExtra("userId");
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_planlist);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PlanListAdapter(this, planList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        initPlan(unitId);
        findViewById(R.id.rl_form_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initPlan(String unitId) {
        Map<String, String> dataMap = new HashMap<String, String>();
        dataMap.put("unitId", unitId);
        // The query carries only unitId; ResforSignUtil builds the full URL from it, userId and
        // the endpoint.
        String requestUrl = ResforSignUtil.getRequestUrl(dataMap, userId, URL_KEYUNITPLANWH, true);

        OkHttpClient httpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(requestUrl)
                .build();
        // enqueue runs both callbacks on an OkHttp worker thread, so views must not be touched
        // here directly.
        httpClient.newCall(request).enqueue(new Callback() {
            // On a network failure the list stays as it was and the user sees no message.
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A response body can be read only once, so the string is kept and reused for
                // parsing.
                String callback = response.body().string();
                Log.e("response", callback);
                try {
                    if (response.body() != null) {
                        Gson gson = new Gson();
                        final ReversePlan entity = gson.fromJson(callback, ReversePlan.class);
                        // refreshUi touches views and shows toasts, so it is posted to the main
                        // thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                refreshUi(entity);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void refreshUi(ReversePlan entity) {
        // errcode 0 means success; any other value shows the failure toast and keeps the old rows.
        if (entity.getErrcode() == 0) {
            // An empty result still clears the list after the toast, so stale plans are not left
            // showing.
            if (entity.getData().size() <= 0) {
                Toast.makeText(this, "未查询到相应预案信息", Toast.LENGTH_SHORT).show();
            }
            planList.clear();
            planList.addAll(entity.getData());
            mAdapter.notifyDataSetChanged();
        } else {
            Toast.makeText(this, "获取预案失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onItemViewClick(int position, View view) {
        // The position comes from getAdapterPosition and indexes planList, the same list the
        // adapter shows.
        ReversePlan.DataBean dataBean = planList.get(position);
        Intent intent = new Intent(this, ReservePlanDetailActivity.class);
        intent.putExtra("onlineUrl",dataBean.getOnlineUrl());
        startActivity(intent);
    }
}
