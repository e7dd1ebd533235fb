package com.evradex.business;

import com.evradex.stubserver.StubServer;

/**
 * The app's Application for the tests and the start (robolectric.properties names it): it starts the
 * in-process replacement server before BaseApplication runs, so the settings that app classes read once
 * (api.base.url, file.base.url) already point at it.
 */
public class TestBaseApplication extends BaseApplication {
    static {
        StubServer.shared();
    }
}
