/*
 * Passes a string to MainActivity in one of two ways. Mode 0 shows it as a toast cut to 200
 * characters. Any other mode passes it unchanged to activity.setTheme; JsBridge uses mode 1 for
 * this.
 */
package app.web;

import com.pdfseotools.app.MainActivity;

import text.StringUtils;

public final class ToastRunnable implements Runnable {
    public final int mode;
    public final MainActivity activity;
    public final String message;

    public ToastRunnable(MainActivity activity, String message, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        String t = this.message;
        MainActivity activity = this.activity;
        switch (mode) {
            case 0: {
                String m = StringUtils.take(t, 200);
                activity.showToast(m);
                return;
            }
            default: {
                activity.setTheme(t);
                return;
            }
        }
    }
}
