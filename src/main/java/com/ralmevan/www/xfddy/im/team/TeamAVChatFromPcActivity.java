package com.ralmevan.www.xfddy.im.team;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Multi-person call started from the PC console (a push with the room and the accounts), not from a group.
 */
public class TeamAVChatFromPcActivity extends TeamAVChatActivity {

    public static void startActivity(Context context, boolean receivedCall, String roomId, ArrayList<String> accounts,
                                     String roomName) {
        Intent intent = new Intent(context, TeamAVChatFromPcActivity.class);
        intent.putExtra(KEY_RECEIVED_CALL, receivedCall);
        intent.putExtra(KEY_ROOM_ID, roomId);
        intent.putStringArrayListExtra(KEY_ACCOUNTS, accounts);
        intent.putExtra(KEY_TNAME, roomName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
