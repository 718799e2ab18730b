package app.web;

import com.pdfseotools.app.MainActivity;

public final class InterstitialAdLoader extends O0.b_2 {
    public final MainActivity activity;

    public InterstitialAdLoader(MainActivity activity) {
        this.activity = activity;
    }

    // Load failed: clear the ad and retry after a minute.
    @Override
    public final void b(C0.k_2 loadAdError) {
        activity.interstitialAd = null;
        // Both flags are reset here, so a failed load never leaves the loading flag set before the
        // retry runs.
        activity.adLoading = false;
        // 60_000L milliseconds is one minute; the retry runs on the main handler.
        activity.mainHandler.postDelayed(new MainActivityRunnable(activity, 7), 60_000L);
    }

    // Load succeeded: keep the ad for later display.
    @Override
    public final void d(Object ad) {
        runtime.Preconditions.checkNotNullParameter(ad, "ad");
        activity.interstitialAd = (O0.a_2) ad;
        activity.adLoading = false;
    }
}
