/*
 * Signs in, fixes the device location, then builds each unit page with its intent extras. Each
 * check confirms that the route the page's web view loaded ends with the user's id followed by
 * either the coordinates or the extras in order.
 */
package com.ralmevan.www.xfddy.html;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ralmevan.www.xfddy.activity.contact.ContactScreens;
import com.ralmevan.www.xfddy.activity.BaseWebviewActivity;
import com.ralmevan.www.xfddy.utils.LocationManagerUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job: the add-unit, edit-unit, drill and count pages open with the user's and the unit's values.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyUnitPagesTest {

    @Before
    public void setUp() {
        ContactScreens.signIn();
        LocationManagerUtils.getInstance(RuntimeEnvironment.getApplication());
        LocationManagerUtils.locationInfo.setLat(39.9088);
        LocationManagerUtils.locationInfo.setLng(116.3975);
    }

    @Test
    public void pagesOpenWithTheUsersAndUnitsValues() {
        assertTrue(url(AddUnit.class, new Intent()).endsWith("#/register/U001/39.9088/116.3975"));
        assertTrue(url(EditUnit.class, new Intent().putExtra("unitId", "K001")).endsWith("#/regdetail/U001/K001"));
        // The extras follow the user id in route order, unit id first, and the name appears in the
        // URL as plain text.
        assertTrue(url(AddDrill.class, new Intent().putExtra("unitId", "K001").putExtra("orgName", "星光购物中心"))
                .endsWith("#/drill/U001/K001/星光购物中心"));
        assertTrue(url(DrillDetail.class, new Intent().putExtra("id", "P001").putExtra("unitName", "星光购物中心"))
                .endsWith("#/detail/U001/P001/星光购物中心"));
        assertTrue(url(Count.class, new Intent()).endsWith("#/unitcount/U001"));
    }

    private static String url(Class<? extends BaseWebviewActivity> page, Intent intent) {
        Activity a = Robolectric.buildActivity(page, intent).setup().get();
        // The page is built from the intent so its extras reach it before the URL is formed; the
        // last loaded URL is read from the web view's shadow.
        return shadowOf(((BaseWebviewActivity) a).getSafeWebView()).getLastLoadedUrl();
    }
}
