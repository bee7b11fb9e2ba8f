/*
 * Shows the details of one incident: the event id from the starting intent is sent to the server
 * through HttpRequestManager, and the reply fills eleven labelled text views bound by ButterKnife.
 * The asynchronous callback returns either the parsed FireDetailMessage or an error text inside an
 * SFChatException, and initData runs only on success. A button opens MessageHistoryActivity for
 * the same event id, so mEventId is the state shared by the request and the click handler.
 */
package com.ralmevan.www.xfddy.activity.firehistroy;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.activity.BaseActivity;
import com.ralmevan.www.xfddy.entity.FireDetailMessage;
import com.ralmevan.www.xfddy.im.session.MessageHistoryActivity;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;

public class FireDetailMessageActivity extends BaseActivity {


    @BindView(R.id.tv_fire_dispatch_time)
    TextView mTvFireDispatchTime;
    @BindView(R.id.tv_fire_area)
    TextView mTvFireArea;
    @BindView(R.id.tv_fire_type)
    TextView mTvFireType;
    @BindView(R.id.tv_fire_rank)
    TextView mTvFireRank;
    @BindView(R.id.tv_trapped_number)
    TextView mTvTrappedNumber;
    @BindView(R.id.tv_death_number)
    TextView mTvDeathNumber;
    @BindView(R.id.tv_danger_number)
    TextView mTvDangerNumber;
    @BindView(R.id.tv_evacuate_number)
    TextView mTvEvacuateNumber;
    @BindView(R.id.tv_scene_nap_number)
    TextView mTvSceneNapNumber;
    @BindView(R.id.tv_link_number)
    TextView mTvLinkNumber;
    @BindView(R.id.tv_scene_fire_number)
    TextView mTvSceneFireNumber;
    @BindView(R.id.btn_check_histroy)
    Button btnHistroy;
    /**
     * Read from the "eventId" intent extra in initView; if the extra is absent it is null and is
     * passed as is to both the request and the history screen.
     */
    private String mEventId;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.activity_firedetail_message;
    }

    @Override
    protected void initView(TextView l_text, ImageView r_imgBtn_load, View contentView) {
        l_text.setText("灾情详情");
        // Binding must happen before the request starts, because initData writes into these view
        // fields when the reply arrives.
        ButterKnife.bind(this);
        mEventId = getIntent().getStringExtra("eventId");
        // Must follow the read of mEventId, since the request is built from it.
        getFireDetailMessage();
        r_imgBtn_load.setVisibility(View.GONE);
        btnHistroy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageHistoryActivity.start(FireDetailMessageActivity.this, mEventId);
            }
        });

    }

    /**
     * 获取灾情详情
     */
    private void getFireDetailMessage() {
        HttpRequestManager manager = new HttpRequestManager();
        manager.getFireDetail(mEventId, new HttpRequestResultManager() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progress) {

            }

            // A done value of 1 means success and any other value means failure. In both cases e
            // is cast to SFChatException, which holds the parsed object on success and a readable
            // message on failure.
            @Override
            public void onDone(int done, Exception e) {
                if (done == 1) {
                    FireDetailMessage message = (FireDetailMessage) ((SFChatException) e).getObj();
                    initData(message);
                } else {
                    Toast.makeText(FireDetailMessageActivity.this, ((SFChatException) e).getDetailMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void initData(FireDetailMessage fireDetailMessage) {
        // A null message or null data leaves the views with their layout text and shows no error.
        if (fireDetailMessage != null) {
            FireDetailMessage.DataBean dataBean = fireDetailMessage.getData();
            if (dataBean != null) {
                mTvFireDispatchTime.setText("调派时间：" + dataBean.getDateTime());
                mTvFireArea.setText("起火部位：" + dataBean.getCatchFirePart());
                // Maps the disaster type code to a label. For example, "300" gives 反恐排爆, while any
                // unlisted code, including "400" or null, falls through to 其他. Calling equals on
                // the literal keeps a null code from throwing.
                if ("100".equals(dataBean.getDisasterType())) {//100：火灾，200：抢险救援，300：反恐排爆，500：社会救助
                    mTvFireType.setText("灾情类型：" + "火灾");
                } else if ("200".equals(dataBean.getDisasterType())) {
                    mTvFireType.setText("灾情类型：" + "抢险救援");
                } else if ("300".equals(dataBean.getDisasterType())) {
                    mTvFireType.setText("灾情类型：" + "反恐排爆");
                } else if ("500".equals(dataBean.getDisasterType())) {
                    mTvFireType.setText("灾情类型：" + "社会救助");
                } else {
                    mTvFireType.setText("灾情类型：" + "其他");
                }
                mTvFireRank.setText("灾情等级：" + dataBean.getDisasterLevel());
                mTvTrappedNumber.setText("被困人数：" + dataBean.getTrappedNumber());
                mTvDeathNumber.setText("亡人数量：" + dataBean.getDeathNumber());
                mTvDangerNumber.setText("受伤数量：" + dataBean.getInjuredNumber());
                mTvEvacuateNumber.setText("疏散数量：" + dataBean.getEvacuateNumber());
                mTvSceneNapNumber.setText("现场非现役力量：" + dataBean.getNapCount());
                mTvLinkNumber.setText("现场联动人数：" + dataBean.getUserCount());
                mTvSceneFireNumber.setText("现场中队数量：" + dataBean.getOrgCount());
            }
        }
    }


}
