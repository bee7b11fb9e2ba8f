/*
 * Tests the main screen after StartScreens logs in as different users: the tab bar swaps the
 * fragment in main_fragment_container, the home grid lists a user's functions, the home banner
 * opens a notice, and the linkage badge counts unread group messages. Each test logs in before
 * opening MainNormalActivity. shownTab clicks a tab and flushes the main looper before reading the
 * shown fragment. The badge test dispatches to a group and sends team messages through ImCloud,
 * then opens and closes the group to reset the count.
 */
package com.ralmevan.www.xfddy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListAdapter;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.netease.nimlib.sdk.ImCloud;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import com.google.gson.JsonObject;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.TestServer;
import com.ralmevan.www.xfddy.Wait;
import com.ralmevan.www.xfddy.fragment.homepage.ContactsFragment;
import com.ralmevan.www.xfddy.fragment.homepage.HomeFragment;
import com.ralmevan.www.xfddy.fragment.homepage.LinkageFragment;
import com.ralmevan.www.xfddy.fragment.homepage.UserCenterFragment;
import com.ralmevan.www.xfddy.html.WaterManager;
import com.ralmevan.www.xfddy.im.SessionHelper;
import com.ralmevan.www.xfddy.view.ScrollGridView;
import com.taobao.library.VerticalBannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The main screen: its four tabs, and the home page's function grid.
 */
@RunWith(RobolectricTestRunner.class)
public class MainNormalActivityTest {

    /**
     * Clicks the radio child at index, then idles the main looper so the fragment transaction
     * commits; without the idle the container would still hold the previous tab's fragment. Index
     * 0 is home, 1 linkage, 2 contacts and 3 user centre.
     */
    private static Fragment shownTab(MainNormalActivity main, int index) {
        RadioGroup tabs = main.findViewById(R.id.main_normal_radiogroup);
        tabs.getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container);
    }

    @Test
    public void eachTabOpens() {
        StartScreens.logIn("liwd", "xf123456");
        MainNormalActivity main = StartScreens.openMain();

        assertTrue(shownTab(main, 1) instanceof LinkageFragment);
        assertEquals("联动", StartScreens.text(main, R.id.fragment_base_title_tv));
        assertTrue(shownTab(main, 2) instanceof ContactsFragment);
        assertEquals("通讯录", StartScreens.text(main, R.id.fragment_base_title_tv));
        assertTrue(shownTab(main, 3) instanceof UserCenterFragment);
        assertEquals("李卫东", StartScreens.text(main, R.id.tv_username));
        assertEquals("城东消防一中队", StartScreens.text(main, R.id.tv_stationaddress));
        // Home is visited last, so this checks that switching back from another tab brings the
        // home fragment back with its role page.
        assertTrue(shownTab(main, 0) instanceof HomeFragment);
        assertEquals("首页", StartScreens.text(main, R.id.fragment_base_title_tv));
        assertNotNull(HomeScreens.rolePage(main));
    }

    @Test
    public void aCommanderWithSeveralRolesSeesTheCommanderCounts() {
        // U001's roles are changed in the server store to two comma-separated roles for the log-in
        // only; the finally puts back the single role even if log-in throws, so other tests see
        // the stored user unchanged.
        JsonObject commander = TestServer.start().store().user("U001");
        commander.addProperty("roleList", "brigade-command,nap-admin");
        try {
            StartScreens.logIn("zhangjg", "xf123456");
        } finally {
            commander.addProperty("roleList", "brigade-command");
        }
        // The main screen opens after the roles are restored, so the test relies on the roles
        // taken at log-in.
        TextView counts = StartScreens.openMain().findViewById(R.id.tv_fire_signinfo);
        // The counts text fills in from the back end, so the test waits for its prefix.
        assertTrue(Wait.until(() -> counts.getText().toString().startsWith("消防救援：")));
    }

    @Test
    public void theHomeGridListsTheUsersFunctionsAndAnItemOpensItsScreen() {
        // This account is expected to have exactly the two functions checked below, in that order.
        StartScreens.logIn("13700000201", "pub123456");
        MainNormalActivity main = StartScreens.openMain();
        ScrollGridView grid = main.findViewById(R.id.gridview_squadron);
        ListAdapter adapter = grid.getAdapter();
        List<Object> labels = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each grid item is a Map whose "text" key holds the label shown.
            labels.add(((Map<?, ?>) adapter.getItem(i)).get("text"));
        }
        assertEquals(List.of("水源管理", "危化品"), labels);

        // Position 0 is the first label, so the click is expected to open WaterManager; the null
        // view is passed straight to the click.
        grid.performItemClick(null, 0, 0);
        assertNotNull(StartScreens.started(WaterManager.class, 1000));
    }

    @Test
    public void aNoticeOpenedFromTheHomeBannerIsAskedForAsRead() {
        StartScreens.logIn("zhangjg", "xf123456");
        MainNormalActivity main = StartScreens.openMain();
        VerticalBannerView banner = main.findViewById(R.id.fire_banner);
        // The banner fills from the back end, so the test waits for a first child before clicking
        // it.
        assertTrue(Wait.until(() -> banner.getChildCount() > 0));
        banner.getChildAt(0).performClick();
        Intent open = StartScreens.started(MessageDetailActivity.class, 1000);
        // The banner passes "1" for hasReaded, and the detail screen carries it into the page URL
        // it loads.
        assertEquals("1", open.getStringExtra("hasReaded"));
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, open).setup().get();
        String url = shadowOf((WebView) detail.findViewById(R.id.webview_messagedetail)).getLastLoadedUrl();
        assertTrue(url, url.contains("hasReaded=1"));
    }

    @Test
    public void theLinkageBadgeCountsIncomingGroupMessagesAndDropsAfterTheGroupIsRead() {
        StartScreens.logIn("zhaoli", "nap123456");
        MainNormalActivity main = StartScreens.openMain();
        // Messages are only sent after the IM session belongs to U102, so they count as incoming
        // for this user.
        assertTrue(Wait.until(() -> "U102".equals(ImCloud.currentAccount())));
        String tid = DispatchScreens.dispatch("U001", 39.908823, 116.397470, "天安门", "N001", "");
        TextView badge = main.findViewById(R.id.tv_normal_count);
        ImCloud.send(new IMMessage("U001", tid, SessionTypeEnum.Team, MsgTypeEnum.text, "集合", null, ImCloud.now()));
        ImCloud.send(new IMMessage("U001", tid, SessionTypeEnum.Team, MsgTypeEnum.text, "出发", null, ImCloud.now()));
        // Two team messages from U001 make the badge visible with "2".
        assertTrue(Wait.until(() -> badge.getVisibility() == View.VISIBLE && "2".contentEquals(badge.getText())));

        Intent group = new Intent(RuntimeEnvironment.getApplication(), LinkageActivity.class)
                .putExtra("account", tid).putExtra("customization", SessionHelper.getTeamCustomization());
        // Opening the group and running it through to destroy marks it read, so the next message
        // makes the badge show "1", not "3".
        Robolectric.buildActivity(LinkageActivity.class, group).setup().pause().stop().destroy();
        ImCloud.send(new IMMessage("U001", tid, SessionTypeEnum.Team, MsgTypeEnum.text, "到场", null, ImCloud.now()));
        assertTrue(Wait.until(() -> "1".contentEquals(badge.getText())));
        DispatchScreens.confirmPending("U102");
    }
}
