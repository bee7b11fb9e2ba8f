/*
 * Exercises HttpRequestManager against TestServer. Each request is given a Result callback, and
 * await() waits through Wait.until until onDone has set its code. login() first asks for a
 * validation code for a fixed phone number, takes the code TestServer.lastCode gives for it, and
 * logs in with that code or a different one. Outcomes are checked through the flag, the exception
 * and the user kept in MyApplication.user. A third test points the client at a closed local port.
 */
package com.ralmevan.www.xfddy.utils.HttpUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ralmevan.www.xfddy.TestServer;
import com.ralmevan.www.xfddy.Wait;
import com.ralmevan.www.xfddy.entity.User;
import com.ralmevan.www.xfddy.manager.MyApplication;
import com.ralmevan.www.xfddy.manager.SFChatException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The HTTP layer against the back-end stand-in: a validation code is issued for a seeded phone number and
 * logs the user in; a wrong code is refused with the server's message; a server that can't be reached is
 * reported as a failure.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestManagerTest {

    private static final String PHONE = "13900000101";

    /** The outcome of one request: its flag and what came with it. */
    static class Result implements HttpRequestResultManager {
        /**
         * Stays null until onDone runs, which is how await() tells the request has finished.
         */
        Integer code;
        Exception e;

        @Override
        public void onStart() {
        }

        @Override
        public void onProgress(int value) {
        }

        @Override
        public void onDone(int code, Exception e) {
            this.code = code;
            this.e = e;
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() {
        TestServer.start();
    }

    private Result await(Result r) {
        // If the condition is still false when Wait.until gives up, the test fails here instead of
        // later reading a null code.
        assertTrue("no reply from the stand-in server", Wait.until(() -> r.code != null));
        return r;
    }

    /** Asks for a code, then logs in with the code the server sent (right) or another one. */
    private Result login(boolean right) {
        Result got = await(request(r -> new HttpRequestManager().getValidCode(PHONE, 1, r)));
        assertEquals(HttpRequestManager.DONEFLAG_SUCCESS, (int) got.code);
        String sent = TestServer.lastCode(PHONE);
        User user = new User();
        user.setPhoneNum(PHONE);
        // The wrong code always differs from the sent one: if the server sent 000000 the test uses
        // 111111, otherwise 000000.
        user.setValidCode(right ? sent : "000000".equals(sent) ? "111111" : "000000");
        return await(request(r -> new HttpRequestManager().login(context, user, r)));
    }

    /**
     * Creates the Result first so the lambda can hand it to the request and the caller keeps it to
     * wait on.
     */
    private static Result request(java.util.function.Consumer<Result> send) {
        Result r = new Result();
        send.accept(r);
        return r;
    }

    @Test
    public void codeFromServerLogsIn() {
        Result done = login(true);

        assertEquals(HttpRequestManager.DONEFLAG_SUCCESS, (int) done.code);
        assertNull(done.e);
        assertEquals("U101", MyApplication.user.getUserId());
        assertEquals("nap", MyApplication.user.getUserType());
        assertEquals("东湖社区微型消防站", MyApplication.user.getOrgName());
        assertTrue(MyApplication.user.getFuncList().contains("RES_APP_SIGN"));
    }

    @Test
    public void wrongCodeIsRefusedWithServerMessage() {
        Result done = login(false);

        assertEquals(HttpRequestManager.DONEFLAG_FAILED, (int) done.code);
        assertNotNull(done.e);
        assertEquals("验证码错误", ((SFChatException) done.e).getDetailMessage());
    }

    @Test
    public void unreachableServerIsReportedAsFailure() throws Exception {
        String server = System.getProperty(OkHttpClientManager.SERVER_PROPERTY);
        int closedPort;
        // Port 0 makes the system pick a free port; closing the socket when the try ends leaves a
        // port with nothing listening.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty(OkHttpClientManager.SERVER_PROPERTY, "http://127.0.0.1:" + closedPort);
        try {
            Result done = await(request(r -> new HttpRequestManager().getHomeNews("U101", r)));

            assertEquals(HttpRequestManager.DONEFLAG_FAILED, (int) done.code);
        } finally {
            // Restores the saved address so later tests reach TestServer again; System.setProperty
            // throws on a null value, so the property must have been set before this test.
            System.setProperty(OkHttpClientManager.SERVER_PROPERTY, server);
        }
    }
}
