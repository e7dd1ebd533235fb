package com.evradex.business;

import com.evradex.stubserver.StubServer;

/**
 * The replacement server for the tests and the start: one per JVM sandbox, on a free loopback port,
 * started before the app's BuildService reads {@code api.base.url}.
 */
public final class TestServer {
    private static StubServer server;

    private TestServer() {
    }

    public static synchronized StubServer get() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("api.base.url", server.baseUrl());
        }
        return server;
    }
}
