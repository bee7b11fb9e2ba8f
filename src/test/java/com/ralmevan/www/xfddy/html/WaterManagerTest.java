/*
 * Sets the user and the device location directly, with no server, then builds the water management
 * page and checks the URL its web view loaded.
 */
package com.ralmevan.www.xfddy.html;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.ralmevan.www.xfddy.entity.User;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.utils.LocationManagerUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job: the water management page (home grid's "水源管理") opens with the user's id and position.
 */
@RunWith(RobolectricTestRunner.class)
public class WaterManagerTest {

    @Test
    public void waterPageOpensWithTheUsersIdAndPosition() {
        User user = new User();
        user.setUserId("U001");
        MyApplication.user = user;
        LocationManagerUtils.getInstance(RuntimeEnvironment.getApplication());
        // The coordinates appear in the route exactly as set, with no padded zeros.
        LocationManagerUtils.locationInfo.setLat(39.904);
        LocationManagerUtils.locationInfo.setLng(116.3995);

        WaterManager page = Robolectric.buildActivity(WaterManager.class).setup().get();
        String url = shadowOf(page.getSafeWebView()).getLastLoadedUrl();
        // The whole URL is compared, so the base address is checked as well as the route.
        assertEquals("https://app.example/h5/index/#/waterShow/U001/39.904/116.3995", url);
    }
}
