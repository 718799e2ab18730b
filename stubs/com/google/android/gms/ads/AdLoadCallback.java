// Stand-in for the ads SDK (not rebuilt): a load callback, told onAdFailedToLoad(error) or
// onAdLoaded(ad).
package com.google.android.gms.ads;

public abstract class AdLoadCallback {
    public abstract void onAdFailedToLoad(LoadAdError loadAdError);

    public abstract void onAdLoaded(Object ad);
}
