package app.web;

import android.view.View;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.LoadAdError;
import com.pdfseotools.app.MainActivity;

// The banner's listener: the ad area shows while a banner is loaded and hides when loading fails.
public final class MainAdListener extends AdLoadCallback {
    public final MainActivity activity;

    public MainAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        activity.adContainer.setVisibility(View.GONE);
    }

    @Override
    public final void onAdLoaded(Object ad) {
        activity.adContainer.setVisibility(View.VISIBLE);
    }
}
