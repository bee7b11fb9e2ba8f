/*
 * Hosts each contacts fragment in a bare FragmentActivity, waits for its list to fill from the
 * server, then taps a row and checks the intent that the tap recorded. Robolectric does not start
 * that activity, so each test builds it from the intent, which carries the extras over, and then
 * checks its list in turn. The brigade tab goes two screens deep and the station tab three, ending
 * with the duty phone button. ContactScreens signs in before each test and supplies the row and
 * text helpers.
 */
package com.ralmevan.www.xfddy.fragment.contactsfragments;

import static com.ralmevan.www.xfddy.activity.contact.ContactScreens.rows;
import static com.ralmevan.www.xfddy.activity.contact.ContactScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.Wait;
import com.ralmevan.www.xfddy.activity.contact.ContactScreens;
import com.ralmevan.www.xfddy.activity.contact.ShowGovUsersActivity;
import com.ralmevan.www.xfddy.activity.contact.ShowGroupActivityCopy;
import com.ralmevan.www.xfddy.activity.contact.ShowNapListActivity;
import com.ralmevan.www.xfddy.activity.contact.ShowNapUsersActivity;
import com.ralmevan.www.xfddy.activity.contact.ShowExpUsersActivity;
import com.ralmevan.www.xfddy.activity.contact.ShowXfUsersActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job: each contacts tab lists its contacts from the stand-in server, and a group opens its members.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsTabsTest {

    @Before
    public void setUp() {
        ContactScreens.signIn();
    }

    /**
     * Adds the fragment with commitNow so its views exist as soon as this returns; they hang under
     * the activity's content view and can be found through the activity.
     */
    private FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /** Waits for the list to show a row containing the text and returns that row. */
    private View rowWith(RecyclerView list, String s) {
        // A one-slot array lets the lambda hand the row out, since a lambda cannot assign a local.
        // The first matching row in list order wins, and the assert fails, naming the text, if no
        // row shows up before the wait ends.
        View[] found = new View[1];
        assertTrue("no row with " + s, Wait.until(() -> {
            for (View row : rows(list)) if (text(row).contains(s)) { found[0] = row; return true; }
            return false;
        }));
        return found[0];
    }

    @Test
    public void govTabListsGroupsAndGroupOpensItsMembers() {
        FragmentActivity activity = host(new GovContactsFragment());
        RecyclerView list = activity.findViewById(R.id.recycler_gov);
        // A group row shows more than the name: its text holds an opening bracket.
        assertTrue(text(rowWith(list, "区应急管理局")).contains("("));
        rowWith(list, "区供水公司");

        rowWith(list, "区应急管理局").performClick();
        // Takes the intent the click recorded; a further call would return the next one started
        // after it.
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowGovUsersActivity.class.getName(), open.getComponent().getClassName());
        ShowGovUsersActivity members = Robolectric.buildActivity(ShowGovUsersActivity.class, open).setup().get();
        RecyclerView users = members.findViewById(R.id.recy_govusers);
        rowWith(users, "黄志强");
        rowWith(users, "吴敏");
        // Exactly two rows, so no member of another group leaks into this list.
        assertEquals(2, rows(users).size());
    }

    @Test
    public void expertTabListsGroupsAndGroupOpensItsMembers() {
        FragmentActivity activity = host(new ExpertContactsFragment());
        RecyclerView list = activity.findViewById(R.id.recycler_expert);
        rowWith(list, "建筑结构专家组");
        rowWith(list, "危化品处置专家组").performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        ShowExpUsersActivity members = Robolectric.buildActivity(ShowExpUsersActivity.class, open).setup().get();
        rowWith(members.findViewById(R.id.recy_expertusers), "冯教授");
    }

    @Test
    public void brigadeTabListsSubUnitsAndOneOpensItsMembers() {
        FragmentActivity activity = host(new XfContactsFragment());
        TextView org = activity.findViewById(R.id.tv_org_name);
        // getText gives a CharSequence, hence contentEquals rather than equals.
        assertTrue(Wait.until(() -> "城东消防大队".contentEquals(org.getText())));
        // Only the suffix is checked, so any member count passes.
        assertTrue(((TextView) activity.findViewById(R.id.tv_xf_count)).getText().toString().endsWith("位成员"));
        RecyclerView list = activity.findViewById(R.id.recycler_xf_contacts);
        rowWith(list, "城西消防中队");
        rowWith(list, "城东消防一中队").performClick();

        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowGroupActivityCopy.class.getName(), open.getComponent().getClassName());
        ShowGroupActivityCopy group = Robolectric.buildActivity(ShowGroupActivityCopy.class, open).setup().get();
        TextView count = group.findViewById(R.id.tv_xf_count);
        // Waits for the group screen to load before tapping its member row.
        assertTrue(Wait.until(() -> count.getText().toString().endsWith("位成员")));
        group.findViewById(R.id.ll_contact_group).performClick();
        Intent users = shadowOf(group).getNextStartedActivity();
        ShowXfUsersActivity members = Robolectric.buildActivity(ShowXfUsersActivity.class, users).setup().get();
        rowWith(members.findViewById(R.id.recy_xfusers), "李卫东");
    }

    @Test
    public void stationTabListsUnitsAndAStationOpensItsMembers() {
        FragmentActivity activity = host(new SingleContactsFragment());
        rowWith(activity.findViewById(R.id.recycler_station), "城西消防中队");
        rowWith(activity.findViewById(R.id.recycler_station), "城东消防一中队").performClick();

        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowNapListActivity.class.getName(), open.getComponent().getClassName());
        ShowNapListActivity stations = Robolectric.buildActivity(ShowNapListActivity.class, open).setup().get();
        RecyclerView list = stations.findViewById(R.id.recycler_station_list);
        rowWith(list, "星光商城微型消防站");
        rowWith(list, "东湖社区微型消防站").performClick();

        ShowNapUsersActivity members = Robolectric.buildActivity(ShowNapUsersActivity.class,
                shadowOf(stations).getNextStartedActivity()).setup().get();
        RecyclerView users = members.findViewById(R.id.recy_napusers);
        rowWith(users, "王小明");
        rowWith(users, "赵丽");
        assertEquals(2, rows(users).size());

        // without the call permission the duty phone asks for it; once granted it dials
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        members.findViewById(R.id.iv_zhiban_phone).performClick();
        // With the permission denied, the tap asks for it instead of calling, and Robolectric
        // records that request as a started activity with the request-permissions action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(members).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        members.findViewById(R.id.iv_zhiban_phone).performClick();
        // Once the permission is granted, the same tap starts the call intent.
        assertEquals(Intent.ACTION_CALL, shadowOf(members).getNextStartedActivity().getAction());
    }
}
