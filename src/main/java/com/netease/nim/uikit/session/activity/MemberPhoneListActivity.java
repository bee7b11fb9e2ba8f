/*
 * Fetches the contacts for the "userId" intent extra from the server and lists them in a
 * RecyclerView. onCreate starts the request and attaches an adapter that shares contactList. The
 * OkHttp callback parses the JSON body with Gson and posts a replacement of contactList's contents
 * to the UI thread. The adapter is then notified so the rows redraw. If the request fails, nothing
 * is shown or logged.
 */
package com.netease.nim.uikit.session.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.netease.nim.uikit.R;
import com.ralmevan.www.xfddy.utils.ResforSignUtil;
import com.netease.nim.uikit.entity.ImContactEntity;
import com.netease.nim.uikit.session.actions.AllContactsAdapter;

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

public class MemberPhoneListActivity extends AppCompatActivity {

    private AllContactsAdapter mAdapter;
    private RecyclerView mRecyclerView;
    /**
     * The adapter is given this exact list instance. It is only ever cleared and refilled, never
     * reassigned, so the adapter always sees the current contents.
     */
    private List<ImContactEntity.DataBean> contactList=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_phone_list);
        String userId=getIntent().getStringExtra("userId");
        mRecyclerView=findViewById(R.id.recycler_all_contacts);

        // Calling this before the adapter exists works because the request is asynchronous. Its
        // results reach the UI thread through runOnUiThread, which queues work behind this
        // onCreate, so mAdapter is set by the time the refresh runs.
        getAllContacts(userId);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter=new AllContactsAdapter(this,contactList);
        mRecyclerView.setAdapter(mAdapter);

        findViewById(R.id.rl_contact_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberPhoneListActivity.this.finish();
            }
        });
    }


    /*获取所有联系人的联系电话*/
    private void getAllContacts(String userId) {
        Map<String,String> map=new HashMap<>();
        map.put("userId",userId);
        // The userId goes both into the query map and into the signing call as its own argument.
        // The returned string is the complete URL used for the GET request.
        String allContactUrl = ResforSignUtil.getRequestUrl(map,userId,"https://app.example/app/contacts/findUsers", true);
        // A new client is built for every call to this method, and nothing else holds a reference
        // to it.
        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder().url(allContactUrl).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is consumed into a string on the OkHttp worker thread. It can be read
                // only once, so later code works from this string.
                final String callback = response.body().string();
                Log.e("response", callback);
                try {
                    if (response.body() != null) {
                        // This runs on the OkHttp thread. The adapter already holds this same list
                        // instance, so the list is changed and redrawn on the UI thread.
                        ImContactEntity allContact = new Gson().fromJson(callback, ImContactEntity.class);
                        // A response with no entries leaves the list as it was.
                        // A null data field throws here and is caught below.
                        if (allContact != null&&allContact.getData().size()>0) {
                            final List<ImContactEntity.DataBean> dataBeans = allContact.getData();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    contactList.clear();
                                    contactList.addAll(dataBeans);
                                    mAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
