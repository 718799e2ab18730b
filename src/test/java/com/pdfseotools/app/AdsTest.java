/*
 * Drives the ad flow in a started activity where the banner and interstitial fail to load. Tests
 * place an InterstitialAd by hand to see when navigation waits for it, and query the web client
 * directly for request blocking and link handling.
 */
package com.pdfseotools.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceResponse;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import ads.AdWebViewHost;
import app.web.MainActivityRunnable;
import app.web.WebClientAdapter;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public class AdsTest extends AppTestBase {
    @Test
    public void withConsentSdkStartsAndOneBannerLandsHiddenWhenItFails() throws Exception {
        start();
        waitFor(() -> a.bannerView != null);
        assertTrue(J0.G0_2.e().d);
        assertEquals(1, a.adContainer.getChildCount());
        assertEquals(a.bannerView, a.adContainer.getChildAt(0));
        idle();
        assertEquals(View.GONE, a.adContainer.getVisibility());
        new MainActivityRunnable(a, 3).run();
        new MainActivityRunnable(a, 3).run();
        assertEquals(1, a.adContainer.getChildCount());
    }

    @Test
    public void failedInterstitialIsClearedAndRetriedAMinuteLater() throws Exception {
        start();
        waitFor(() -> a.bannerView != null);
        idle();
        assertNull(a.interstitialAd);
        assertFalse(a.adLoading);
        Duration retry = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // the retry ran, failed again and planned the next one a minute on
        assertEquals(retry.plusSeconds(60), shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
        assertFalse(a.adLoading);
    }

    @Test
    public void navigationRunsAtOnceWithNoAdAndAfterTheAdWhenOneIsHeld() {
        start();
        a.openWebPage("https://site.example/merge-pdf", "Merge", false);
        a.adRequestCount = 4;
        assertFalse(client().shouldOverrideUrlLoading(a.web, request("https://site.example/split-pdf", true)));

        a.interstitialAd = new InterstitialAd();
        assertTrue(a.canShowInterstitial());
        assertTrue(client().shouldOverrideUrlLoading(a.web, request("https://site.example/split-pdf", true)));
        assertEquals("https://site.example/split-pdf", loaded());
        assertEquals(0, a.adRequestCount);
        assertTrue(a.adLoading);
        // the next one waits its time
        a.interstitialAd = new InterstitialAd();
        assertFalse(a.canShowInterstitial());
    }

    @Test
    public void pagesOfTheSiteCountTowardsTheNextAd() {
        start();
        a.openWebPage("https://site.example/merge-pdf", "Merge", false);
        client().onPageFinished(page("Merge"), "https://site.example/merge-pdf");
        client().onPageFinished(page("Contact"), "https://site.example/contact");
        client().onPageFinished(page("Search"), "https://site.example/search?q=pdf");
        client().onPageFinished(page("Home"), "https://site.example/");
        client().onPageFinished(page("Other"), "https://other.example/tool");
        assertEquals(1, a.adRequestCount);
    }

    @Test
    public void adLinkThatNoAppOpensLeavesTheAppRunning() {
        start();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        AdWebViewHost ad = new AdWebViewHost(a, "https://ads.example/");
        assertTrue(new WebClientAdapter(ad, 1).shouldOverrideUrlLoading(ad, "market://details?id=x"));
    }

    @Test
    public void adHostRequestGetsEmptyAnswerOthersLoad() throws Exception {
        start();
        WebResourceResponse blocked = client().shouldInterceptRequest(a.web, request("https://pagead2.googlesyndication.com/x.js", false));
        assertEquals(-1, blocked.getData().read());
        assertNull(client().shouldInterceptRequest(a.web, request("https://site.example/app.js", false)));
    }
}
