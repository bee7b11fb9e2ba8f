/*
 * Shows a ranking list that switches between a per-person and a per-unit ranking through a radio
 * group. Choosing an option requests that ranking. Its callback rebuilds the list with a new
 * adapter, but only if the same option is still selected when the reply arrives. Checking the
 * first radio button during setup triggers the first request through the same listener. The two
 * rankings keep separate backing lists, so each reply only touches its own.
 */
package com.ralmevan.www.xfddy.fragment;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.adapter.PersonalRankAdapter;
import com.ralmevan.www.xfddy.adapter.RankAdapter;
import com.ralmevan.www.xfddy.entity.GroupRank;
import com.ralmevan.www.xfddy.entity.PersonalRank;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.manager.SFChatException;
import com.ralmevan.www.xfddy.utils.CommonUtils;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestManager;
import com.ralmevan.www.xfddy.utils.HttpUtils.HttpRequestResultManager;
import com.ralmevan.www.xfddy.view.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MonthstatisticsFragment extends Fragment implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.rank_radiogroup)
    RadioGroup mRankRadiogroup;
    @BindView(R.id.recycler_rank)
    EmptyRecyclerView mRecyclerRank;
    private static final int GROUPTYPE = 0;
    private static final int PERSONALTYPE = 1;
    /**
     * Backing lists for the two adapters; each is emptied and refilled only on a successful reply
     * of its own type.
     */
    private List<GroupRank.DataBean.NapListBean> mNapList = new ArrayList<>();
    private List<PersonalRank.DataBean.UserListBean> mUserList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_monthstatistics, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    public void init() {
        // The listener is registered before the first button is checked, so that check fires
        // onCheckedChanged and loads the first ranking; in the other order nothing would load
        // until the user taps. This relies on the group's first child being a RadioButton.
        mRankRadiogroup.setOnCheckedChangeListener(this);
        ((RadioButton) mRankRadiogroup.getChildAt(0)).setChecked(true);
        mRecyclerRank.setLayoutManager(new LinearLayoutManager(getActivity()));
        CommonUtils.initEmptyView(getActivity(), mRecyclerRank, "暂无数据");
    }


    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Any other id is ignored. Switching back to an option sends a new request each time,
        // since nothing is cached.
        switch (checkedId) {
            case R.id.person_rank:
                new HttpRequestManager().getPersonalRank(getActivity(), MyApplication.user.getUserId(), personalCallback);

                break;

            case R.id.unit_rank:
                new HttpRequestManager().getGroupRank(getActivity(), MyApplication.user.getUserId(), groupCallback);
                break;

        }
    }


    private HttpRequestResultManager groupCallback = new HttpRequestResultManager() {

        @Override
        public void onStart() {

        }

        @Override
        public void onProgress(int value) {

        }

        @Override
        public void onDone(int result, Exception e) {
            // A reply is dropped if the fragment is detached or the user has meanwhile switched to
            // the personal ranking; without the id check, a slow reply could replace the list
            // shown for the other option.
            if (getActivity() == null || mRankRadiogroup.getCheckedRadioButtonId() != R.id.unit_rank) {
                return;
            }
            if (result == 1) {
                mNapList.clear();
                GroupRank groupRank = (GroupRank) ((SFChatException) e).getObj();
                List<GroupRank.DataBean.NapListBean> napList = groupRank.getData().getNapList();
                mNapList.addAll(napList);
                // A fresh adapter is set on each success, because the two rankings use different
                // adapter types on the same list view.
                RankAdapter rankAdapter = new RankAdapter(getActivity(), mNapList);
                mRecyclerRank.setAdapter(rankAdapter);
                rankAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(getActivity(), "未能获取到数据", Toast.LENGTH_SHORT).show();
            }
        }
    };

    private HttpRequestResultManager personalCallback = new HttpRequestResultManager() {
        @Override
        public void onStart() {

        }

        @Override
        public void onProgress(int value) {

        }

        @Override
        public void onDone(int result, Exception e) {
            // Same guard as for the unit ranking, checked against the personal option.
            if (getActivity() == null || mRankRadiogroup.getCheckedRadioButtonId() != R.id.person_rank) {
                return;
            }
            if (result == 1) {
                PersonalRank personalRank = (PersonalRank) ((SFChatException) e).getObj();
                List<PersonalRank.DataBean.UserListBean> userList = personalRank.getData().getUserList();
                mUserList.clear();
                mUserList.addAll(userList);
                PersonalRankAdapter personalRankAdapter = new PersonalRankAdapter(getActivity(), mUserList);
                mRecyclerRank.setAdapter(personalRankAdapter);
                personalRankAdapter.notifyDataSetChanged();

            } else {
                Toast.makeText(getActivity(), "未能获取到数据", Toast.LENGTH_SHORT).show();
            }
        }
    };


}
