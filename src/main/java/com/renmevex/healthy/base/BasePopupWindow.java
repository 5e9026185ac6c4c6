/*
 * Shows a given popup as a drop-down under an anchor, acting on the popup passed in rather than on
 * this instance.
 */
package com.renmevex.healthy.base;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

public class BasePopupWindow extends PopupWindow {

    public void showAsDropDown(PopupWindow pupopWindow, View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= 24) {
            // On API 24+ limit the popup height to the space below the anchor
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // Screen height minus the anchor's visible bottom edge; e.g. a 1920 px screen with the
            // anchor's bottom at 400 gives a 1520 px popup.
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            pupopWindow.setHeight(h);
            pupopWindow.showAsDropDown(anchor, xoff, yoff);
        } else {
            pupopWindow.showAsDropDown(anchor, xoff, yoff);
        }
    }
}
