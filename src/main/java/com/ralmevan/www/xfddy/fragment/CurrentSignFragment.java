/*
 * Drives today's sign-in and sign-out screen. It shows a live clock, loads today's attendance
 * record and an in-range check from the server, and allows a sign action only when the latest
 * range check said the device is inside the attendance area. onCreateView starts the clock, opens
 * the attendId preferences and fires both requests. signInfoCallback feeds initData, which picks
 * one of three states and, in the first two, starts a five-second poll of location and range.
 * rangeCallBack sets mInAddressType, which signClick reads; signCallBack updates the views after a
 * sign action, and onDestroy removes both posted runnables.
 */
package com.ralmevan.www.xfddy.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.entity.LocationRange;
import com.ralmevan.www.xfddy.entity.SignInfo;
import com.ralmevan.www.xfddy.entity.SignScuess;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;
import com.ralmevan.www.xfddy.utils.LocationManagerUtils;
import com.ralmevan.www.xfddy.utils.TimeUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * @ClassName CurrentSignFragment
 * @Description 签到界面
 */
public class CurrentSignFragment extends Fragment {
    /**
     * Two-digit hour, minute and second; for example 9, 5 and 7 format as 09:05:07.
     */
    private static final String DATE_FORMAT = "%02d:%02d:%02d";
    /**
     * Clock refresh period in milliseconds; refreshing twice a second keeps the shown seconds at
     * most half a second behind.
     */
    private static final int REFRESH_DELAY = 500;
    /**
     * Bound to the looper of the thread that creates the fragment. Both the clock and the range
     * poll run through it, so onDestroy can cancel them here.
     */
    private final Handler mHandler = new Handler();


    @BindView(R.id.tv_worktime)
    TextView mTvWorktime;//时间
    @BindView(R.id.tv_workstatue)
    TextView mTvWorkstatue;//状态
    @BindView(R.id.ll_line)
    LinearLayout mLlLine;
    @BindView(R.id.tv_offtime)
    TextView mTvOfftime;
    @BindView(R.id.ll_off)
    LinearLayout mLlOff;
    @BindView(R.id.tv_offstatue)
    TextView mTvOffstatue;
    @BindView(R.id.tv_signtime)
    TextView mTvSigntime;//实时时间
    @BindView(R.id.ll_sign)
    LinearLayout mLlSign;
    @BindView(R.id.tv_location_range)
    TextView mTvLocationRange;
    @BindView(R.id.tv_signstatue)
    TextView mTvSignstatue;
    @BindView(R.id.ll_location_range)
    LinearLayout mLlLocationRange;

    /**
     * Editor for the attendId preferences, created in onCreateView; values put by the callbacks
     * are written only when commit runs in the success dialog's button handler.
     */
    private SharedPreferences.Editor mEdit;

