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

    /** The validation code the server last "sent by SMS" to the phone number. */
    public static String lastCode(String phoneNum) {
        return AccountApi.lastCode(start().store(), phoneNum);
    }
}
