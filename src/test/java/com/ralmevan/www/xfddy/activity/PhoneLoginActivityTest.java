/*
 * Robolectric tests that drive PhoneLoginActivity through its two login modes by typing into its
 * fields and clicking its buttons, then checking the toast shown, the screen started next,
 * MyApplication.user and the stored user info. A fresh activity is built before each test, after
 * StartScreens.prepare has started the test server and granted permissions. The same two EditTexts
 * serve both modes: phone number and SMS code, or, after the mode switch, account and password.
 * The account test writes stale local values and removes the server remark, and restores that
 * remark in a finally block so later tests see the seeded data unchanged.
 */
package com.ralmevan.www.xfddy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonElement;
import com.ralmevan.www.xfddy.R;
import com.ralmevan.www.xfddy.TestServer;
import com.ralmevan.www.xfddy.entity.User;
import com.ralmevan.www.xfddy.fragment.rolelist.FireControlFragment;
import com.ralmevan.www.xfddy.fragment.rolelist.SiteFragment;
import com.ralmevan.www.xfddy.manager.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Logging in: by phone number and SMS code, or by PC account and password.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginActivityTest {

    /**
     * Rebuilt before every test, so no typed text or mode switch carries over from one test to the
     * next.
     */
    private PhoneLoginActivity login;

    @Before
    public void setUp() {
        // Must come before building the activity, so the server is up and permissions are granted
        // when setup() runs the lifecycle through resume.
        StartScreens.prepare();
        login = Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
    }

    /**
     * Throws ClassCastException if the id is not an EditText, and NullPointerException if the
     * current layout lacks it.
     */
    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    @Test
    public void phoneAndCodeLoginOpensTheMainScreenWithTheStationHomePage() {
        type(R.id.xfproject_login_phonenum, "13900000101");
        login.findViewById(R.id.xfproject_login_btn_getcode).performClick();
        assertTrue(StartScreens.toastShows("验证码已发送"));
        // The code is only read back after the get-code click, because the server has issued no
        // code for this number before then.
        type(R.id.xfproject_regsit_veritifycode, TestServer.lastCode("13900000101"));
        login.findViewById(R.id.xfproject_login_btn).performClick();

        // Polls in 200 ms steps of looper time for up to 10 s; null means the main screen was
        // never requested.
        assertNotNull(StartScreens.started(MainNormalActivity.class, 10000));
        assertTrue(login.isFinishing());
        assertEquals("王小明", MyApplication.user.getUsername());
        // Robolectric records the start intent but launches nothing, so the main screen is built
        // here to reach its role page.
        MainNormalActivity main = StartScreens.openMain();
        assertTrue(HomeScreens.rolePage(main) instanceof SiteFragment);
    }

    @Test
    public void anEmptyShortUnknownPhoneOrAWrongCodeIsRefused() {
        // The three refusals run in this order, and each one waits for its own distinct toast,
        // because toastShows compares only the latest toast.
        login.findViewById(R.id.xfproject_login_btn_getcode).performClick();
        assertTrue(StartScreens.toastShows("请填写手机号"));
        type(R.id.xfproject_login_phonenum, "1390000");
        login.findViewById(R.id.xfproject_login_btn_getcode).performClick();
        assertTrue(StartScreens.toastShows("请输入正确的手机号"));
        type(R.id.xfproject_login_phonenum, "13912345678");
        login.findViewById(R.id.xfproject_login_btn_getcode).performClick();
        assertTrue(StartScreens.toastShows("该手机号未注册，请联系管理员"));

        // This number never asks for a code, so the first login click must be refused before any
        // code check happens.
        type(R.id.xfproject_login_phonenum, "13900000102");
        login.findViewById(R.id.xfproject_login_btn).performClick();
        assertTrue(StartScreens.toastShows("请先获取验证码"));
        type(R.id.xfproject_regsit_veritifycode, "000000x");
        login.findViewById(R.id.xfproject_login_btn).performClick();
        assertTrue(StartScreens.toastShows("验证码错误"));
        // After every refusal the screen is still open.
        assertTrue(!login.isFinishing());
    }

    @Test
    public void accountAndPasswordLoginChecksItsFieldsAndOpensTheMainScreen() {
        // The mode link relabels the first field as an account field and turns its own text into
        // the way back to phone login.
        login.findViewById(R.id.tv_login_pc).performClick();
        assertEquals("账户", StartScreens.text(login, R.id.tv_account));
        assertEquals("用手机号登录", StartScreens.text(login, R.id.tv_login_pc));

        login.findViewById(R.id.xfproject_login_btn).performClick();
        assertTrue(StartScreens.toastShows("请填写账号"));
        type(R.id.xfproject_login_phonenum, "zhangjg");
        login.findViewById(R.id.xfproject_login_btn).performClick();
        assertTrue(StartScreens.toastShows("请填写密码"));
        type(R.id.xfproject_regsit_veritifycode, "wrong");
        login.findViewById(R.id.xfproject_login_btn).performClick();
        assertTrue(StartScreens.toastShows("账号或密码错误"));

        // The stale organisation and remark are saved locally, so the assertions below show that
        // the login replaces them with the server's values.
        MyApplication.user.setOrgId("N001"); // an earlier login's organisation
        MyApplication.user.setRemark("上次登录的备注"); // and its stored remark; this user has none on the server
        User.mWriteUserInfo(login);
        // The removed element is kept so the finally block can put it back even if the login
        // assertion fails.
        JsonElement remark = TestServer.start().store().user("U001").remove("remark");
        try {
            type(R.id.xfproject_regsit_veritifycode, "xf123456");
            login.findViewById(R.id.xfproject_login_btn).performClick();
            assertNotNull(StartScreens.started(MainNormalActivity.class, 10000));
        } finally {
            TestServer.start().store().user("U001").add("remark", remark);
        }
        // The organisation now comes from the server, and with no remark there the stored remark
        // ends up empty rather than stale.
        assertEquals("F001", MyApplication.user.getOrgId());
        assertEquals("", User.mReadUserInfo(login).getRemark());
        assertTrue(HomeScreens.rolePage(StartScreens.openMain()) instanceof FireControlFragment);
    }
}
