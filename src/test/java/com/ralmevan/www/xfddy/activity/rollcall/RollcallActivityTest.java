/*
 * Walks one duty roll call end to end as user U002. It picks a station that has not been called,
 * opens the video call screen and dials one member. It hangs up at once and confirms the result,
 * ticking one of two members as present, then submits. After that it reopens the roll-call screens
 * to see the result in the history, its detail and today's list. The `next` helper chains each
 * screen to the intent the previous one started. The test server's store is read directly to check
 * what the back end recorded.
 */
package com.ralmevan.www.xfddy.activity.rollcall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.TestServer;
import com.ralmevan.www.xfddy.Wait;
import com.ralmevan.www.xfddy.activity.AttendScreens;
import com.ralmevan.www.xfddy.activity.home.RollcallNapActivity;
import com.ralmevan.www.xfddy.activity.stationmanager.StationScreens;
import com.ralmevan.www.xfddy.im.avchat.AVChatProfile;
import com.ralmevan.www.xfddy.im.avchat.activity.AVChatActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Duty roll call: the squadron leader calls a station's members by video, ticks who answered, and
 * uploads the result, which then shows in the roll-call history and its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class RollcallActivityTest {

    /**
     * Casts the view found by id; used for every list screen in this test.
     */
    private static RecyclerView list(Activity a, int id) {
        return (RecyclerView) a.findViewById(id);
    }

    /**
     * Takes the most recent intent the screen started, fails if it targets a different activity
     * class, and builds that activity from it. This way each step runs with the extras the app
     * really passed. If nothing was started, getNextStartedActivity gives null and the call fails
     * on it.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void callAStationUploadTheResultAndSeeItInTheHistory() {
        AttendScreens.signIn("U002");
        RollcallActivity call = Robolectric.buildActivity(RollcallActivity.class).setup().get();
        RecyclerView naps = list(call, R.id.recycler_rollcall_vedio);
        assertTrue(Wait.until(() -> StationScreens.row(naps, "东湖社区微型消防站") != null));
        // Rows are matched by text, so the status 未点名 must appear among the same row's TextViews
        // as the station name.
        assertTrue(StationScreens.text(StationScreens.row(naps, "东湖社区微型消防站")).contains("未点名"));
        StationScreens.row(naps, "东湖社区微型消防站").performClick();

        // the video call screen lists the station's members; calling one offers to confirm the result
        RollcallAvChat chat = next(call, RollcallAvChat.class);
        RecyclerView members = list(chat, R.id.recyclerView_rollcall_member);
        assertTrue(Wait.until(() -> StationScreens.row(members, "赵丽") != null));
        // The tap goes to rl_rollcall inside the member's row, not the row itself, since that
        // inner view carries the call listener.
        StationScreens.row(members, "王小明").findViewById(R.id.rl_rollcall).performClick();
        // the call screen, hung up before the back end has started the call, still ends it there
        Intent dial = shadowOf(chat).getNextStartedActivity();
        assertEquals(AVChatActivity.class.getName(), dial.getComponent().getClassName());
        // Only create() is run, not setup(), so the call never reaches resume; pressing back from
        // there must still end the call.
        Robolectric.buildActivity(AVChatActivity.class, dial).create().get().onBackPressed();
        assertTrue(Wait.until(() -> {
            // The store is queried per user and the first call record must carry an end field,
            // showing the back end closed the call it had opened.
            List<JsonObject> calls = TestServer.start().store().where("avCalls", "userId", "U002");
            return !calls.isEmpty() && calls.get(0).has("end");
        }));
        assertFalse(AVChatProfile.getInstance().isAVChatting());
        // After hanging up, the confirm button must be visible; the next line taps it to go to the
        // result screen.
        assertEquals(View.VISIBLE, chat.findViewById(R.id.btn_sure_result).getVisibility());
        chat.findViewById(R.id.btn_sure_result).performClick();

        // 王小明 answered, 赵丽 did not
        RollcallResultActivity result = next(chat, RollcallResultActivity.class);
        RecyclerView ticks = list(result, R.id.recyclerView_result_member);
        assertTrue(Wait.until(() -> StationScreens.row(ticks, "赵丽") != null));
        ((CheckBox) StationScreens.row(ticks, "王小明").findViewById(R.id.cb_user_check)).setChecked(true);
        result.findViewById(R.id.btn_sure_submit).performClick();
        // The screen finishes only after the server accepts the upload, so waiting for isFinishing
        // also waits for the request.
        assertTrue(Wait.until(result::isFinishing));
        assertEquals("点名结果提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject stored = TestServer.start().store().find("rollcalls", "orgId", "N001");
        assertEquals(2, stored.get("expectCount").getAsInt());
        assertEquals(1, stored.get("workCount").getAsInt());
        // the station list hears of it
        assertTrue(Wait.until(() -> StationScreens.text(StationScreens.row(naps, "东湖社区微型消防站")).contains("已点名")));

        // history, newest first, and the detail of the call
        RollcallActivity again = Robolectric.buildActivity(RollcallActivity.class).setup().get();
        RecyclerView history = list(again, R.id.recycler_rollcall_histroy);
        assertTrue(Wait.until(() -> StationScreens.row(history, "东湖社区微型消防站") != null));
        // 1 of 2 present gives 非全勤; with both ticked the status would differ.
        assertTrue(StationScreens.text(StationScreens.row(history, "东湖社区微型消防站")).contains("非全勤"));
        StationScreens.row(history, "东湖社区微型消防站").performClick();
        RollcallInfoActivity info = next(again, RollcallInfoActivity.class);
        // The detail screen reuses the history list's id for its member list.
        RecyclerView who = list(info, R.id.recycler_rollcall_histroy);
        assertTrue(Wait.until(() -> StationScreens.row(who, "赵丽") != null));
        assertTrue(StationScreens.text(StationScreens.row(who, "王小明")).contains("在岗"));
        assertTrue(StationScreens.text(StationScreens.row(who, "赵丽")).contains("离岗"));

        // today's roll calls of the stations
        RollcallNapActivity today = Robolectric.buildActivity(RollcallNapActivity.class).setup().get();
        RecyclerView calls = list(today, R.id.recycler_site_rank);
        assertTrue(Wait.until(() -> StationScreens.row(calls, "东湖社区微型消防站") != null));
        // StationScreens.text joins each TextView with a bar, so this match needs the status,
        // expected and present counts to sit in three consecutive TextViews in that order.
        assertTrue(StationScreens.text(StationScreens.row(calls, "东湖社区微型消防站")).contains("非全勤|应到2人|实到1人"));
    }
}
