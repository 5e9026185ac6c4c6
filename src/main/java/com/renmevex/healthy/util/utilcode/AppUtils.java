package com.renmevex.healthy.util.utilcode;

import android.app.Application;
import android.content.pm.PackageManager;

/**
 * Facts about the app's own package.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /**
     * The installed versionCode, or -1 if the package manager does not know the app.
     */
    @SuppressWarnings("deprecation")
    public static int getAppVersionCode() {
        Application app = Utils.getApp();
        try {
            // Throws through Utils.getApp if Utils.init has not run yet.
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // -1 marks a failed lookup, so callers comparing version codes can tell it apart.
            return -1;
        }
    }
}
