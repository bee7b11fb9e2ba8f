/*
 * Signs in through ContactScreens, builds the add-contact page and checks that the route its web
 * view last loaded ends with the signed-in user's id.
 */
package com.ralmevan.www.xfddy.html;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.ralmevan.www.xfddy.activity.contact.ContactScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: the add-contact page opens with the user's values.
 */
@RunWith(RobolectricTestRunner.class)
public class AddContactTest {

    @Before
    public void setUp() {
        ContactScreens.signIn();
    }

    @Test
    public void addContactPageOpensWithTheUsersId() {
        AddContact page = Robolectric.buildActivity(AddContact.class).setup().get();
        String url = shadowOf(page.getSafeWebView()).getLastLoadedUrl();
        // Only the route suffix is checked, so any base address passes.
        assertTrue(url, url.endsWith("/h5/index/#/addContact/U001"));
    }
}
