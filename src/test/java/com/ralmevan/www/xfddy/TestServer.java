package com.ralmevan.www.xfddy;

import java.io.IOException;

import stubserver.AccountApi;
import stubserver.StubServer;

/**
 * Starts the back-end stand-in (stubs/server) in-process on a free port, once per class loader
 * (Robolectric loads tests in its sandbox), and points the app at it through the xfddy.server property.
 */
public final class TestServer {

    private static StubServer server;

    private TestServer() {
    }

    public static synchronized StubServer start() {
        enableClicks();
        if (server == null) {
            try {
                StubServer s = new StubServer();
                int port = s.start(0);
                server = s;
                System.setProperty("xfddy.server", "http://127.0.0.1:" + port);
            } catch (IOException e) {
                throw new IllegalStateException("stand-in server did not start", e);
            }
        }
        return server;
    }

    /**
     * ButterKnife ignores a click until the main looper has run after the previous one, through one static flag;
     * a test that ends between the two would leave every later test's clicks ignored, so each test starts with it on.
     */
    private static void enableClicks() {
        try {
            java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            f.setAccessible(true);
            f.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The validation code the server last "sent by SMS" to the phone number. */
    public static String lastCode(String phoneNum) {
        return AccountApi.lastCode(start().store(), phoneNum);
    }
}
