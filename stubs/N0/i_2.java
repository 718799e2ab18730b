// Stand-in for the ads SDK (not rebuilt): its logger.
package N0;

import android.util.Log;

public class i_2 {
    public static void d(String message) {
        Log.d("Ads", message);
    }

    public static void j(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
