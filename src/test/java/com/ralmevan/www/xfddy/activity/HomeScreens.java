package com.ralmevan.www.xfddy.activity;

import android.support.v4.app.Fragment;

import com.ralmevan.www.xfddy.R;

/**
 * Test support: what the main screen's home tab shows.
 */
public final class HomeScreens {

    private HomeScreens() {
    }

    /** The role home page inside the home tab. */
    public static Fragment rolePage(MainNormalActivity main) {
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container);
        return home.getChildFragmentManager().findFragmentById(R.id.home_role_container);
    }
}
