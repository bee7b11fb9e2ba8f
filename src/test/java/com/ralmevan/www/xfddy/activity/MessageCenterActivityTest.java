/*
 * Tests MessageCenterActivity's unread and read lists against notices put straight into the test
 * server's store. setUp signs in and inserts one notice with an empty readBy and one read by U001;
 * tearDown removes both by id. open() builds and lays out the screen so its RecyclerViews make
 * rows, row() polls until a titled row appears, and shows() checks once without waiting. The tests
 * check which list each notice lands in, that opening a notice moves it to the read list for good,
 * and that a confirmed delete records U001 in deletedBy.
 */
package com.ralmevan.www.xfddy.activity;

import static com.ralmevan.www.xfddy.activity.contact.ContactScreens.rows;
import static com.ralmevan.www.xfddy.activity.contact.ContactScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.TestServer;
import com.ralmevan.www.xfddy.Wait;
import com.ralmevan.www.xfddy.activity.contact.ContactScreens;
import com.ralmevan.www.xfddy.utils.HttpUtils.OkHttpClientManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;

import stubserver.Json;
import stubserver.Store;

/**
 * Jobs: the message centre lists the user's unread and read notices; opening an unread notice shows
 * it and marks it read; a notice is deleted after the user confirms.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {

    /**
     * Shared test-server store, used both to insert the fixtures and to check what the app wrote
     * back.
     */
    private Store store;
    private String unread;
    private String read;

    @Before
    public void setUp() {
        ContactScreens.signIn();
        store = TestServer.start().store();
        // Read state is per user: a notice counts as read for U001 only when its readBy array
        // holds "U001", so an empty array makes it unread.
        unread = notice("防汛值守安排", new com.google.gson.JsonArray());
        com.google.gson.JsonArray readBy = new com.google.gson.JsonArray();
        readBy.add("U001");
        read = notice("器材保养提醒", readBy);
    }

    @After
    public void tearDown() {
        // Both notices are removed after each test so the shared store carries none of them into
        // later tests.
        store.remove("notices", "noticeId", unread);
        store.remove("notices", "noticeId", read);
    }

    /**
     * Inserts under the key noticeId and returns the id created for it; the organisation, sender,
     * time and empty deletedBy are fixed, so only the title and reader list differ.
     */
    private String notice(String title, com.google.gson.JsonArray readBy) {
        return store.insert("notices", "noticeId", Json.obj("noticeTitle", title, "content", "按计划执行。", "type", "xf",
                "orgId", "F001", "orgName", "城东消防大队", "senderId", "U001", "noticeTime", "2019-05-01 09:00:00",
                "files", new com.google.gson.JsonArray(), "readBy", readBy, "deletedBy", new com.google.gson.JsonArray()));
    }

    private MessageCenterActivity open() {
        MessageCenterActivity a = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        // Measuring and laying out the decor view at 1080x1920 lets the RecyclerViews create child
        // rows; without it rows() would find none.
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return a;
    }

    /** Waits for the list to show a row with the title and returns it. */
    private static View row(RecyclerView list, String title) {
        // One-slot holder so the lambda can hand back the first row whose text contains title; if
        // Wait.until times out, the assertion names the missing row.
        View[] found = new View[1];
        assertTrue("no row " + title, Wait.until(() -> {
            for (View r : rows(list)) if (text(r).contains(title)) { found[0] = r; return true; }
            return false;
        }));
        return found[0];
    }

    /**
     * A single check with no waiting, used for absence once row() has already waited for the lists
     * to load.
     */
    private static boolean shows(RecyclerView list, String title) {
        for (View r : rows(list)) if (text(r).contains(title)) return true;
        return false;
    }

    @Test
    public void listsUnreadAndReadNotices() {
        MessageCenterActivity center = open();
        RecyclerView unreadList = center.findViewById(R.id.recycler_unread);
        RecyclerView readList = center.findViewById(R.id.recycler_read);
        // The unread row shows the notice's organisation name beside its title.
        assertTrue(text(row(unreadList, "防汛值守安排")).contains("城东消防大队"));
        row(readList, "器材保养提醒");
        assertFalse(shows(unreadList, "器材保养提醒"));
        assertFalse(shows(readList, "防汛值守安排"));
    }

    @Test
    public void openingANoticeMarksItRead() throws Exception {
        MessageCenterActivity center = open();
        RecyclerView unreadList = center.findViewById(R.id.recycler_unread);
        View item = row(unreadList, "防汛值守安排");
        // The count is taken before the click; right after it the unread list is one shorter, so
        // the row is removed on click without waiting for the server.
        int count = unreadList.getAdapter().getItemCount();
        item.findViewById(R.id.rl_unmessage).performClick();
        Intent open = shadowOf(center).getNextStartedActivity();
        assertEquals(MessageDetailActivity.class.getName(), open.getComponent().getClassName());
        // The notice was unread, so "0" is passed on to the detail screen.
        assertEquals("0", open.getStringExtra("hasReaded"));
        assertEquals(count - 1, unreadList.getAdapter().getItemCount());

        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, open).setup().get();
        String url = shadowOf((android.webkit.WebView) detail.findViewById(R.id.webview_messagedetail)).getLastLoadedUrl();
        // The detail page URL must name the view endpoint, this notice's id and the signed-in
        // user.
        assertTrue(url, url.contains("/app/notice/view?") && url.contains("noticeId=" + unread) && url.contains("userId=U001"));
        // The web view loads the page from the back end, as on a phone.
        try (InputStream in = new URL(OkHttpClientManager.serverUrl(url)).openStream()) {
            // The page is fetched with java.net.URL from the address serverUrl gives, and it must
            // contain the notice's content.
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("按计划执行。"));
        }

        // A new activity loads the lists again from the server, so this shows that the read state
        // was stored, not only changed on screen.
        MessageCenterActivity again = open();
        row(again.findViewById(R.id.recycler_read), "防汛值守安排");
        assertFalse(shows(again.findViewById(R.id.recycler_unread), "防汛值守安排"));
    }

    @Test
    public void deletesANoticeAfterConfirming() {
        MessageCenterActivity center = open();
        RecyclerView unreadList = center.findViewById(R.id.recycler_unread);
        row(unreadList, "防汛值守安排").findViewById(R.id.iv_del_message).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The latest dialog is the delete confirmation, and its positive button confirms.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(Wait.until(() -> !shows(unreadList, "防汛值守安排")));
        // The server keeps the notice and records the delete per user by adding U001 to deletedBy.
        assertTrue(store.find("notices", "noticeId", unread).getAsJsonArray("deletedBy").toString().contains("U001"));

        MessageCenterActivity again = open();
        // Waits for any unread row showing the organisation name, so the list has loaded before
        // the absence check; this relies on the store holding another unread notice of that
        // organisation.
        row(again.findViewById(R.id.recycler_unread), "城东消防大队");
        assertFalse(shows(again.findViewById(R.id.recycler_unread), "防汛值守安排"));
    }
}
