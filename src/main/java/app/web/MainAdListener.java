package app.web;

import android.view.View;

import com.pdfseotools.app.MainActivity;

// The banner's listener: the ad area shows while a banner is loaded and hides when loading fails.
public final class MainAdListener extends O0.b_2 {
    public final MainActivity activity;

    public MainAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void b(C0.k_2 loadAdError) {
        activity.adContainer.setVisibility(View.GONE);
    }

    @Override
    public final void d(Object ad) {
        activity.adContainer.setVisibility(View.VISIBLE);
    }
}
