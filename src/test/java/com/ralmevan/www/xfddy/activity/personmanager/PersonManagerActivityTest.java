/*
 * Runs the station member flow against the shared store. It adds a member, checking first that a
 * missing phone keeps the form open, then edits the member's post and deletes the member through a
 * confirm dialog. Each form is built from the intent the list screen records. The list is reloaded
 * by pausing and resuming its controller. The helper member reads the server record by phone, so
 * every step is checked both in the store and in the list.
 */
package com.ralmevan.www.xfddy.activity.personmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.TestServer;
import com.ralmevan.www.xfddy.Wait;
import com.ralmevan.www.xfddy.activity.stationmanager.StationScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Station members: one is added (a missing phone is refused), edited and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonManagerActivityTest {

    /**
     * This phone is the key for finding the new member's record in the store.
     */
    private static final String PHONE = "13900000777";

    private static JsonObject member() {
        // Returns null when no user has this phone, which the final wait relies on.
        return TestServer.start().store().find("users", "phoneNum", PHONE);
    }

    @Test
    public void memberIsAddedEditedAndDeleted() {
        StationScreens.signIn("U101");
        ActivityController<PersonManagerActivity> controller = Robolectric.buildActivity(PersonManagerActivity.class).setup();
        PersonManagerActivity people = controller.get();
        RecyclerView list = (RecyclerView) people.findViewById(R.id.recycler_person_manager);
        // Waits for an existing member, as a sign that the list has loaded.
        assertTrue(Wait.until(() -> StationScreens.row(list, "赵丽") != null));

        StationScreens.click(people.findViewById(R.id.iv_add_member));
        // The add screen is built from the intent the list screen recorded when the add icon was
        // clicked.
        Intent addIntent = shadowOf(people).getNextStartedActivity();
        MemberInfoAddActivity add = Robolectric.buildActivity(MemberInfoAddActivity.class, addIntent).setup().get();
        ((EditText) add.findViewById(R.id.add_membername)).setText("钱新");
        StationScreens.click(add.findViewById(R.id.btn_savememberinfo));
        // With only the name filled, the save shows this toast and the screen stays open.
        assertEquals("姓名和电话不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        ((EditText) add.findViewById(R.id.add_memberphone)).setText(PHONE);
        ((EditText) add.findViewById(R.id.add_memberpost)).setText("队员");
        StationScreens.click(add.findViewById(R.id.btn_savememberinfo));
        // The screen finishing is what marks a successful save.
        assertTrue(Wait.until(add::isFinishing));
        assertNotNull(member());
        // The new member is stored under station N001, the signed-in user's.
        assertEquals("N001", member().get("orgId").getAsString());

        // back on the list, the new member shows and is edited
        controller.pause().resume();
        assertTrue(Wait.until(() -> StationScreens.row(list, "钱新") != null));
        StationScreens.click(StationScreens.row(list, "钱新").findViewById(R.id.iv_memberedit));
        Intent editIntent = shadowOf(people).getNextStartedActivity();
        MemberInfoEditActivity edit = Robolectric.buildActivity(MemberInfoEditActivity.class, editIntent).setup().get();
        // The edit screen shows the phone from the intent built for this row.
        assertEquals(PHONE, ((EditText) edit.findViewById(R.id.et_memberphone)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_memberpost)).setText("副站长");
        StationScreens.click(edit.findViewById(R.id.btn_savememberinfo));
        assertTrue(Wait.until(edit::isFinishing));
        // The post is stored under the "position" field.
        assertEquals("副站长", member().get("position").getAsString());

        controller.pause().resume();
        assertTrue(Wait.until(() -> {
            View row = StationScreens.row(list, "钱新");
            return row != null && StationScreens.text(row).contains("副站长");
        }));
        StationScreens.click(StationScreens.row(list, "钱新").findViewById(R.id.iv_delmember));
        // The delete icon only opens a confirm dialog; its positive button sends the delete.
        StationScreens.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(Wait.until(() -> member() == null));
        // The row is checked separately, since the list may refresh after the store has already
        // changed.
        assertTrue(Wait.until(() -> StationScreens.row(list, "钱新") == null));
    }
}
