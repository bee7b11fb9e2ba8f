/*
 * Lists the user's IM groups as plain text rows and opens a group's dispatch session when a row is
 * tapped. mTeams and mTeamNames are filled together, so row i of the list names the team at index
 * i. The adapter is created in initView over mTeamNames, and each onResume queries the IM team
 * service and redraws it. The add button that starts a new dispatch is shown only when the user's
 * function list holds the dispatch right.
 */
package com.ralmevan.www.xfddy.fragment.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.activity.DispatchActivity;
import com.ralmevan.www.xfddy.activity.LinkageActivity;
import com.ralmevan.www.xfddy.fragment.BaseFragment;
import com.ralmevan.www.xfddy.im.SessionHelper;
import com.ralmevan.www.xfddy.manager.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The linkage tab: the linkage (dispatch) groups the user is in, each opening its group session,
 * and for users who may dispatch the add button that starts a new dispatch.
 */
public class LinkageFragment extends BaseFragment {

    /**
     * Teams in row order, used on a tap to get the id of the group in that row.
     */
    private final List<Team> mTeams = new ArrayList<>();
    /**
     * Names shown by the adapter, which holds this very list, so it is changed in place and never
     * replaced.
     */
    private final List<String> mTeamNames = new ArrayList<>();
    /**
     * Created in initView and used by the query callback to redraw the rows after each load.
     */
    private ArrayAdapter<String> mAdapter;

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_linkage;
    }

    @Override
    protected void initView(CheckBox cbNews, TextView tv_title, TextView textView, ImageView iv_add,
                            ImageView iv_ralmevan, ImageView iv_notice, TextView tv_unread,
                            View childContentView, Bundle savedInstanceState) {
        tv_title.setText("联动");
        // A null function list is treated as lacking the dispatch right, so the button is not made
        // visible here.
        if (MyApplication.user.getFuncList() != null && MyApplication.user.getFuncList().contains("RES_APP_DISPATCH")) {
            iv_add.setVisibility(View.VISIBLE);
            iv_add.setImageResource(R.drawable.ic_grid_add);
            iv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), DispatchActivity.class));
                }
            });
        }
        ListView listView = (ListView) childContentView.findViewById(R.id.lv_linkage_teams);
        // While mTeamNames is empty the list view shows the empty-state text instead of rows.
        listView.setEmptyView(childContentView.findViewById(R.id.tv_linkage_empty));
        mAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, mTeamNames);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mTeams, which loadTeams fills in the same order as the
                // names, and the session gets the linkage-group input actions from SessionHelper.
                LinkageActivity.startDispatch(getActivity(), mTeams.get(position).getId(), SessionHelper.getTeamCustomization(), null, null);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        loadTeams();
    }

    /**
     * Lists the user's groups again (one may have been made or dismissed meanwhile).
     */
    private void loadTeams() {
        NIMClient.getService(TeamService.class).queryTeamList().setCallback(new RequestCallbackWrapper<List<Team>>() {
            @Override
            public void onResult(int code, List<Team> teams, Throwable exception) {
                // Both lists are cleared even when the query fails and teams is null, so a failed
                // query shows the empty view rather than the old groups.
                mTeams.clear();
                mTeamNames.clear();
                if (teams != null) {
                    for (Team team : teams) {
                        mTeams.add(team);
                        mTeamNames.add(team.getName());
                    }
                }
                // Must follow the list changes, because the adapter reads mTeamNames directly and
                // would otherwise show stale rows.
                mAdapter.notifyDataSetChanged();
            }
        });
    }
}
