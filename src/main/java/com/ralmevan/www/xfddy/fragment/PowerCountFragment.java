/*
 * Shows counts of teams and members by category, plus totals and three further figures, all loaded
 * by one request and refreshable by swiping down. The first load in onCreateView and every swipe
 * go through initPowerCount. Its callback stops the spinner and fills every text view from the
 * parsed reply. The ButterKnife unbinder is kept so onDestroyView can release the views, and the
 * callback tests mSwipeRefreshLayout for null to tell whether the view still exists when the reply
 * arrives.
 */
package com.ralmevan.www.xfddy.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.entity.PowerCountGet;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;

public class PowerCountFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.tv_about_station)
    TextView mTvAboutStation;
    @BindView(R.id.tv_member_count)
    TextView mTvMemberCount;
    @BindView(R.id.tv_xtmember)
    TextView mTvXtmember;
    @BindView(R.id.tv_team_count)
    TextView mTvTeamCount;
    @BindView(R.id.tv_candiaopai)
    TextView mTvCandiaopai;
    @BindView(R.id.EnterpriseFullTimeTeamNum)
    TextView EnterpriseFullTimeTeamNum;
    @BindView(R.id.EnterpriseFullTimeTeamPeopleNum)
    TextView EnterpriseFullTimeTeamPeopleNum;
    @BindView(R.id.tv_GovernmentFullTimeTeamNum)
    TextView tvGovernmentFullTimeTeamNum;
    @BindView(R.id.tv_GovernmentFullTimeTeamPeopleNum)
    TextView tvGovernmentFullTimeTeamPeopleNum;
    @BindView(R.id.tv_minFireHouseNum)
    TextView tvMinFireHouseNum;
    @BindView(R.id.tv_canuseNum)
    TextView tvCanuseNum;
    @BindView(R.id.tv_minFireHousePeopleNum)
    TextView tvMinFireHousePeopleNum;
    @BindView(R.id.tv_canusePeopleNum)
    TextView tvCanusePeopleNum;
    @BindView(R.id.tv_compulsoryFireBrigadeNum)
    TextView tvCompulsoryFireBrigadeNum;
    @BindView(R.id.tv_compulsoryFireBrigadePeopleNum)
    TextView tvCompulsoryFireBrigadePeopleNum;
    @BindView(R.id.swipeLayout_power)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Returned by ButterKnife.bind and used in onDestroyView; after unbind the bound view fields
     * are null again.
     */
    Unbinder unbinder;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_powercount,container,false);
        unbinder = ButterKnife.bind(this,view);
        mSwipeRefreshLayout.setBackgroundResource(R.color.white);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.textcolor_red);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The first load does not show the spinner, so setRefreshing(false) in the callback
        // changes nothing then.
        initPowerCount();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, which the request callback relies on to skip
        // updates for a destroyed view.
        unbinder.unbind();
    }
    private void initPowerCount(){
        //查询消防战力结果
        new HttpRequestManager().findXfPower(getActivity(), MyApplication.user.getUserId(), new HttpRequestResultManager() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int value) {

            }

            @Override
            public void onDone(int result, Exception e) {
                // result 1 is success, and the parsed reply travels in the exception argument as
                // an SFChatException's object. If the view was destroyed meanwhile, the data is
                // dropped.
                if(result==1){
                    if(mSwipeRefreshLayout!=null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        PowerCountGet powerCountGet = (PowerCountGet)((SFChatException)e).getObj();
                        initDataByPowerCountGet(powerCountGet);
                    }
                }else{
                    // A failure still stops the spinner when the view exists, and the toast
                    // appears only while the fragment is attached.
                    if(mSwipeRefreshLayout!=null) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(),"未能成功获取到数据",Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Category index N of the reply feeds both the team count and the people count of one row: 0
     * the canuse pair, 1 minFireHouse, 2 government, 3 enterprise and 4 compulsory. Then come the
     * totals and the three NapDispatch values. Appending "" turns each value into text; a bare int
     * passed to setText would be taken as a string resource id.
     */
    private void initDataByPowerCountGet(PowerCountGet powerCountGet) {
        tvCanuseNum.setText(powerCountGet.getData().getNapType0()+"");
        tvMinFireHouseNum.setText(powerCountGet.getData().getNapType1()+"");
        tvGovernmentFullTimeTeamNum.setText(powerCountGet.getData().getNapType2()+"");
        EnterpriseFullTimeTeamNum.setText(powerCountGet.getData().getNapType3()+"");
        tvCompulsoryFireBrigadeNum.setText(powerCountGet.getData().getNapType4()+"");
        mTvTeamCount.setText(powerCountGet.getData().getNapCount()+"");
        tvCanusePeopleNum.setText(powerCountGet.getData().getUserType0()+"");
        tvMinFireHousePeopleNum.setText(powerCountGet.getData().getUserType1()+"");
        tvGovernmentFullTimeTeamPeopleNum.setText(powerCountGet.getData().getUserType2()+"");
        EnterpriseFullTimeTeamPeopleNum.setText(powerCountGet.getData().getUserType3()+"");
        tvCompulsoryFireBrigadePeopleNum.setText(powerCountGet.getData().getUserType4()+"");
        mTvMemberCount.setText(powerCountGet.getData().getUserCount()+"");
        mTvCandiaopai.setText(powerCountGet.getData().getNapDispatchTime()+"");
        mTvAboutStation.setText(powerCountGet.getData().getNapDispatchCount()+"");
        mTvXtmember.setText(powerCountGet.getData().getNapDispatchUserCount()+"");
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped when the request completes.
        initPowerCount();
    }
}
