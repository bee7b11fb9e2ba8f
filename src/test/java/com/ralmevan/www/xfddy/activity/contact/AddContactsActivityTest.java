/*
 * Robolectric tests of AddContactsActivity. Each test signs in the seeded user U001, builds the
 * form and fills name, phone and company. One test picks a group and saves, then looks up the
 * server's stored record by phone. The other saves without a group and expects a toast and an open
 * form.
 */
package com.ralmevan.www.xfddy.activity.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.TestServer;
import com.ralmevan.www.xfddy.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The add-contact form: a contact saved into a chosen group is kept by the server; no group chosen
 * is refused as the form checks.
 */
@RunWith(RobolectricTestRunner.class)
public class AddContactsActivityTest {

    /**
     * Built and filled anew for each test, so the group choice is the only input that differs
     * between the tests.
     */
    private AddContactsActivity form;

    @Before
    public void setUp() {
        // Signing in first sets MyApplication.user to U001, and that is the creatorId the saved
        // record is expected to carry.
        ContactScreens.signIn();
        form = Robolectric.buildActivity(AddContactsActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.et_contactname)).setText("新专家");
        ((EditText) form.findViewById(R.id.et_contactphone)).setText("13500000077");
        ((EditText) form.findViewById(R.id.et_contactcompany)).setText("消防技术专家组");
    }

    @Test
    public void savedContactIsKeptInTheChosenGroup() {
        form.findViewById(R.id.rl_group).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The handler is called directly with null parent and view, so it must work from the
        // position alone; position 1 is the group labelled as experts.
        form.onItemClick(null, null, 1, 1);
        assertEquals("专家", ((TextView) form.findViewById(R.id.tv_groupname)).getText().toString());
        form.findViewById(R.id.btn_savecontact).performClick();
        // The form finishes only once the save has been answered, so the server's store is checked
        // only after that.
        assertTrue(Wait.until(form::isFinishing));
        JsonObject kept = TestServer.start().store().find("contacts", "phoneNumber", "13500000077");
        assertNotNull(kept);
        assertEquals("expert", kept.get("type").getAsString());
        assertEquals("U001", kept.get("creatorId").getAsString());
    }

    @Test
    public void saveWithoutGroupIsRefused() {
        // With no group chosen the form refuses before sending anything.
        form.findViewById(R.id.btn_savecontact).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择你要添加的群组", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }
}
