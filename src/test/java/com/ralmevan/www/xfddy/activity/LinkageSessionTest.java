/*
 * Tests the team session on LinkageActivity and the event form on FormSubActivity against the test
 * back end. setUp resets ImCloud, signs in U001 and creates a dispatch whose group id, tid, each
 * test uses. The first test sends a text and a location, checks that the action buttons start the
 * form and member list, and calls a member. It then signs in as U002, reopens the same group and
 * expects both messages. The second test submits the form while incomplete, fills it in, submits
 * it twice and reads the record back through /app/event/find. Helpers find action buttons by
 * title, render list rows as text and pick drop-down items.
 */
package com.ralmevan.www.xfddy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.netease.nim.uikit.session.activity.FormSubActivity;
import com.netease.nim.uikit.session.activity.SendLocationActivity;
import com.netease.nim.uikit.team.activity.TeamMemberActivity;
import com.netease.nimlib.sdk.ImCloud;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.Wait;
import com.ralmevan.www.xfddy.im.SessionHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Job: in the group session send a text and a location, open the event form, list the members and
 * call one; the messages reach the other member's session. The event form is refused until complete,
 * then recorded on the dispatch.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkageSessionTest {

    /**
     * Set once per test in setUp; open(), the form intents and the event lookup all use it, so
     * they all refer to the same group.
     */
    private String tid;

    @Before
    public void setUp() {
        ImCloud.reset();
        DispatchScreens.signIn("U001");
        // The address "天安门" given here is what the event form later shows prefilled.
        tid = DispatchScreens.dispatch("U001", 39.908823, 116.397470, "天安门", "F002", "");
    }

    @Test
    public void sendsTextAndLocationListsMembersCallsAndOtherMemberSeesMessages() {
        LinkageActivity linkage = open();
        ListView messages = (ListView) linkage.findViewById(R.id.messageListView);

        ((EditText) linkage.findViewById(R.id.editTextMessage)).setText("一号水枪就位");
        linkage.findViewById(R.id.buttonSendMessage).performClick();
        // shown() joins the text of every row, so the check matches the row made of the sender's
        // name, a full-width colon and the message.
        assertTrue(Wait.until(() -> shown(messages).contains("张建国：一号水枪就位")));

        linkage.findViewById(R.id.buttonLocation).performClick();
        // getNextStartedActivity hands back and removes the next intent, so each check here reads
        // the intent started by the click just before it.
        Intent pick = shadowOf(linkage).getNextStartedActivity();
        assertEquals(SendLocationActivity.class.getName(), pick.getComponent().getClassName());
        // The location screen is built from the very intent the session started, so its send goes
        // back into this session; the message then shows as "[位置]".
        SendLocationActivity location = Robolectric.buildActivity(SendLocationActivity.class, pick).setup().get();
        location.findViewById(R.id.tv_send_location).performClick();
        assertTrue(Wait.until(() -> shown(messages).contains("[位置]")));

        action(linkage, "事件表单").performClick();
        Intent form = shadowOf(linkage).getNextStartedActivity();
        assertEquals(FormSubActivity.class.getName(), form.getComponent().getClassName());
        // The form intent carries the group id, which the form needs to look up and record the
        // event for this dispatch.
        assertEquals(tid, form.getStringExtra("tid"));

        action(linkage, "群成员").performClick();
        Intent list = shadowOf(linkage).getNextStartedActivity();
        assertEquals(TeamMemberActivity.class.getName(), list.getComponent().getClassName());
        // The member list is built as its own activity from the started intent; its rows load
        // asynchronously, hence the wait for two items.
        TeamMemberActivity members = Robolectric.buildActivity(TeamMemberActivity.class, list).setup().get();
        RecyclerView rows = (RecyclerView) members.findViewById(R.id.recycler_memeber_list);
        assertTrue(Wait.until(() -> rows.getAdapter().getItemCount() == 2));
        // A RecyclerView only makes child views after layout; without measuring and laying out,
        // getChildCount would be 0 and leader would stay null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 2000);
        View leader = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if ("李卫东".contentEquals(((TextView) row.findViewById(R.id.tv_group_member_name)).getText())) leader = row;
        }
        leader.findViewById(R.id.iv_group_member_call).performClick();
        Intent call = shadowOf(members).getNextStartedActivity();
        // The call goes out as ACTION_CALL with the matched member's number as a tel: URI.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000002", call.getData().toString());

        // the squadron leader opens the same group on his phone
        linkage.finish();
        // The first screen is finished and the user switched before the same tid is opened again,
        // so the second message list is loaded for U002.
        DispatchScreens.signIn("U002");
        LinkageActivity other = open();
        ListView his = (ListView) other.findViewById(R.id.messageListView);
        assertTrue(Wait.until(() -> shown(his).contains("张建国：一号水枪就位") && shown(his).contains("[位置]")));
    }

    @Test
    public void eventFormIsRefusedUntilCompleteThenRecordedOnTheDispatch() {
        // The form is opened directly with the tid and userId extras, as the session's form action
        // passes them.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FormSubActivity.class);
        intent.putExtra("tid", tid);
        intent.putExtra("userId", "U001");
        FormSubActivity form = Robolectric.buildActivity(FormSubActivity.class, intent).setup().get();
        // the form is prefilled with the dispatch's address
        EditText place = (EditText) form.findViewById(R.id.et_fire_location);
        // The prefill arrives from the back end, so the test waits for it instead of reading it at
        // once.
        assertTrue(Wait.until(() -> "天安门".equals(place.getText().toString())));
        form.findViewById(R.id.btn_formsub).performClick();
        // Read straight after the click without waiting: the completeness check refuses the submit
        // before any request is sent.
        assertEquals("请将表单信息填写完整", ShadowToast.getTextOfLatestToast());

        place.setText("三楼仓库");
        ((EditText) form.findViewById(R.id.et_trapped_number)).setText("2");
        ((EditText) form.findViewById(R.id.et_casualties_number)).setText("0");
        ((EditText) form.findViewById(R.id.et_hurt_number)).setText("1");
        ((EditText) form.findViewById(R.id.et_evacuate_number)).setText("30");
        // Each ll_ row opens a drop-down that pick() serves: index 0 for the type, index 2 for the
        // rank.
        form.findViewById(R.id.ll_firetype).performClick();
        pick(0);
        form.findViewById(R.id.ll_firerank).performClick();
        pick(2);
        form.findViewById(R.id.ll_controler).performClick();
        Intent chooser = shadowOf(form).getNextStartedActivity();
        // The controller is chosen in another screen started for a result; receiveResult hands
        // back RESULT_OK with userId U002 as that screen would, and the form shows U002's name.
        shadowOf(form).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("userId", "U002"));
        form.findViewById(R.id.btn_formsub).performClick();
        // Success only shows after the back end answers, hence the wait.
        assertTrue(Wait.until(() -> "表单提交成功".equals(ShadowToast.getTextOfLatestToast())));

        // The record is read back from the server; eventAddress and evacuateNumber come from the
        // fields filled above, and principalName is the chosen controller's name.
        JsonObject recorded = DispatchScreens.call("/app/event/find", "groupId", tid).getAsJsonObject("data");
        assertEquals("三楼仓库", recorded.get("eventAddress").getAsString());
        assertEquals(30, recorded.get("evacuateNumber").getAsInt());
        assertEquals("李卫东", recorded.get("principalName").getAsString());

        // sent again as prefilled, the controller stays
        FormSubActivity again = Robolectric.buildActivity(FormSubActivity.class, intent).setup().get();
        // A new form with the same intent is prefilled from the recorded event, controller
        // included.
        assertTrue(Wait.until(() -> "李卫东".equals(((TextView) again.findViewById(R.id.tv_fire_controler)).getText().toString())));
        again.findViewById(R.id.btn_formsub).performClick();
        assertTrue(Wait.until(() -> "表单提交成功".equals(ShadowToast.getTextOfLatestToast())));
        recorded = DispatchScreens.call("/app/event/find", "groupId", tid).getAsJsonObject("data");
        // Submitting the prefilled form unchanged keeps the recorded controller.
        assertEquals("李卫东", recorded.get("principalName").getAsString());
    }

    /** Picks the item of the shown drop-down list (danger type or rank). */
    private static void pick(int position) {
        // The drop-down is a separate window, so every window root is scanned, and the first shown
        // list with id lv_dangertype gets the click.
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            ListView list = (ListView) root.findViewById(R.id.lv_dangertype);
            if (list != null && list.isShown()) {
                // The item view is built fresh from the adapter, and the position is also passed
                // as the row id.
                list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
                return;
            }
        }
        // Failing here means the click before pick() did not open the drop-down.
        throw new AssertionError("no drop-down list shown");
    }

    /**
     * Builds the session screen for tid with the same extras the app passes; it is used for both
     * users in the first test.
     */
    private LinkageActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LinkageActivity.class);
        intent.putExtra("account", tid);
        intent.putExtra("customization", SessionHelper.getTeamCustomization());
        return Robolectric.buildActivity(LinkageActivity.class, intent).setup().get();
    }

    /**
     * Finds the button in actionsLayout whose text equals title; every child is cast to Button,
     * and a missing title fails the test.
     */
    private static Button action(Activity a, String title) {
        ViewGroup actions = (ViewGroup) a.findViewById(R.id.actionsLayout);
        for (int i = 0; i < actions.getChildCount(); i++) {
            Button b = (Button) actions.getChildAt(i);
            if (title.contentEquals(b.getText())) return b;
        }
        throw new AssertionError("no action " + title);
    }

    /**
     * Builds each row through getView with no recycled view and joins their texts with newlines,
     * so rows can be read without laying the list out; each row must be a TextView.
     */
    private static String shown(ListView list) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            sb.append(((TextView) list.getAdapter().getView(i, null, list)).getText()).append('\n');
        }
        return sb.toString();
    }
}
