package app.web;

import com.pdfseotools.app.MainActivity;

public final class ConsentChecker {
    public final MainActivity activity;

    public ConsentChecker(MainActivity activity) {
        this.activity = activity;
    }

    // starts ads once the consent state allows requesting them
    public final void checkConsent() {
        // Ads start only when consentInfo.canRequestAds() is true; otherwise this call does nothing.
        if (activity.consentInfo.canRequestAds()) activity.initAds();
    }

}