    /**
     * 用于更新实时时间
     */
    private final Runnable mTimeRefresher = new Runnable() {
        @Override
        public void run() {
            // Reads the time in the GMT+8 zone whatever the device zone is; for example 01:30:00
            // UTC shows as 09:30:00.
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
            Date d = new Date();
            calendar.setTime(d);
            mTvSigntime.setText(String.format(DATE_FORMAT,
                    calendar.get(Calendar.HOUR_OF_DAY),
                    calendar.get(Calendar.MINUTE),
                    calendar.get(Calendar.SECOND)
            ));
            // Re-posts itself, so the clock keeps running until onDestroy removes it.
            mHandler.postDelayed(mTimeRefresher, REFRESH_DELAY);
        }
    };
    private int apm;
    /**
     * Last sign record received by signInfoCallback.
     */
    private SignInfo mInfo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_currentsign, container, false);
        ButterKnife.bind(this, view);
        // Starts the clock at once; the views were just bound, so the first run can write to
        // mTvSigntime.
        mHandler.post(mTimeRefresher);
        // Must follow bind, because attaching the click listener makes the view clickable; the
        // button stays inert until initData decides a sign action is possible.
        mLlSign.setClickable(false);

        sp = getActivity().getSharedPreferences("attendId", Context.MODE_PRIVATE);
        mEdit = sp.edit();

        // Today's date as yyyy-MM-dd, used as the day key for the sign record.
        String currentTime = TimeUtil.getCurrentTime("yyyy-MM-dd");

        new HttpRequestManager().getSignInfo(getActivity(), MyApplication.user.getUserId(), currentTime, signInfoCallback);
        // Sends whatever coordinates LocationManagerUtils holds right now; this first check runs
        // before any polling starts.
        new HttpRequestManager().getLocationRange(getActivity(), LocationManagerUtils.locationInfo.getLng(), LocationManagerUtils.locationInfo.getLat(), rangeCallBack);

        return view;
    }
    private SharedPreferences sp;

    @Override
    public void onResume() {
        super.onResume();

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
            // An answer that lands after the screen has gone is dropped: its views and resources
            // are no longer there.
            if (!isAdded()) return;
            if (result == 1) {
                // On success the payload rides inside the SFChatException passed as e, and getObj
                // holds the parsed SignInfo.
                mInfo = (SignInfo) ((SFChatException) e).getObj();
                mEdit.putString("attendId",mInfo.getData().getAttendId());
                initData(mInfo);
            } else {
                // A failed request shows the server's message and leaves the views as inflated.
                Toast.makeText(getActivity(), ((SFChatException) e).getDetailMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * attendStatus false means not yet signed in. True with an empty realOutTime means signed in
     * but not out. True with both times means the day is complete and the sign area is hidden. The
     * first two cases enable the button and schedule the range poll.
     */
    private void initData(SignInfo info) {
        boolean attendStatus = info.getData().isAttendStatus();
        if (attendStatus) {
            mTvWorktime.setText(TextUtils.isEmpty(info.getData().getRealInTime()) ? "" : "签到时间：" + info.getData().getRealInTime());
            mTvWorkstatue.setText("正常");
            mTvSignstatue.setText("签退");
            if (TextUtils.isEmpty(info.getData().getRealOutTime())) {
                //已签到未签退，定时检查是否进入签到范围
                mTvOfftime.setText("无数据");
                mTvOffstatue.setText("未成功签退");
                // Resets the in-range flag, so a sign-out needs a fresh positive answer from the
                // poll.
                mInAddressType = false;
                // The first poll comes after five seconds; the runnable then re-posts itself.
                mHandler.postDelayed(runnable, 5 * 1000);
                mLlSign.setClickable(true);
                mTvLocationRange.setTextColor(getResources().getColor(R.color.textcolor_red));
                mTvLocationRange.setText("未进入签到范围");
            } else {
                mTvOfftime.setText(TextUtils.isEmpty(info.getData().getRealOutTime()) ? "" : "签退时间：" + info.getData().getRealOutTime());
                mTvOffstatue.setText("正常");
                mTvSignstatue.setText("");
                // INVISIBLE hides the range line and the button but keeps their layout space.
                mLlLocationRange.setVisibility(View.INVISIBLE);
                mLlSign.setVisibility(View.INVISIBLE);
            }
        } else {
            //尚未签到
            mTvWorktime.setText("签到");
            // Before sign-in, only the sign-in label and the sign button stay visible; all
            // sign-out rows are hidden.
            mTvWorkstatue.setVisibility(View.INVISIBLE);
            mTvOffstatue.setVisibility(View.INVISIBLE);
            mLlLine.setVisibility(View.INVISIBLE);
            mLlOff.setVisibility(View.INVISIBLE);
            mTvSignstatue.setText("签到");
            mLlSign.setClickable(true);
            mTvLocationRange.setText("未进入签到范围");
            mHandler.postDelayed(runnable, 5 * 1000);
        }
    }

    /**
     * Receives every range check, both the one from onCreateView and each poll;
     * LocationRange.isData tells whether the sent coordinates are inside the attendance area.
     */
    private HttpRequestResultManager rangeCallBack = new HttpRequestResultManager() {
        @Override
        public void onStart() {

        }

        @Override
        public void onProgress(int value) {

        }

        @Override
        public void onDone(int result, Exception e) {
            // Dropped once the screen has gone, as the sign info is.
            if (!isAdded()) return;
            if (result == 1) {
                LocationRange range = (LocationRange) ((SFChatException) e).getObj();
                // Overwritten on each successful reply, so the flag follows the latest answer; a
                // failed reply leaves it unchanged.
                mInAddressType = range.isData();
                if (mInAddressType) {
                    if (mHandler!=null&&runnable!=null){
                        // Cancels the pending poll once in range; no further checks run unless
                        // initData posts the runnable again.
                        mHandler.removeCallbacks(runnable);
                    }
                    mTvLocationRange.setText("已进入签到范围");
                    mTvLocationRange.setTextColor(getResources().getColor(R.color.text_green));
                } else {
                    // Out of range keeps the poll going; the text color is left as it was.
                    mTvLocationRange.setText("未进入签到范围");
                }
            }
        }
    };

    /**
     * 负责更新签到人的位置信息（判断签到人是否在考勤范围内的坐标点）
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Starts a location update, then sends the coordinates LocationManagerUtils holds at
            // that moment.
            LocationManagerUtils.getInstance(getContext()).startLocaiton();
            new HttpRequestManager().getLocationRange(getActivity(), LocationManagerUtils.locationInfo.getLng(), LocationManagerUtils.locationInfo.getLat(), rangeCallBack);
            // Re-posts every five seconds until rangeCallBack reports in range or onDestroy
            // removes it.
            mHandler.postDelayed(this, 5 * 1000);
        }
    };
    /**
     * Set only from rangeCallBack replies and reset in initData; signClick decides on it alone.
     */
    private boolean mInAddressType;

    @OnClick(R.id.ll_sign)
    public void signClick() {
        // Out of range, an info dialog is shown and no request is sent.
        if (mInAddressType) {
            // The same request serves sign-in and sign-out; signCallBack tells them apart by
            // whether the reply carries a realOutTime.
            new HttpRequestManager().signOrOff(getActivity(), signCallBack);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setIcon(R.drawable.ic_icon);
            builder.setTitle("友情提示");
            builder.setMessage("您还未进入签到范围");
            builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder.show();
        }
    }

    private HttpRequestResultManager signCallBack = new HttpRequestResultManager() {
        @Override
        public void onStart() {

        }

        @Override
        public void onProgress(int value) {

        }

        @Override
        public void onDone(int result, Exception e) {
            // Dropped once the screen has gone, as the sign info is.
            if (!isAdded()) return;
            if (result == 1) {
                SignScuess scuess = (SignScuess) ((SFChatException) e).getObj();
                SignScuess.DataBean data = scuess.getData();
                // An empty realOutTime means this was a sign-in. The screen switches to the
                // signed-in state, and the button now reads as sign-out.
                if (TextUtils.isEmpty(data.getRealOutTime())) {
                    String realInTime = data.getRealInTime();
                    String attendId = data.getAttendId();
                    mEdit.putString("attendId", attendId);
                    showScuessDialog(attendId, true);
                    //签到成功，点击按钮签退，签到时间为正常，签退显示并且为正常
                    mTvWorktime.setText("签到:" + realInTime);
                    mTvSignstatue.setText("签退");
                    mTvWorkstatue.setVisibility(View.VISIBLE);
                    mTvWorkstatue.setText("正常");
                    mLlLine.setVisibility(View.VISIBLE);
                    mLlOff.setVisibility(View.VISIBLE);
                    mTvOfftime.setVisibility(View.VISIBLE);
                    mTvOfftime.setText("签退");
                } else {
                    String attendId = data.getAttendId();
                    showScuessDialog(attendId, false);
                    mTvOfftime.setText("签退时间:" + data.getRealOutTime());
                    mTvOffstatue.setVisibility(View.VISIBLE);
                    mTvOffstatue.setText("正常");
                    mLlSign.setClickable(false);
                    mLlLocationRange.setVisibility(View.INVISIBLE);
                    mLlSign.setVisibility(View.INVISIBLE);
                }
            } else {
                Toast.makeText(getActivity(), "签退失败，请重试", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * 签到签退成功后提示
     *
     * @param attendId
     */
    private void showScuessDialog(final String attendId, boolean flag) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setIcon(R.drawable.ic_icon);
        if (flag) {
            builder.setTitle("签到信息");
            builder.setMessage("您签到成功");
        } else {
            builder.setTitle("签退信息");
            builder.setMessage("您签退成功");
        }
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mEdit.putString("attenId", attendId);
                mEdit.commit();
            }
        });
        builder.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both runnables re-post themselves, so without these removals the clock and the poll
        // would keep running after the fragment is destroyed.
        mHandler.removeCallbacks(runnable);
        mHandler.removeCallbacks(mTimeRefresher);
    }
}
