// Stand-in for the ads SDK (not rebuilt): its logger.
package adutil;

import android.util.Log;

public class AdLog {
    public static void e(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void w(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
