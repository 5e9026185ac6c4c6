/*
 * Shows short toasts from any thread: on the main thread it shows at once, elsewhere it posts the
 * same work to a Handler bound to the main looper. Both paths use the application from Utils, so
 * Utils.init must have run first or getApp throws IllegalStateException.
 */
package com.renmevex.healthy.util.utilcode;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * Short toasts from any thread, shown on the main thread with the application context.
 */
public final class ToastUtils {

    /**
     * Created when the class loads and bound to the main looper, so posted work always runs on the
     * UI thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void showShort(CharSequence text) {
        // A null text is shown as the four letters "null" rather than passed to Toast.
        final CharSequence msg = text == null ? "null" : text;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(() -> Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_SHORT).show());
        }
    }

    /**
     * The resource is resolved on the calling thread, then shown through the CharSequence
     * overload.
     */
    public static void showShort(@StringRes int resId) {
        showShort(Utils.getApp().getString(resId));
    }
}
