/*
 * Tests the notice screen against the in-process server. setUp signs in through ContactScreens,
 * takes the server's store and builds the activity. Each test fills the fields, clicks submit,
 * then checks the toast and the stored notices. The server outlives a single test, so tearDown
 * deletes the notice by its title.
 */
package com.ralmevan.www.xfddy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.RadioButton;

import com.google.gson.JsonObject;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.TestServer;
import com.ralmevan.www.xfddy.Wait;
import com.ralmevan.www.xfddy.activity.contact.ContactScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

/**
 * Job: a notice is sent to the user's own unit; without its text it is refused before sending.
 */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementActivityTest {

    /**
     * The title is both typed into the form and used as the key to find and delete the stored
     * notice.
     */
    private static final String TITLE = "关于春节期间加强值班的通知";
    private Store store;
    private AnnouncementActivity activity;

    @Before
    public void setUp() {
        ContactScreens.signIn();
        store = TestServer.start().store();
        activity = Robolectric.buildActivity(AnnouncementActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Runs after the refused case too, where there is nothing to remove.
        store.remove("notices", "noticeTitle", TITLE);
    }

    @Test
    public void sendsANoticeToTheOwnUnit() {
        // The radio button shows the signed-in user's own unit.
        assertEquals("城东消防大队", ((RadioButton) activity.findViewById(R.id.java)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_notice_title)).setText(TITLE);
        ((EditText) activity.findViewById(R.id.et_notice_content)).setText("各中队落实24小时值班。");
        activity.findViewById(R.id.btn_submit_notice).performClick();
        // The send is asynchronous, so the success toast is polled for up to 10 s.
        assertTrue(Wait.until(() -> "通知发送成功".equals(ShadowToast.getTextOfLatestToast())));
        JsonObject sent = store.find("notices", "noticeTitle", TITLE);
        assertEquals("各中队落实24小时值班。", sent.get("content").getAsString());
        assertEquals("xf", sent.get("type").getAsString());
        // After a successful send the title field is cleared.
        assertEquals("", ((EditText) activity.findViewById(R.id.et_notice_title)).getText().toString());
    }

    @Test
    public void noticeWithoutTextIsRefused() {
        ((EditText) activity.findViewById(R.id.et_notice_title)).setText(TITLE);
        activity.findViewById(R.id.btn_submit_notice).performClick();
        // Checked straight after the click, with no wait: the refusal toast comes before any
        // request.
        assertEquals("请填入通知内容", ShadowToast.getTextOfLatestToast());
        // Gives 300 ms of looper turns so a request sent despite the refusal would have time to
        // reach the store before the check.
        Wait.until(() -> false, 300);
        assertNull(store.find("notices", "noticeTitle", TITLE));
    }
}
