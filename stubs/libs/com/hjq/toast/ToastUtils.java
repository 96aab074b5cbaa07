/*
 * Stand-in for com.hjq.toast.ToastUtils (not served here): shows the text as an Android Toast.
 * Only the members the app calls.
 */
package com.hjq.toast;

import android.app.Application;
import android.widget.Toast;

public final class ToastUtils {
    private static Application application;
    private static Toast current;
    private static int gravity = -1, xOffset, yOffset;

    private ToastUtils() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static void setGravity(int g, int x, int y) {
        gravity = g;
        xOffset = x;
        yOffset = y;
    }

    public static void show(CharSequence text) {
        if (application == null || text == null) return;
        current = Toast.makeText(application, text, Toast.LENGTH_SHORT);
        if (gravity != -1) current.setGravity(gravity, xOffset, yOffset);
        current.show();
    }

    public static void cancel() {
        if (current != null) current.cancel();
        current = null;
    }
}
