/*
 * Shows one past day's attendance: the sign-in time and status, and the sign-out time or a missing
 * sign-out notice. The day comes from the date entry of the time preferences, read on every
 * onResume and sent with the current user id. signInfoCallback passes a successful reply to
 * initData, which shows the record panel only when attendStatus is true and otherwise hides it.
 */
package com.ralmevan.www.xfddy.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.entity.SignInfo;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;

public class HistroySignFragment extends Fragment {
    @BindView(R.id.tv_histroy_morning)
    TextView mTvHistroyMorning;
    @BindView(R.id.tv_morning_statue)
    TextView mTvMorningStatue;
    @BindView(R.id.tv_histroy_afternoon)
    TextView mTvHistroyAfternoon;
    @BindView(R.id.tv_afternoon_statue)
    TextView mTvAfternoonStatue;
    /**
     * Panel holding the four texts; INVISIBLE when the day has no sign-in.
     */
    @BindView(R.id.rl_sign_histroy)
    LinearLayout mRlSignHistroy;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_histroysign, container, false);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences time = getActivity().getSharedPreferences("time", Context.MODE_PRIVATE);
        // Null when no date has been stored; it is passed to the request unchanged.
        String date = time.getString("date",null);
        System.out.println(date);
        new HttpRequestManager().getSignInfo(getActivity(), MyApplication.user.getUserId(), date, signInfoCallback);
    }

    private HttpRequestResultManager signInfoCallback = new HttpRequestResultManager() {
        @Override
        public void onStart() {

        }

        @Override
        public void onProgress(int value) {

        }

        @Override
        public void onDone(int result, Exception e) {
            if (result == 1) {
                // The reply's payload rides inside the SFChatException passed as e.
                SignInfo info = (SignInfo) ((SFChatException) e).getObj();
                initData(info);
            } else if (getActivity() != null) {
                Toast.makeText(getActivity(), "未能成功获取到数据", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * There are three outcomes. With no sign-in the panel is hidden. With sign-in only, the in
     * time shows with a no-data note and a not-signed-out status. With both times, each shows with
     * a normal status.
     */
    private void initData(SignInfo info) {
        boolean attendStatus = info.getData().isAttendStatus();
        if (attendStatus) {
            mRlSignHistroy.setVisibility(View.VISIBLE);
            // An empty realInTime leaves the text blank instead of showing a bare label.
            mTvHistroyMorning.setText(TextUtils.isEmpty(info.getData().getRealInTime())?"":"签到时间："+info.getData().getRealInTime());
            mTvMorningStatue.setText("正常");
            if (TextUtils.isEmpty(info.getData().getRealOutTime())) {
                mTvHistroyAfternoon.setText("无数据");
                mTvAfternoonStatue.setText("未成功签退");
            } else {
                mTvHistroyAfternoon.setText(TextUtils.isEmpty(info.getData().getRealOutTime())?"":"签退时间："+info.getData().getRealOutTime());
                mTvAfternoonStatue.setText("正常");
            }
        }else {
            // INVISIBLE keeps the panel's space, so the layout does not shift between days.
            mRlSignHistroy.setVisibility(View.INVISIBLE);
        }
    }
}
