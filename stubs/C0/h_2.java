// Stand-in for the ads SDK (not rebuilt): the banner view. No ad is ever served here, so a load
// reports failure to its listener on the main thread.
package C0;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class h_2 extends FrameLayout {
    public String adUnitId;
    public g_2 adSize;
    public O0.b_2 listener;

    public h_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(g_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(O0.b_2 listener) {
        this.listener = listener;
    }

    /** Loads a banner for the request. */
    public void b(f request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.b(new k_2(3, "No ad served by the stand-in."));
        });
    }
}
