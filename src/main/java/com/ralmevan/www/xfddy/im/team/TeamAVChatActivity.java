/*
 * Shows a group call screen. startActivity packs the team, room, accounts and display name into
 * the Intent, and onCreate reads back the name and the accounts to fill the header and the
 * participant line. TeamAVChatHelper's flag is set true in onCreate and false in onDestroy, so it
 * stays true only while this screen exists. The hang-up button just finishes the screen.
 */
package com.ralmevan.www.xfddy.im.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.ralmevan.www.xfddy.R;

import java.util.ArrayList;

/**
 * Multi-person call of a group in a call room: shows the room and the accounts called into it.
 * Camera and microphone are the device's; while this screen is open the app counts as in a team call.
 */
public class TeamAVChatActivity extends AppCompatActivity {

    /**
     * The keys are protected so the subclass started from the PC console can fill the same extras.
     */
    protected static final String KEY_RECEIVED_CALL = "call";
    protected static final String KEY_TEAM_ID = "teamid";
    protected static final String KEY_ROOM_ID = "roomid";
    protected static final String KEY_ACCOUNTS = "accounts";
    protected static final String KEY_TNAME = "teamName";

    public static void startActivity(Context context, boolean receivedCall, String teamId, String roomId,
                                     ArrayList<String> accounts, String teamName) {
        Intent intent = new Intent(context, TeamAVChatActivity.class);
        intent.putExtra(KEY_RECEIVED_CALL, receivedCall);
        intent.putExtra(KEY_TEAM_ID, teamId);
        intent.putExtra(KEY_ROOM_ID, roomId);
        intent.putStringArrayListExtra(KEY_ACCOUNTS, accounts);
        intent.putExtra(KEY_TNAME, teamName);
        // Needed because the caller may pass a non-activity context, and starting an activity from
        // one without this flag throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_avchat);
        // Paired with the reset in onDestroy.
        TeamAVChatHelper.sharedInstance().setTeamAVChatting(true);
        ((TextView) findViewById(R.id.tv_avchat_peer)).setText(getIntent().getStringExtra(KEY_TNAME));
        StringBuilder names = new StringBuilder();
        ArrayList<String> accounts = getIntent().getStringArrayListExtra(KEY_ACCOUNTS);
        if (accounts != null) {
            for (String account : accounts) {
                String name = NimUserInfoCache.getInstance().getUserName(account);
                // The separator goes only between entries, and an account with no cached name
                // shows its raw id; accounts ["a", "b"] where only "a" has the name nameA give
                // "nameA、b".
                names.append(names.length() == 0 ? "" : "、").append(TextUtils.isEmpty(name) ? account : name);
            }
        }
        ((TextView) findViewById(R.id.tv_avchat_state)).setText(names.toString());
        findViewById(R.id.btn_avchat_hangup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing leads to onDestroy, which clears the call flag.
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared here rather than in the click handler, so the flag also drops when the system
        // destroys the screen.
        TeamAVChatHelper.sharedInstance().setTeamAVChatting(false);
    }
}
