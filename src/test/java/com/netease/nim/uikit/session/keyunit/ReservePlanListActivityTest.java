/*
 * Signs in, opens the plan list for unit K001 and user U001, and waits until exactly one plan has
 * loaded. It checks that plan's title and clicks its row, then builds the detail screen from the
 * intent the click started and checks the URL its web view loaded.
 */
package com.netease.nim.uikit.session.keyunit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.netease.nim.uikit.R;
import com.ralmevan.www.xfddy.Wait;
import com.ralmevan.www.xfddy.activity.contact.ContactScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job (IM session side): a key unit's reserve plans are listed and a plan opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class ReservePlanListActivityTest {

    @Test
    public void listsThePlansAndOpensOne() {
        ContactScreens.signIn();
        Intent intent = new Intent().putExtra("unitId", "K001").putExtra("userId", "U001");
        ReservePlanListActivity list = Robolectric.buildActivity(ReservePlanListActivity.class, intent).setup().get();
        RecyclerView plans = (RecyclerView) list.findViewById(R.id.recycler_planlist);
        // Loading is asynchronous, so the test polls until the adapter holds one item rather than
        // reading the count at once.
        assertTrue(Wait.until(() -> plans.getAdapter().getItemCount() == 1));
        View row = ContactScreens.rows(plans).get(0);
        assertTrue(ContactScreens.text(row).contains("星光购物中心灭火救援预案"));

        row.performClick();
        // Robolectric records the started activity without launching it, so the intent is taken
        // here and the detail screen is built from it by hand.
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ReservePlanDetailActivity.class.getName(), next.getComponent().getClassName());
        ReservePlanDetailActivity detail = Robolectric.buildActivity(ReservePlanDetailActivity.class, next).setup().get();
        WebView page = (WebView) detail.findViewById(R.id.webview_plan);
        assertEquals("https://app.example/h5/index/#/plan/P001", shadowOf(page).getLastLoadedUrl());
    }
}
