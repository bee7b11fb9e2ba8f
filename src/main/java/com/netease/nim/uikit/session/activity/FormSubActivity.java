/*
 * Lets a member view and edit the incident form attached to one group. onCreate first reads the
 * group id and user id from the intent. It then asynchronously queries the team to find out
 * whether the user still belongs to it, and fetches the stored form to prefill the fields. The
 * type and rank are picked from dropdown popups, and the person in charge is picked in
 * TeamMemberActivity and returned through onActivityResult. Submitting checks membership, network
 * and that every field is filled, then maps the type label back to its code. It sends the values
 * to the edit endpoint and closes the screen when the server reports success. OkHttp callbacks
 * arrive off the main thread and reach the views through runOnUiThread.
 */
package com.netease.nim.uikit.session.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.ralmevan.www.xfddy.utils.ResforSignUtil;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nim.uikit.entity.FormEntity;
import com.ralmevan.www.xfddy.entity.ResponseEntity;
import com.netease.nim.uikit.team.activity.TeamMemberActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 事件表单填写页
 */

public class FormSubActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Group id from the intent. It serves as the team id for queryTeam, as groupId in both
     * requests, and as sessionId for the member picker.
     */
    private String tid;
    private EditText mEtFireLocation;
    private EditText mEtTraNumber;
    private EditText mEtCasNumber;
    private EditText mEtHurtNumber;
    private EditText mEtEvaNumber;
    /**
     * Holds one of the DANGER_TYPE labels. onClick turns this label, not dangercode as set by the
     * popup, into the submitted type code.
     */
    private TextView mEtDangerType;
    private TextView mTvFireRank;
    private TextView mTvFireControler;
    private Button mBtnSubForm;
    private PopupWindow popupwindow;
    private PopupWindow rankPopupwindow;
    /**
     * DANGER_TYPE and TYPECODE are parallel by index: for example, index 3 pairs the fourth label
     * with code "500". initData and onClick repeat this mapping by hand, so all three places must
     * change together.
     */
    private static final String[] DANGER_TYPE = {"火灾", "抢险救援", "反恐排爆", "社会救助"};
    /**
     * Rank choices for the rank popup. The chosen text is sent unchanged as disasterLevel.
     */
    private static final String[] DANGER_RANK = {"1", "2", "3", "4", "5"};
    private static final String[] TYPECODE = {"100", "200", "300", "500"};
    /**
     * User id from the intent, passed to ResforSignUtil.getRequestUrl for both the fetch and the
     * submit requests.
     */
    private String userId;
    private ImageView mIvDangerType;
    private ImageView mIvFireRank;
    /**
     * Set by the prefilled form, and again when a member is picked in TeamMemberActivity.
     */
    private String fireControlerId;
    /**
     * Type code sent as disasterType. onItemClick sets it, and onClick then overwrites it from the
     * displayed label; a label matching none of the four keeps the earlier value.
     */
    private String dangercode;
    /**
     * Stays false until queryTeam succeeds and says the user is a member, so onClick refuses to
     * submit until then, including when the query fails.
     */
    private boolean myTeam;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_formsub);
        // Must run before the two requests, because it fills tid and userId, which both of them
        // read.
        initViews();
        getTeamInfo();
        getFireInfo();
    }

    /**
     * 根据tid 获取灾情的具体信息
     */
    private void getFireInfo() {
        // The stored form is looked up by the group id alone.
        Map<String,String> map =new HashMap<>();
        map.put("groupId",tid);
        String requestUrl = ResforSignUtil.getRequestUrl(map, userId, "https://app.example/app/event/find", true);
        OkHttpClient httpClient = new OkHttpClient();
        Request request = new Request.Builder().url(requestUrl).build();
        // The call is asynchronous. onFailure does nothing, so a failed fetch leaves the fields as
        // they are, with no message.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() consumes the body, so the body is read only this once, on the OkHttp
                // thread.
                final String callback = response.body().string();
                Log.e("response", callback);
                try {
                    if (response.body() != null) {
                        // A body that is not valid FormEntity JSON throws here; the catch below
                        // prints the error and the form stays unfilled.
                        final FormEntity formEntity = new Gson().fromJson(callback, FormEntity.class);
                        // initData writes to views, so it is posted to the main thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                initData(formEntity);
                            }
                        });
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        });
    }

    /**
     * @param formEntity 加载默认数据
     */
    private void initData(FormEntity formEntity) {
        // Prefills only when both the entity and its data are present; otherwise every field is
        // left untouched.
        if (formEntity != null && formEntity.getData() != null) {
            FormEntity.DataBean dataBean = formEntity.getData();
            mEtFireLocation.setText(TextUtils.isEmpty(dataBean.getEventAddress())?"":dataBean.getEventAddress());
            mEtTraNumber.setText(TextUtils.isEmpty(dataBean.getTrappedNumber()+"")?"":dataBean.getTrappedNumber()+"");
            mEtCasNumber.setText(TextUtils.isEmpty(dataBean.getDeathNumber()+"")?"":dataBean.getDeathNumber()+"");
            mEtHurtNumber.setText(TextUtils.isEmpty(dataBean.getInjuredNumber()+"")?"":dataBean.getInjuredNumber()+"");
            mEtEvaNumber.setText(TextUtils.isEmpty(dataBean.getEvacuateNumber()+"")?"":dataBean.getEvacuateNumber()+"");
            mTvFireRank.setText(dataBean.getDisasterLevel() == null || TextUtils.isEmpty(dataBean.getDisasterLevel()+"")?"":dataBean.getDisasterLevel()+"");
            mTvFireControler.setText(dataBean.getPrincipalName() == null || TextUtils.isEmpty(dataBean.getPrincipalName()+"")?"":dataBean.getPrincipalName()+"");
            // Keeping the stored principal id lets a resubmit work without picking the person in
            // charge again.
            fireControlerId = dataBean.getPrincipalId();
            // Reverse of TYPECODE: for example, "300" shows the third label. Any other code leaves
            // the type label unchanged.
            if("100".equals(dataBean.getDisasterType())) {
                    mEtDangerType.setText(DANGER_TYPE[0]);
            } else if("200".equals(dataBean.getDisasterType())) {
                mEtDangerType.setText(DANGER_TYPE[1]);
            } else if("300".equals(dataBean.getDisasterType())) {
                mEtDangerType.setText(DANGER_TYPE[2]);
            } else if ("500".equals(dataBean.getDisasterType())) {
                mEtDangerType.setText(DANGER_TYPE[3]);
            }
        }
    }


    /**
     * 初始化 布局
     */
    private void initViews() {
        // These extras are the "tid" and "userId" values put by FormAction.
        tid = getIntent().getStringExtra("tid");
        userId = getIntent().getStringExtra("userId");
        findViewById(R.id.rl_form_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEtFireLocation = (EditText) findViewById(R.id.et_fire_location);
        mEtTraNumber = (EditText) findViewById(R.id.et_trapped_number);
        mEtCasNumber = (EditText) findViewById(R.id.et_casualties_number);
        mEtHurtNumber = (EditText) findViewById(R.id.et_hurt_number);
        mEtEvaNumber = (EditText) findViewById(R.id.et_evacuate_number);
        mEtDangerType = (TextView) findViewById(R.id.tv_danger_type);
        mBtnSubForm = (Button) findViewById(R.id.btn_formsub);
        mIvDangerType = (ImageView) findViewById(R.id.iv_danger_type);
        mIvFireRank = (ImageView) findViewById(R.id.iv_fire_rank);
        mTvFireRank = (TextView) findViewById(R.id.tv_fire_rank);
        mTvFireControler = (TextView) findViewById(R.id.tv_fire_controler);


        mTvFireRank = (TextView) findViewById(R.id.tv_fire_rank);

        // Request code 1 is the value onActivityResult checks to accept the picked member.
        findViewById(R.id.ll_controler).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FormSubActivity.this, TeamMemberActivity.class);
                intent.putExtra("sessionId", tid);
                startActivityForResult(intent,1);
            }
        });
        mBtnSubForm.setOnClickListener(this);
        findViewById(R.id.ll_firetype).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built on every tap. Its list items are routed to this activity's
                // onItemClick, which dismisses it through the popupwindow field.
                popupwindow = new PopupWindow();
                View view = LayoutInflater.from(FormSubActivity.this).inflate(R.layout.danger_type_item, null);
                ListView listview = (ListView) view.findViewById(R.id.lv_dangertype);
                ArrayAdapter<String> adapter = new ArrayAdapter<>(FormSubActivity.this, android.R.layout.simple_list_item_1, DANGER_TYPE);
                listview.setAdapter(adapter);
                listview.setOnItemClickListener(FormSubActivity.this);
                popupwindow.setContentView(view);
                popupwindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                popupwindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
                popupwindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
                // A focusable popup takes touch and key input, so the back key closes it before it
                // reaches the activity.
                popupwindow.setFocusable(true);
                popupwindow.setOutsideTouchable(false);
                popupwindow.showAsDropDown(mIvDangerType);
            }
        });
        findViewById(R.id.ll_firerank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rankPopupwindow = new PopupWindow();
                View view = LayoutInflater.from(FormSubActivity.this).inflate(R.layout.danger_type_item, null);
                ListView listview = (ListView) view.findViewById(R.id.lv_dangertype);
                ArrayAdapter<String> adapter = new ArrayAdapter<>(FormSubActivity.this, android.R.layout.simple_list_item_1, DANGER_RANK);
                listview.setAdapter(adapter);
                // The rank popup has its own listener, so the activity's onItemClick only ever
                // handles the type list.
                listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // position indexes DANGER_RANK directly: for example, position 0 shows
                        // "1".
                        mTvFireRank.setText(DANGER_RANK[position]);
                        if(rankPopupwindow != null && rankPopupwindow.isShowing()) {
                            rankPopupwindow.dismiss();
                        }
                    }
                });
                rankPopupwindow.setContentView(view);
                rankPopupwindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                rankPopupwindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
                rankPopupwindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
                rankPopupwindow.setFocusable(true);
                rankPopupwindow.setOutsideTouchable(false);
                rankPopupwindow.showAsDropDown(mIvFireRank);
            }
        });
    }

    /**
     * 由消防主调界面带回消防负责人账号信息
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result from the member picker that came back with RESULT_OK is used; its intent
        // must carry "userId".
        if(requestCode == 1 && resultCode == RESULT_OK) {
            fireControlerId = data.getStringExtra("userId");
            // The displayed name is what the completeness check in onClick reads, while
            // fireControlerId is what gets submitted.
            String userName = NimUserInfoCache.getInstance().getUserName(fireControlerId);
            mTvFireControler.setText(userName);
        }

    }

    @Override
    public void onClick(View v) {
        // Checks run in this order: membership, then connectivity, then completeness. Each failure
        // shows a toast and stops before any request is made.
        if(!myTeam) {
            Toast.makeText(this, "群组已解散，无法上报案情", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!NetworkUtil.getNetworkConnectionStatus(this)) {
            Toast.makeText(this, "网络异常，请先连接网络", Toast.LENGTH_SHORT).show();
            return;
        }
        // All eight fields must be non-empty text. The person in charge is checked by the
        // displayed name, not by fireControlerId.
        if (TextUtils.isEmpty(mEtFireLocation.getText().toString()) || TextUtils.isEmpty(mTvFireControler.getText().toString()) ||
                TextUtils.isEmpty(mEtTraNumber.getText().toString()) || TextUtils.isEmpty(mEtCasNumber.getText().toString())
                || TextUtils.isEmpty(mEtHurtNumber.getText().toString()) || TextUtils.isEmpty(mEtEvaNumber.getText().toString())
                || TextUtils.isEmpty(mEtDangerType.getText().toString()) || TextUtils.isEmpty(mTvFireRank.getText().toString())) {
            Toast.makeText(this, "请将表单信息填写完整", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // Label-to-code mapping, matching TYPECODE: for example, the second label becomes
            // "200".
            if("火灾".equals(mEtDangerType.getText().toString())) {
                dangercode = "100";
            } else if("抢险救援".equals(mEtDangerType.getText().toString())) {
                dangercode = "200";
            } else if ("反恐排爆".equals(mEtDangerType.getText().toString())) {
                dangercode = "300";
            } else if("社会救助".equals(mEtDangerType.getText().toString())) {
                dangercode = "500";
            }
            Log.e("tid",tid);
            Map<String,String> map = new HashMap<>();
            map.put("catchFirePart",mEtFireLocation.getText().toString());
            map.put("groupId",tid);
            map.put("trappedNum",mEtTraNumber.getText().toString());
            map.put("deathNum",mEtCasNumber.getText().toString());
            map.put("injuredNum",mEtHurtNumber.getText().toString());
            map.put("evacuateNum",mEtEvaNumber.getText().toString());
            map.put("disasterType",dangercode);
            map.put("disasterLevel",mTvFireRank.getText().toString());
            map.put("principalId",fireControlerId);
            String requestUrl = ResforSignUtil.getRequestUrl(map, userId, "https://app.example/app/event/edit", true);
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url(requestUrl).build();
            // The dialog is shown before enqueueing and dismissed from the callbacks, so it covers
            // the whole request.
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("正在上传数据，请稍候");
            progressDialog.show();
            try {
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // On failure the dismiss and the toast are posted to the main thread,
                        // because this callback runs on an OkHttp thread.
                        FormSubActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(progressDialog != null && progressDialog.isShowing()) {progressDialog.dismiss();}
                                Toast.makeText(FormSubActivity.this, "网络异常，表单提交失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final String callback = response.body().string();
                        Log.e("sssss", callback);
                        try {
                            // Parsing and the outcome toast run on the main thread. errcode 0
                            // finishes the activity; any other code shows the server's errmsg and
                            // keeps the form open for another try.
                            FormSubActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                    ResponseEntity responseEntity = new Gson().fromJson(callback, ResponseEntity.class);
                                    if(responseEntity.getErrcode() == 0) {
                                        Toast.makeText(FormSubActivity.this, "表单提交成功", Toast.LENGTH_SHORT).show();
                                        finish();
                                    } else {
                                        Toast.makeText(FormSubActivity.this, responseEntity.getErrmsg(), Toast.LENGTH_SHORT).show();
                                    }
                                    } catch (Exception e4) {
                                        e4.printStackTrace();
                                    }

                                }
                            });
                            if(progressDialog != null && progressDialog.isShowing()) {progressDialog.dismiss();}
                        } catch (Exception e3) {
                            e3.printStackTrace();
                        }
                    }
                });
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The same position indexes both parallel arrays: for example, position 2 gives the third
        // label and code "300".
        mEtDangerType.setText(DANGER_TYPE[position]);
        dangercode = TYPECODE[position];
        // popupwindow is set here, because only the type popup routes clicks to this method.
        popupwindow.dismiss();
    }
    public void getTeamInfo() {
        // Asynchronous lookup by tid. Until it returns, myTeam keeps its previous value, which is
        // false at start.
        NIMClient.getService(TeamService.class).queryTeam(tid)
                .setCallback(new RequestCallbackWrapper<Team>() {
                    @Override
                    public void onResult(int code, Team t, Throwable exception) {
                        // Only a successful result updates myTeam; any other code is logged and
                        // the flag is left as it was.
                        if (code == ResponseCode.RES_SUCCESS) {
                            myTeam = t.isMyTeam();
                        } else {
                            LogUtil.d("FormSubActivity", "" + code);
                        }

                        // The exception, when present, is logged on its own, apart from the result
                        // code.
                        if (exception != null) {
                            LogUtil.d("FormSubActivity", exception.toString());
                        }
                    }
                });
    }



}
