/*
 * Robolectric tests of ContactSearchActivity. Queries submitted through its SearchView must fill
 * the result list with exactly the matching people. Clearing the query, or submitting an empty
 * one, must leave the list with no items.
 */
package com.ralmevan.www.xfddy.activity.contact;

import static com.ralmevan.www.xfddy.activity.contact.ContactScreens.rows;
import static com.ralmevan.www.xfddy.activity.contact.ContactScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.SearchView;

import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job: a search by name or phone finds the matching people; an empty search is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactSearchActivityTest {

    /**
     * Built anew before each test, together with its result list.
     */
    private ContactSearchActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        ContactScreens.signIn();
        activity = Robolectric.buildActivity(ContactSearchActivity.class).setup().get();
        list = activity.findViewById(R.id.recycler_search);
    }

    @Test
    public void searchByNameOrPhoneFindsTheMatchingPeople() {
        SearchView search = activity.findViewById(R.id.search_contact);
        // Passing true submits the query, which runs the activity's onQueryTextSubmit just as the
        // keyboard's search key would.
        search.setQuery("赵丽", true);
        assertTrue(Wait.until(() -> text(list).contains("赵丽")));
        // Exactly one row proves the name matched a single person.
        assertEquals(1, rows(list).size());

        // A phone number search finds a person by number, not only by name.
        search.setQuery("13600000003", true);
        assertTrue(Wait.until(() -> text(list).contains("郑海")));
        assertEquals(1, rows(list).size());

        search.setQuery("", false);
        // Clearing without submitting still empties the adapter, so the list reacts to text
        // changes as well as to submits.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void emptySearchIsRefused() {
        // Calling the handler directly with an empty query checks the refusal toast at once, with
        // no request made.
        activity.onQueryTextSubmit("");
        assertEquals("搜索信息不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
