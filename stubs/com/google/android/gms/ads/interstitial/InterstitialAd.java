// Stand-in for the ads SDK (not rebuilt): the interstitial ad. No ad is ever served here, so a load
// reports failure on the main thread.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {
    private Runnable onClosed;

    /** Loads an interstitial for the request and tells the callback. */
    public static void load(Context context, String adUnitId, AdRequest request, AdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(new LoadAdError(3, "No ad served by the stand-in.")));
    }

    /** What runs once the shown ad is closed. */
    public void setOnAdDismissed(Runnable onClosed) {
        this.onClosed = onClosed;
    }

    /** Shows the ad; the stand-in has nothing to show, so it is closed at once. */
    public void show(Activity activity) {
        if (onClosed != null) onClosed.run();
    }
}
