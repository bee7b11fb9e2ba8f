/*
 * Robolectric tests of the government-contact screens, from the group list through a group's
 * members to the contact detail and the contact card. Before each test a contact is inserted into
 * the server's store under a company name that is unique to that test, so only that test's rows
 * match it. openGroup hosts GovContactsFragment, taps the group's row and builds the member screen
 * from the intent that tap recorded. openDetail then does the same from a member row to the detail
 * screen. Because screens open only through recorded intents, every test builds each next screen
 * itself.
 */
package com.ralmevan.www.xfddy.activity.contact;

import static com.ralmevan.www.xfddy.activity.contact.ContactScreens.rows;
import static com.ralmevan.www.xfddy.activity.contact.ContactScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.TestServer;
import com.ralmevan.www.xfddy.Wait;
import com.ralmevan.www.xfddy.fragment.contactsfragments.GovContactsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: a contact's detail shows name and phone and its call actions dial; an edit shows in the
 * detail; a deleted contact leaves the list.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactDetailTest {

    /**
     * System.nanoTime makes the name unique per test, so contacts left by earlier tests, including
     * one an edit renamed, never match this group.
     */
    private String group;

    @Before
    public void setUp() {
        ContactScreens.signIn();
        group = "测试单位" + System.nanoTime();
        JsonObject c = new JsonObject();
        c.addProperty("type", "gov");
        c.addProperty("username", "测试员");
        c.addProperty("phoneNumber", "13500000009");
        c.addProperty("companyName", group);
        c.addProperty("position", "科员");
        c.addProperty("creatorId", "U001");
        // The contact is stored directly on the server, so it is seen only through the list's
        // requests.
        TestServer.start().store().insert("contacts", "id", c);
    }

    /**
     * Each poll lays the list out again because the rows arrive asynchronously. The first row
     * whose joined texts contain s is kept, through a one-slot array because a lambda cannot
     * assign a local.
     */
    private View rowWith(RecyclerView list, String s) {
        View[] found = new View[1];
        assertTrue("no row with " + s, Wait.until(() -> {
            for (View row : rows(list)) if (text(row).contains(s)) { found[0] = row; return true; }
            return false;
        }));
        return found[0];
    }

    /** Opens the government tab, taps the test group and returns its member screen. */
    private ShowGovUsersActivity openGroup() {
        // A plain FragmentActivity hosts the fragment, and commitNow attaches it at once so its
        // recycler exists before the lookup below.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new GovContactsFragment()).commitNow();
        rowWith(host.findViewById(R.id.recycler_gov), group).performClick();
        // The tap only records the start intent, and that intent carries what the member screen
        // needs to show this group.
        return Robolectric.buildActivity(ShowGovUsersActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    private ContactsDetailInfoActivity openDetail(ShowGovUsersActivity members, String name) {
        rowWith(members.findViewById(R.id.recy_govusers), name).performClick();
        Intent open = shadowOf(members).getNextStartedActivity();
        return Robolectric.buildActivity(ContactsDetailInfoActivity.class, open).setup().get();
    }

    @Test
    public void detailShowsNameAndPhoneAndTheCallActionsDial() {
        ShowGovUsersActivity members = openGroup();
        View row = rowWith(members.findViewById(R.id.recy_govusers), "测试员");
        // The phone icon in the row dials directly with ACTION_CALL, which depends on the
        // CALL_PHONE grant made in signIn.
        row.findViewById(R.id.lv_phone).performClick();
        Intent call = shadowOf(members).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13500000009", call.getDataString());

        ContactsDetailInfoActivity detail = openDetail(members, "测试员");
        assertEquals("测试员", ((EditText) detail.findViewById(R.id.txt_detail_userName)).getText().toString());
        assertEquals("13500000009", ((EditText) detail.findViewById(R.id.txt_detail_userPhone)).getText().toString());
        // The submit button being visible marks the detail as editable, which the edit tests rely
        // on.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_submit_contact).getVisibility());

        // the contact card (ContactsMessageShowActivity) dials the phone it shows
        ContactsMessageShowActivity card = Robolectric.buildActivity(ContactsMessageShowActivity.class,
                new Intent().putExtras(detail.getIntent())).setup().get();
        assertEquals("13500000009", ((TextView) card.findViewById(R.id.txt_userPhone)).getText().toString());
        card.findViewById(R.id.cimg_telephone).performClick();
        // Idling runs anything the click posted to the main looper before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("tel:13500000009", shadowOf(card).getNextStartedActivity().getDataString());
    }

    @Test
    public void editedContactShowsTheChangeInItsDetail() {
        // The detail finishes only after the server has answered the edit.
        ContactsDetailInfoActivity detail = openDetail(openGroup(), "测试员");
        ((EditText) detail.findViewById(R.id.txt_detail_userName)).setText("测试员乙");
        ((EditText) detail.findViewById(R.id.txt_detail_userPhone)).setText("13500000010");
        detail.findViewById(R.id.btn_submit_contact).performClick();
        assertTrue(Wait.until(detail::isFinishing));

        // The screens are reopened from a fresh list, so the new values must come from the server
        // and not from the old screen.
        ContactsDetailInfoActivity again = openDetail(openGroup(), "测试员乙");
        assertEquals("测试员乙", ((EditText) again.findViewById(R.id.txt_detail_userName)).getText().toString());
        assertEquals("13500000010", ((EditText) again.findViewById(R.id.txt_detail_userPhone)).getText().toString());
    }

    @Test
    public void editWithoutNameIsRefused() {
        ContactsDetailInfoActivity detail = openDetail(openGroup(), "测试员");
        ((EditText) detail.findViewById(R.id.txt_detail_userName)).setText("");
        detail.findViewById(R.id.btn_submit_contact).performClick();
        // The toast is read right after the click with no wait, so the empty-name check runs
        // synchronously before any request.
        assertEquals("姓名和电话不能为空！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());
    }

    @Test
    public void deletedContactLeavesTheList() {
        ContactsDetailInfoActivity detail = openDetail(openGroup(), "测试员");
        ContactsMessageShowActivity card = Robolectric.buildActivity(ContactsMessageShowActivity.class,
                new Intent().putExtras(detail.getIntent())).setup().get();
        // The screen keeps its delete button hidden; its click handler is what deletes.
        card.findViewById(R.id.btn_del_contact).performClick();
        // The card finishes once the delete has been answered.
        assertTrue(Wait.until(card::isFinishing));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new GovContactsFragment()).commitNow();
        RecyclerView list = host.findViewById(R.id.recycler_gov);
        // Waiting for a seeded group first ensures the list has loaded, since an empty list would
        // also pass the absence check below.
        assertTrue(Wait.until(() -> text(list).contains("区应急管理局")));
        assertFalse(text(list).contains(group));
        // The server's store no longer holds the contact either, so the list's absence is not only
        // on screen.
        assertNull(TestServer.start().store().find("contacts", "companyName", group));
    }
}
