/*
 * Drives the app under Robolectric from the splash screen through phone login to each tab of the
 * main screen, and prints what every screen shows. StartScreens.prepare runs first. Each later
 * screen is built from the intent StartScreens.started returns for it, so the extras one screen
 * passes reach the next. The login needs the code the server stored for the number, which is read
 * only after the get-code toast shows that the reply has arrived. show lays a view tree out at
 * phone size, and collect walks it depth-first, gathering the visible text of the screen.
 */
package com.ralmevan.www.xfddy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralmevan.www.xfddy.activity.MainNormalActivity;
import com.ralmevan.www.xfddy.activity.PhoneLoginActivity;
import com.ralmevan.www.xfddy.activity.SplashActivity;
import com.ralmevan.www.xfddy.activity.StartScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as a user opens it, with Robolectric as the Android host and the back-end
 * stand-in (stubs/server) in-process: the splash screen, the login screen, a code for a seeded
 * phone number, the login, the main screen and its four tabs. Prints what each screen shows.
 * Not part of the test run (its name is no test name); run it with
 * mvn -B -q test -Dtest=StartApp [-Dstart.phone=13900000101]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        StartScreens.prepare();
        // Passing -Dstart.phone replaces this default number.
        String phone = System.getProperty("start.phone", "13800000001");

        // The Activity overload of show runs the main looper for 1.5 s first, so work the splash
        // posts has run before its text is read.
        show("启动页 SplashActivity", Robolectric.buildActivity(SplashActivity.class).setup().get());
        Intent toLogin = StartScreens.started(PhoneLoginActivity.class, 5000);
        PhoneLoginActivity login = Robolectric.buildActivity(PhoneLoginActivity.class, toLogin).setup().get();
        show("登录页 PhoneLoginActivity", login);

        ((EditText) login.findViewById(R.id.xfproject_login_phonenum)).setText(phone);
        login.findViewById(R.id.xfproject_login_btn_getcode).performClick();
        // the server keeps the code before it answers: wait for the answer's toast
        Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);
        // Runs whatever the reply posted after its toast, so the screen is settled before the code
        // is typed in.
        idle();
        String code = TestServer.lastCode(phone);
        System.out.println("> 输入手机号 " + phone + "，获取验证码: " + ShadowToast.getTextOfLatestToast() + "，短信验证码 " + code);
        ((EditText) login.findViewById(R.id.xfproject_regsit_veritifycode)).setText(code);
        login.findViewById(R.id.xfproject_login_btn).performClick();
        System.out.println("> 点击登录");

        // A null intent means the main screen was not started, so the latest toast is printed as
        // the reason and the run stops.
        Intent toMain = StartScreens.started(MainNormalActivity.class, 10000);
        if (toMain == null) {
            System.out.println("登录失败: " + ShadowToast.getTextOfLatestToast());
            return;
        }
        MainNormalActivity main = Robolectric.buildActivity(MainNormalActivity.class, toMain).setup().get();
        RadioGroup tabs = main.findViewById(R.id.main_normal_radiogroup);
        // For each tab, the tab is clicked and its loads get time to arrive. Only the fragment
        // container is printed, not the whole window.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).performClick();
            // The condition is never true, so this always turns the looper every 20 ms for the
            // full 1500 ms and then returns false.
            Wait.until(() -> false, 1500);
            show("主界面 MainNormalActivity — " + ((TextView) tabs.getChildAt(i)).getText() + " 标签",
                    main.findViewById(R.id.main_fragment_container));
        }
    }

    private static void idle() {
        // Runs the tasks already queued on the main looper, without waiting for replies still on
        // other threads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void show(String title, Activity activity) {
        Wait.until(() -> false, 1500);
        show(title, activity.getWindow().getDecorView());
    }

    /** Prints the texts the screen shows, in screen order, and the items of its lists and grids. */
    private static void show(String title, View root) {
        // Measuring and laying out at a fixed 1080x1920 gives the views a size, so lists that
        // create their rows on layout have children to read.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        System.out.println();
        System.out.println("==== " + title);
        List<String> lines = new ArrayList<>();
        collect(root, lines);
        for (String line : lines) {
            System.out.println("  " + line);
        }
        // Nothing visible had text.
        if (lines.isEmpty()) {
            System.out.println("  (只有启动背景，没有文字)");
        }
    }

    private static void collect(View view, List<String> lines) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Adapter rows are read through the adapter, each built fresh with getView(i, null,
        // parent). One row's texts are joined by spaces and rows are joined by " | ". For example,
        // two rows holding "A B" and "C" give "[列表 2 项] A B | C". A null adapter gives count 0.
        if (view instanceof AdapterView) {
            Adapter adapter = ((AdapterView<?>) view).getAdapter();
            int count = adapter == null ? 0 : adapter.getCount();
            List<String> items = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                List<String> texts = new ArrayList<>();
                collect(adapter.getView(i, null, (ViewGroup) view), texts);
                items.add(String.join(" ", texts));
            }
            lines.add("[列表 " + count + " 项] " + String.join(" | ", items));
            // The return keeps the adapter view's own children from being collected a second time.
            return;
        }
        if (view instanceof EditText) {
            EditText edit = (EditText) view;
            // EditText is tested before TextView because it is a subclass. Typed text is shown if
            // present, otherwise the hint in parentheses.
            lines.add("[输入框] " + (edit.getText().length() > 0 ? edit.getText() : "(" + edit.getHint() + ")"));
        } else if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Text that is blank after trimming adds no line.
            if (text != null && text.toString().trim().length() > 0) {
                lines.add(text.toString().trim());
            }
        }
        // Children are visited in index order, each subtree fully before the next sibling.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), lines);
            }
        }
    }
}
