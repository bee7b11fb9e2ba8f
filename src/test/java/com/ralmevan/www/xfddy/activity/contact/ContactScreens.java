package com.ralmevan.www.xfddy.activity.contact;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralmevan.www.xfddy.TestServer;
import com.ralmevan.www.xfddy.entity.User;
import com.ralmevan.www.xfddy.manager.MyApplication;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Test support for the contact screens: the seeded brigade commander as the signed-in user, the
 * rows a list lays out, and the texts a view shows.
 */
public final class ContactScreens {

    private ContactScreens() {
    }

    /** Starts the stand-in server and signs in the seeded user U001 (城东消防大队), who let the app call. */
    public static void signIn() {
        TestServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        User user = new User();
        user.setUserId("U001");
        user.setOrgName("城东消防大队");
        MyApplication.user = user;
    }

    /** Lays the list out on a phone-sized area and returns its row views. */
    public static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(list.getChildAt(i));
        return out;
    }

    /** All texts shown in a view and its children, joined. */
    public static String text(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }
}
