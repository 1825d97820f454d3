package com.telraren.quanwaixingqiu.testutil;

import com.telraren.quanwaixingqiu.backend.Backend;
import com.telraren.quanwaixingqiu.common.AppConfig;

import java.io.IOException;

/** Starts the backend replacement in process on a free port and points the app at it. */
public final class TestBackend {

    private TestBackend() {
    }

    /** Fresh state from seed.json; stop() it after the test. */
    public static Backend start() throws IOException {
        Backend backend = Backend.start(0);
        System.setProperty("qw.service.path", backend.baseUrl());
        AppConfig.initServerSpServices();
        return backend;
    }
}
