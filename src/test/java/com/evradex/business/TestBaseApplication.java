package com.evradex.business;

import com.evradex.stubserver.StubServer;

import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The app's Application for the tests and the start (robolectric.properties names it): it starts the
 * in-process replacement server before BaseApplication runs, so the settings that app classes read once
 * (api.base.url, file.base.url) already point at it.
 */
public class TestBaseApplication extends BaseApplication {
    static {
        StubServer.shared();
    }

    @Override
    public void onCreate() {
        // ButterKnife's @OnClick ignores clicks until a main-looper post re-enables them; a test that
        // ended right after such a click dropped that post, which would swallow the next test's clicks.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        super.onCreate();
    }
}
