package com.ralmevan.www.xfddy.activity.stationmanager;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralmevan.www.xfddy.TestServer;
import com.ralmevan.www.xfddy.entity.User;
import com.ralmevan.www.xfddy.manager.MyApplication;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

/**
 * Test support for the station, equipment, power and member screens: a seeded user signed in, the
 * rows a list lays out, the texts a view shows, and a direct call to the stand-in server.
 */
public final class StationScreens {

    private StationScreens() {
    }

    /** Starts the stand-in server and signs in the seeded user with the given rights. */
    public static void signIn(String userId, String... funcs) {
        TestServer.start();
        User user = new User();
        user.setUserId(userId);
        user.setFuncList(new ArrayList<>(Arrays.asList(funcs)));
        MyApplication.user = user;
    }

    /**
     * Taps a view the way a user does, one tap at a time: ButterKnife's click listeners ignore a
     * tap until the main looper has run after the previous one.
     */
    public static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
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

    /** The first row that shows the text, or null. */
    public static View row(RecyclerView list, String shown) {
        for (View r : rows(list)) if (text(r).contains(shown)) return r;
        return null;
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

    /** A GET to the stand-in server, answered as JSON. */
    public static JsonObject get(String pathAndQuery) throws Exception {
        try (InputStream in = new URL(System.getProperty("xfddy.server") + pathAndQuery).openStream();
             Scanner s = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A")) {
            return JsonParser.parseString(s.hasNext() ? s.next() : "").getAsJsonObject();
        }
    }
}
