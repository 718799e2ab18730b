// Stand-in for the ads SDK (not rebuilt): the interstitial ad. No ad is ever served here, so a load
// reports failure on the main thread.
package O0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class a_2 {
    private Runnable onClosed;

    /** Loads an interstitial for the request and tells the callback. */
    public static void a(Context context, String adUnitId, C0.f request, b_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.b(new C0.k_2(3, "No ad served by the stand-in.")));
    }

    /** What runs once the shown ad is closed. */
    public void b(Runnable onClosed) {
        this.onClosed = onClosed;
    }

    /** Shows the ad; the stand-in has nothing to show, so it is closed at once. */
    public void c(Activity activity) {
        if (onClosed != null) onClosed.run();
    }
}
