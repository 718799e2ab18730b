/*
 * Groups several MainActivity tasks behind one Runnable, chosen by kind, so they can be posted to
 * handlers or threads. Kind 1 starts the Mobile Ads SDK and then posts kind 3 to the UI thread.
 * Kind 3 attaches an anchored adaptive banner to adContainer and loads an interstitial. The
 * remaining kinds each make one call: setting a flag, showing a toast, checking for updates,
 * opening the language dialog or loading an interstitial.
 */
package app.web;

import J0.E0_2;
import J0.F0_2;
import J0.G0_2;

import android.content.res.Resources;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.ads.Q7;
import com.google.android.gms.internal.ads.Va;
import com.google.android.gms.internal.ads.q8;
import com.pdfseotools.app.MainActivity;
import com.pdfseotools.app.R;

import J0.r_2;
import N0.c;
import N0.i_2;

// Runnables on MainActivity, selected by kind.
public final class MainActivityRunnable implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public MainActivityRunnable(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Kind 0 only sets intentHandled and touches no views.
            case 0 -> activity.intentHandled = true;

            // initialize the Mobile Ads SDK, then set up the banner on the UI thread
            case 1 -> {
                final MainActivity a = activity;
                C.h_2 listener = new C.h_2();
                G0_2 settingManager = G0_2.e();
                Object lock;
                lock = settingManager.a;
                // Both early exits break out of this labeled block rather than returning, so they
                // still reach the UI-thread post below it, and every run of kind 1 leads to the
                // banner setup.
                init: {
                    // The first locked section decides whether this call starts initialization.
                    // Only the path that sets c goes on to the second section, so a repeat call
                    // either just adds its listener or calls d() and skips to the banner post.
                    synchronized (lock) {
                        if (settingManager.c) {
                            settingManager.b.add(listener);
                            break init;
                        }
                        if (settingManager.d) {
                            settingManager.d();
                            break init;
                        }
                        settingManager.c = true;
                        settingManager.b.add(listener);
                    }
                    // a is the activity itself, so this check only throws if the runnable was
                    // built with a null activity.
                    if (a == null) {
                        throw new IllegalArgumentException("Context cannot be null.");
                    }
                    synchronized (settingManager.e) {
                        try {
                            if (false) {
                                throw (RemoteException) null;
                            }
                            settingManager.c(a);
                            settingManager.f.z0(new F0_2(settingManager, 0));
                            settingManager.f.J0(new Va());
                            settingManager.g.getClass();
                            settingManager.g.getClass();
                        } catch (RemoteException e) {
                            i_2.j("MobileAdsSettingManager initialization failed", e);
                        }
                        Q7.a(a);
                        // Both background paths also need r_2.d.c.a(Q7.za) to be true; if either
                        // pair of checks fails, initialization runs on the calling thread.
                        if (((Boolean) q8.a.s()).booleanValue() && ((Boolean) r_2.d.c.a(Q7.za)).booleanValue()) {
                            i_2.d("Initializing on bg thread");
                            c.a.execute(new E0_2(settingManager, a, 0));
                        } else if (((Boolean) q8.b.s()).booleanValue() && ((Boolean) r_2.d.c.a(Q7.za)).booleanValue()) {
                            c.b.execute(new E0_2(settingManager, a, 1));
                        } else {
                            i_2.d("Initializing on calling thread");
                            settingManager.b(a);
                        }
                    }
                }
                // Posted after the block whichever path was taken, because the banner is added to
                // views, which must happen on the UI thread.
                a.runOnUiThread(new MainActivityRunnable(a, 3));
            }

            case 2 -> activity.showToast(activity.getString(R.string.up_to_date));

            case 3 -> {
                final MainActivity a = activity;
                // A non-null bannerView means a banner is already attached, so a rerun adds no
                // second one. The interstitial still loads every time.
                if (!a.isFinishing() && a.bannerView == null) {
                    // Screen width in dp, truncated: 1080 px at density 2.75 gives 392.
                    int adW = (int) (a.getResources().getDisplayMetrics().widthPixels / a.getResources().getDisplayMetrics().density);
                    AdView v = new AdView(a);
                    v.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                    // anchored adaptive banner size for the current width
                    Resources resources = (a.getApplicationContext() != null ? a.getApplicationContext() : a).getResources();
                    int screenHeight;
                    DisplayMetrics displayMetrics;
                    if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null
                            && resources.getConfiguration() != null) {
                        // Height in dp, rounded; -1 marks unknown metrics and selects the fallback
                        // size AdSize.BANNER.
                        screenHeight = Math.round(displayMetrics.heightPixels / displayMetrics.density);
                    } else {
                        screenHeight = -1;
                    }
                    AdSize size;
                    if (screenHeight == -1) {
                        size = AdSize.BANNER;
                    } else {
                        // Height follows the width bands, capped at the smaller of 90 and 15% of
                        // the screen height, and floored at 50. For adW 392 on a screen 780 dp
                        // tall, 392 / 320 * 50 = 61.25 rounds to 61, the cap is min(90, 117) = 90,
                        // so the height is 61.
                        int maxHeight = Math.min(90, Math.round(screenHeight * 0.15F));
                        int height = Math.max(Math.min(adW > 655 ? Math.round(adW / 728.0F * 90.0F)
                                : adW > 632 ? 81
                                : adW > 526 ? Math.round(adW / 468.0F * 60.0F)
                                : adW > 432 ? 68 : Math.round(adW / 320.0F * 50.0F), maxHeight), 50);
                        size = new AdSize(adW, height);
                    }
                    size.d = true;
                    v.setAdSize(size);
                    v.setAdListener(new MainAdListener(a));
                    // Clearing the container first leaves the new banner as its only child.
                    a.adContainer.removeAllViews();
                    a.adContainer.addView(v, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                    // Storing the banner before loading is what the bannerView null check above
                    // relies on to skip a second banner.
                    a.bannerView = v;
                    v.loadAd(new AdRequest(new AdRequest.Builder(2)));
                }
                a.loadInterstitialAd();
            }

            case 4 -> activity.showToast(activity.getString(R.string.update_manual));

            // Kind 5 checks for updates with false, while the drawer's update action,
            // MainActivityAction kind 4, passes true.
            case 5 -> activity.checkForUpdates(false);

            case 6 -> activity.showLanguageDialog();

            // Every kind not listed above, 7 and up or negative, only loads an interstitial.
            default -> activity.loadInterstitialAd();
        }
    }
}
