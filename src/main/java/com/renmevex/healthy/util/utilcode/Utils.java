package com.renmevex.healthy.util.utilcode;

import android.app.Application;

/**
 * Holds the application for the helpers in this package; MyApplication calls init first thing.
 */
public final class Utils {

    private static Application app;

    private Utils() {
    }

    public static void init(Application application) {
        // A later call replaces the held application.
        app = application;
    }

    public static Application getApp() {
        // Throwing here instead of returning null makes a call made before init show its cause at
        // once.
        if (app == null) {
            throw new IllegalStateException("Utils.init(Application) was not called");
        }
        return app;
    }
}
