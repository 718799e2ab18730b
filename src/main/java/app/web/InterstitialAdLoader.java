/*
 * Receives interstitial ad load results for the activity: success stores the ad and clears the
 * loading flag, while failure clears both and schedules a retry on the main handler.
 */
package app.web;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.pdfseotools.app.MainActivity;

public final class InterstitialAdLoader extends AdLoadCallback {
    public final MainActivity activity;

    public InterstitialAdLoader(MainActivity activity) {
        this.activity = activity;
    }

    // Load failed: clear the ad and retry after a minute.
    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        activity.interstitialAd = null;
        activity.adLoading = false;
        // The retry task, MainActivityRunnable with code 7, runs after 60,000 ms.
        activity.mainHandler.postDelayed(new MainActivityRunnable(activity, 7), 60_000L);
    }

    // Load succeeded: keep the ad for later display.
    @Override
    public final void onAdLoaded(Object ad) {
        runtime.Preconditions.checkNotNullParameter(ad, "ad");
        // The cast throws ClassCastException if the loaded ad is not an InterstitialAd.
        activity.interstitialAd = (InterstitialAd) ad;
        activity.adLoading = false;
    }
}
