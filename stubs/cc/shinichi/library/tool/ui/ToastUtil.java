// Stand-in for ToastUtil of cc.shinichi.library (BigImageViewPager): shows a short Toast on the main thread.
package cc.shinichi.library.tool.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {
    private static final ToastUtil INSTANCE = new ToastUtil();

    public static ToastUtil getInstance() {
        return INSTANCE;
    }

    public void _short(final Context context, final String text) {
        final Context app = context.getApplicationContext();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(app, text, Toast.LENGTH_SHORT).show());
        }
    }
}
