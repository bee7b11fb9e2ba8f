/*
 * Tests ending a dispatch on the linkage screen. setUp clears the IM cloud, signs in U001 and has
 * the server start a dispatch at a place with unit F002 and no single users. The returned team id
 * is what open() passes to the linkage screen. One test sends a message, ends the dispatch through
 * the dialog and checks that the group is emptied and that the event's history lists the message.
 * The other test signs in another user and checks that ending is refused.
 */
package com.ralmevan.www.xfddy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.nimlib.sdk.ImCloud;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.Wait;
import com.ralmevan.www.xfddy.activity.contact.ContactScreens;
import com.ralmevan.www.xfddy.im.SessionHelper;
import com.ralmevan.www.xfddy.im.session.MessageHistoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job: the dispatcher ends the dispatch with its result: the group is dismissed and the event's
 * message history lists the group's messages. Only the group's creator may end it.
 */
@RunWith(RobolectricTestRunner.class)
public class CloseCaseTest {

    /**
     * The team id of the group made in setUp for the current test.
     */
    private String tid;

    @Before
    public void setUp() {
        // The reset keeps member counts limited to the group made in this test.
        ImCloud.reset();
        DispatchScreens.signIn("U001");
        tid = DispatchScreens.dispatch("U001", 39.908823, 116.397470, "天安门", "F002", "");
    }

    @Test
    public void endsDispatchDismissesGroupAndHistoryListsMessages() {
        LinkageActivity linkage = open();
        ((EditText) linkage.findViewById(R.id.editTextMessage)).setText("火势已控制");
        linkage.findViewById(R.id.buttonSendMessage).performClick();

        // The dismiss button is clicked only after the group's details are shown, since the
        // creator check needs them.
        assertTrue(Wait.until(() -> groupKnown(linkage)));
        linkage.findViewById(R.id.iv_dismissmember).performClick();
        // The latest dialog is the close-case form that the dismiss click opened.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_summarize)).setText("扑救及时，无人员伤亡");
        ((EditText) dialog.findViewById(R.id.et_car_numbers)).setText("3");
        // The positive button submits the summary and the vehicle count.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Wait.until(() -> "结案成功".equals(ShadowToast.getTextOfLatestToast())));
        // After a successful close, the linkage screen finishes itself.
        assertTrue(linkage.isFinishing());
        // A member count of zero shows that the group was dismissed.
        assertEquals(0, ImCloud.memberCount(tid));

        // dispatch returns only the group id, so the event id is looked up from the server by tid.
        String eventId = DispatchScreens.call("/app/wim/findGroupType", "tid", tid)
                .getAsJsonObject("data").get("eventId").getAsString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageHistoryActivity.class);
        intent.putExtra("EXTRA_DATA_EVENTID", eventId);
        MessageHistoryActivity history = Robolectric.buildActivity(MessageHistoryActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) history.findViewById(R.id.recycler_message);
        // Exactly one row is expected: the message sent earlier in this test.
        assertTrue(Wait.until(() -> list.getAdapter().getItemCount() == 1));
        assertTrue(ContactScreens.text(ContactScreens.rows(list).get(0)).contains("火势已控制"));
    }

    @Test
    public void memberWhoDidNotStartItCannotEndIt() {
        // Signs in as U002 after U001 created the group in setUp, so the current user is not its
        // creator.
        DispatchScreens.signIn("U002");
        LinkageActivity linkage = open();
        assertTrue(Wait.until(() -> groupKnown(linkage)));
        linkage.findViewById(R.id.iv_dismissmember).performClick();
        assertEquals("您不是管理员，没有权限解散群组", ShadowToast.getTextOfLatestToast());
        // The refused dismissal leaves the members in place.
        assertFalse(ImCloud.memberCount(tid) == 0);
    }

    /** The group's details (creator, members) have come from the IM. */
    private static boolean groupKnown(LinkageActivity linkage) {
        // The title takes this prefix once the group's details have loaded.
        return ((TextView) linkage.findViewById(R.id.tv_im_title)).getText().toString().startsWith("协同作战");
    }

    private LinkageActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LinkageActivity.class);
        intent.putExtra("account", tid);
        intent.putExtra("customization", SessionHelper.getTeamCustomization());
        return Robolectric.buildActivity(LinkageActivity.class, intent).setup().get();
    }
}
