// Stand-in for the IM UI kit's TeamHelper: the order team members are listed in, and the notice shown when
// invitees could not join because the team is full.
package com.netease.nim.uikit.team.helper;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.Comparator;
import java.util.List;

public class TeamHelper {

    /** Earliest to join first (the creator heads the list), then by account. */
    public static final Comparator<TeamMember> teamMemberComparator = new Comparator<TeamMember>() {
        @Override
        public int compare(TeamMember a, TeamMember b) {
            int c = Long.compare(a.getJoinTime(), b.getJoinTime());
            return c != 0 ? c : a.getAccount().compareTo(b.getAccount());
        }
    };

    public static void onMemberTeamNumOverrun(List<String> failedAccounts, Context context) {
        StringBuilder names = new StringBuilder();
        for (String a : failedAccounts) {
            String name = NimUserInfoCache.getInstance().getUserName(a);
            if (names.length() > 0) {
                names.append("、");
            }
            names.append(TextUtils.isEmpty(name) ? a : name);
        }
        Toast.makeText(context, "群成员已满，未能邀请：" + names, Toast.LENGTH_LONG).show();
    }
}
