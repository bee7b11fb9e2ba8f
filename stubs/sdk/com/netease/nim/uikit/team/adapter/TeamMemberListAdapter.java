// Stand-in for the IM UI kit's TeamMemberListAdapter: only its ItemClickListener, which the project's member
// adapter names.
package com.netease.nim.uikit.team.adapter;

public class TeamMemberListAdapter {

    public interface ItemClickListener {
        void onItemClick(String account);
    }
}
