/*
 * Shows the members of one team in a list and returns the tapped member's account to the calling
 * activity. onCreate reads the team id from the launching intent, starts a member query and builds
 * the list. The query result is filtered, sorted and copied into a list that the adapter shares by
 * reference, so the adapter only needs a change notification. Tapping a row finishes the screen
 * with RESULT_OK and puts that member's account in the result intent.
 */
package com.netease.nim.uikit.team.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.netease.nim.uikit.OnItemViewClickListener;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.team.adapter.MyTeamMemberListAdapter;
import com.netease.nim.uikit.team.helper.TeamHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TeamMemberActivity extends AppCompatActivity implements OnItemViewClickListener {
    private static final String EXTRA_ID = "EXTRA_ID";

    private String teamId;
    private RecyclerView mRecyclerView;
    private List<TeamMember> membersList = new ArrayList<>();
    private MyTeamMemberListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_member);
        teamId = getIntent().getStringExtra("sessionId");
        Log.d("TeamMemberActivity", teamId);
        requestData();
        initView();
    }

    private void initView() {
        RelativeLayout rl_back = (RelativeLayout) findViewById(R.id.rl_teammember_back);
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_memeber_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter keeps this same membersList instance, so updateTeamMember can refill it in
        // place and just notify.
        mAdapter = new MyTeamMemberListAdapter(this, membersList);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);

    }

    private void requestData() {
        // Failure and exception both show the same retry toast and leave the list unchanged.
        NIMClient.getService(TeamService.class).queryMemberList(teamId).setCallback(
                new RequestCallback<List<TeamMember>>() {
                    @Override
                    public void onSuccess(List<TeamMember> members) {
                        updateTeamMember(members);
                    }

                    @Override
                    public void onFailed(int code) {
                        Toast.makeText(TeamMemberActivity.this, "获取群成员失败，请重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        Toast.makeText(TeamMemberActivity.this, "获取群成员失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                }
        );
    }

    /**
     * A null or empty result is ignored, so the previous list stays on screen; otherwise the list
     * is cleared and rebuilt.
     */
    private void updateTeamMember(List<TeamMember> members) {
        if (members != null && !members.isEmpty()) {
            membersList.clear();
            for(TeamMember member: members){
                // Members whose account equals this fixed account string are left out of the list.
                if(!member.getAccount().equals("1201710311112000020016")){
                    membersList.add(member);
                }
            }
            // Ordering comes from TeamHelper.teamMemberComparator and is applied after filtering,
            // so positions match what the adapter shows.
            Collections.sort(membersList, TeamHelper.teamMemberComparator);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemViewClick(int position, View view) {
        // position is the adapter position reported by the row's holder, which indexes membersList
        // directly because the adapter renders that list unchanged.
        TeamMember teamMember = membersList.get(position);

        Intent intent = new Intent();
        // The caller gets the chosen account back under the "userId" extra in its activity result.
        intent.putExtra("userId", teamMember.getAccount());
        setResult(RESULT_OK, intent);
        finish();
    }
}
