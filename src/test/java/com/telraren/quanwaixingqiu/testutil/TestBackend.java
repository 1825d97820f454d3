package com.telraren.quanwaixingqiu.testutil;

import butterknife.internal.DebouncingOnClickListener;

import com.telraren.quanwaixingqiu.backend.Backend;
import com.telraren.quanwaixingqiu.common.AppConfig;

import java.io.IOException;
import java.lang.reflect.Field;

/** Starts the backend replacement in process on a free port and points the app at it. */
public final class TestBackend {

    private TestBackend() {
    }

    /** Fresh state from seed.json; stop() it after the test. */
    public static Backend start() throws IOException {
        enableButterKnifeClicks();
        Backend backend = Backend.start(0);
        System.setProperty("qw.service.path", backend.baseUrl());
        AppConfig.initServerSpServices();
        return backend;
    }

    /**
     * A ButterKnife click turns clicks off until its post to the main looper runs; a test that ends
     * before that (the looper is reset between tests) would leave every later @OnClick dead.
     */
    private static void enableButterKnifeClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
