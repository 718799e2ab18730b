/*
 * Exercises the main activity end to end under Robolectric. The tests cover start-up and view
 * intents, and how URLs are routed between the web view, other apps and the browser. They also
 * cover the drawer and its delayed actions, page finish handling, back navigation, offline
 * recovery, refresh, the page bridge and the drawer's edge peek. Each test calls start() and then
 * drives the activity by clicks, by direct calls to the web view client from client(), or by
 * looper time, reading results back through loaded(), started() and toast(). Routing is decided by
 * the return of shouldOverrideUrlLoading: true means the activity handled the URL itself, false
 * leaves it to the web view.
 */
package com.pdfseotools.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import layout.DrawerLayoutParams;

public class StartTest extends AppTestBase {
    static final String HOME = "https://acmeapp.example/app-home.html";

    String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    ViewGroup drawerItems() {
        return a.findViewById(R.id.drawer_items);
    }

    @Test
    public void homeLoadsWithTabsAndDrawerLabelled() {
        start();
        assertEquals(HOME + "?tab=home", loaded());
        assertEquals("home", a.currentView);
        assertEquals("Home Favorites Search Plans More", text(R.id.label_home) + " " + text(R.id.label_fav) + " "
                + text(R.id.label_search) + " " + text(R.id.label_blog) + " " + text(R.id.label_more));
        assertTrue(a.findViewById(R.id.label_home).isSelected());
        // The drawer is built with 15 items, and the tests below reach each one by index: 12 is
        // Contact us, 8 to 12 load site pages, 1 and 14 share, 5 and 13 open outside, 7 and 0
        // switch tabs. Adding or moving an item shifts these indexes.
        assertEquals(15, drawerItems().getChildCount());
        assertEquals("Contact us", ((TextView) drawerItems().getChildAt(12)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.btn_back).getVisibility());
    }

    @Test
    public void viewIntentOfAllowedHostOpensThatPage() {
        start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://site.example/merge-pdf")));
        assertEquals("https://site.example/merge-pdf", loaded());
        assertEquals("web", a.currentView);
        assertTrue(a.intentHandled);
        // A second start with a view intent for a host outside the allowed one does not open the
        // page and leaves the home view.
        start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://other.example/x")));
        assertEquals("home", a.currentView);
    }

    @Test
    public void toolOpensFromPageAndFromHomeLink() {
        start();
        bridge().openTool("Merge PDF", "https://site.example/merge-pdf");
        assertEquals("https://site.example/merge-pdf", loaded());
        assertEquals("web", a.currentView);
        assertEquals("Merge PDF", text(R.id.title));
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_back).getVisibility());

        a.showHome();
        // Tapping a site link from home is taken over (true) and loaded into the web view,
        // switching to the web view.
        assertTrue(client().shouldOverrideUrlLoading(a.web, request("https://site.example/compress-pdf", true)));
        assertEquals("https://site.example/compress-pdf", loaded());
        assertEquals("web", a.currentView);
        // inside the web view, the site's links load there
        assertFalse(client().shouldOverrideUrlLoading(a.web, request("https://site.example/split-pdf", true)));
    }

    @Test
    public void otherHostGoesToBrowser() {
        start();
        // A link to another host is taken over and handed to an ACTION_VIEW intent instead of
        // loading in the web view.
        assertTrue(client().shouldOverrideUrlLoading(a.web, request("https://other.example/page", true)));
        Intent sent = started();
        assertEquals(Intent.ACTION_VIEW, sent.getAction());
        assertEquals("https://other.example/page", sent.getDataString());
    }

    @Test
    public void appLinksGoToAppElseFallbackElseNoAppMessage() {
        start();
        // With checkActivities on, Robolectric only starts an intent that a registered activity
        // resolves, so the two added activities and their filters decide which links reach an app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName mail = new ComponentName("mail.app", "mail.app.Compose");
        ComponentName browser = new ComponentName("browser.app", "browser.app.Main");
        shadowOf(a.getPackageManager()).addActivityIfNotPresent(mail);
        shadowOf(a.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter mailto = new IntentFilter(Intent.ACTION_VIEW);
        mailto.addCategory(Intent.CATEGORY_DEFAULT);
        mailto.addCategory(Intent.CATEGORY_BROWSABLE);
        mailto.addDataScheme("mailto");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        try {
            // These calls declare a checked exception, which is rethrown as an assertion error so
            // the test method needs no throws clause.
            shadowOf(a.getPackageManager()).addIntentFilterForActivity(mail, mailto);
            shadowOf(a.getPackageManager()).addIntentFilterForActivity(browser, web);
        } catch (Exception e) {
            throw new AssertionError(e);
        }

        assertTrue(client().shouldOverrideUrlLoading(a.web, request("mailto:hello@site.example", true)));
        assertEquals("mailto:hello@site.example", started().getDataString());

        // The named package is not installed, so the activity falls back to browser_fallback_url,
        // decoded from its percent escapes and opened by the https activity.
        String intentUrl = "intent://scan/#Intent;scheme=zxing;package=scan.app;"
                + "S.browser_fallback_url=https%3A%2F%2Fsite.example%2Fscanner;end";
        assertTrue(client().shouldOverrideUrlLoading(a.web, request(intentUrl, true)));
        assertEquals("https://site.example/scanner", started().getDataString());

        // An intent URL with no matching app and no fallback starts nothing and shows the no_app
        // message.
        assertTrue(client().shouldOverrideUrlLoading(a.web, request("intent://x/#Intent;scheme=nothing;end", true)));
        assertNull(started());
        assertEquals(a.getString(R.string.no_app), toast());
        // the web view's own schemes stay with it
        assertFalse(client().shouldOverrideUrlLoading(a.web, request("data:text/plain,x", true)));
    }

    @Test
    public void socialSignInGoesToBrowserAndComesBackSignedIn() {
        start();
        // A social sign-in link is sent to the browser at the app host, with the trailing slash
        // dropped and app=1 appended, and a toast tells the user they will return.
        assertTrue(client().shouldOverrideUrlLoading(a.web, request("https://site.example/social/Google/", true)));
        assertEquals("https://acmeapp.example/social/Google?app=1", started().getDataString());
        assertEquals("Sign in, then you will come back to the app", toast());

        a.openWebPage("https://site.example/user/profile", "Account", false);
        // A page start at the home URL with login=1 is taken as the return from sign-in: it shows
        // a toast and switches to the home view.
        client().onPageStarted(a.web, HOME + "?login=1", null);
        assertEquals("Signed in ✅", toast());
        assertEquals("home", a.currentView);
    }

    @Test
    public void drawerItemClosesDrawerThenRunsItsAction220msLater() {
        start();
        a.findViewById(R.id.label_more).performClick();
        idle();
        assertTrue(a.drawerLayout.isDrawerOpen(Gravity.LEFT));
        // Clicking an item closes the drawer at once but delays its action.
        drawerItems().getChildAt(12).performClick();
        assertFalse(a.drawerLayout.isDrawerOpen(Gravity.LEFT));
        // At 219 ms the home page is still the last load; one more millisecond reaches the 220 ms
        // delay, and the contact page loads with its title.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(219));
        assertEquals(HOME + "?tab=home", loaded());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals("https://site.example/contact", loaded());
        assertEquals("Contact us", text(R.id.title));
    }

    @Test
    public void eachDrawerActionReachesItsResult() {
        start();
        String[] pages = {"https://site.example/plans", "https://site.example/blog",
                "https://site.example/page/featured-on", "https://site.example/user/profile", "https://site.example/contact"};
        for (int i = 0; i < pages.length; i++) {
            // Items 8 to 12 each load a site page in the web view after the 220 ms delay.
            drawerItems().getChildAt(8 + i).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(220));
            assertEquals(pages[i], loaded());
        }
        // Item 1 shares the current page, the contact page loaded last, through a chooser whose
        // wrapped intent carries text ending in a line with that URL.
        drawerItems().getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(220));
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("\nhttps://site.example/contact"));
        // Item 14 shares the site itself: a name line followed by the root URL.
        drawerItems().getChildAt(14).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(220));
        share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Site Tools\nhttps://site.example/", share.getStringExtra(Intent.EXTRA_TEXT));
        // Items 5 and 13 open pages in an outside app rather than the web view, which shows up as
        // started intents.
        drawerItems().getChildAt(5).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(220));
        assertEquals("https://site.example/contact", started().getDataString());
        drawerItems().getChildAt(13).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(220));
        assertEquals("https://site.example/", started().getDataString());
        // Items 7 and 0 switch back to the search and home tabs of the home page.
        drawerItems().getChildAt(7).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(220));
        assertEquals(HOME + "?tab=search", loaded());
        drawerItems().getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(220));
        assertEquals(HOME + "?tab=home", loaded());
    }

    @Test
    public void finishedPageOfAllowedHostGetsScriptsTitleAndToolbarOtherHostNone() {
        start();
        a.openWebPage("https://site.example/merge-pdf", "", false);
        WebView page = page("Merge PDF | Tools - Site");
        client().onPageFinished(page, "https://site.example/merge-pdf");
        // On a finished page of the allowed host, the activity injects its script, recognised by
        // the name it contains, and takes the title part before the first separator.
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains("__pstThemeObs"));
        assertEquals("Merge PDF", a.currentTitle);
        assertEquals("Merge PDF", text(R.id.title));
        assertEquals(View.GONE, a.progressBar.getVisibility());

        WebView other = page("Other");
        // For another host nothing is injected and the current title stays.
        client().onPageFinished(other, "https://other.example/x");
        assertNull(shadowOf(other).getLastEvaluatedJavascript());
        assertEquals("Merge PDF", a.currentTitle);
    }

    @Test
    public void backClosesDrawerThenGoesBackThenHomeThenFinishes() {
        start();
        a.openWebPage("https://site.example/merge-pdf", "Merge", false);
        a.drawerLayout.openDrawer(Gravity.LEFT);
        // Back first closes an open drawer without navigating.
        a.onBackPressed();
        assertFalse(a.drawerLayout.isDrawerOpen(Gravity.LEFT));
        shadowOf(a.web).setCanGoBack(true);
        // With history, the toolbar back button calls goBack once.
        a.findViewById(R.id.btn_back).performClick();
        assertEquals(1, shadowOf(a.web).getGoBackInvocations());
        shadowOf(a.web).setCanGoBack(false);
        // Without history, back returns to the home view, and only a second back finishes the
        // activity.
        a.onBackPressed();
        assertEquals("home", a.currentView);
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    /**
     * A host-lookup failure shaped as the web view reports an unresolved name, used to feed
     * onReceivedError.
     */
    static WebResourceError error() {
        return new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        };
    }

    @Test
    public void offlineThenRetryWhileOfflineThenOnline() {
        start();
        a.openWebPage("https://site.example/merge-pdf", "Merge", false);
        // An error on a subresource request, flagged as not the main frame, leaves the offline
        // view hidden; the same error on the main frame shows it.
        client().onReceivedError(a.web, request("https://site.example/x.png", false), error());
        assertEquals(View.GONE, a.offlineView.getVisibility());
        client().onReceivedError(a.web, request("https://site.example/merge-pdf", true), error());
        assertEquals(View.VISIBLE, a.offlineView.getVisibility());

        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // The network is reported as disconnected, so retry only shows a toast and the offline
        // view stays.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.DISCONNECTED));
        a.findViewById(R.id.btn_retry).performClick();
        assertEquals(a.getString(R.string.offline), toast());
        assertEquals(View.VISIBLE, a.offlineView.getVisibility());

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED));
        // Once connected, retry hides the offline view and reloads the web view once.
        a.findViewById(R.id.btn_retry).performClick();
        assertEquals(View.GONE, a.offlineView.getVisibility());
        assertEquals(1, shadowOf(a.web).getReloadInvocations());
    }

    @Test
    public void pullToRefreshReloads() throws Exception {
        start();
        // SwipeRefreshLayout keeps its listener in a private field, so it is read by reflection
        // and onRefresh is called as a pull would call it.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(a.swipeRefresh)).onRefresh();
        assertEquals(1, shadowOf(a.web).getReloadInvocations());
    }

    @Test
    public void bridgeToastIsCutAt200AndVersionAnswers() {
        start();
        // A 300-character message is shown cut to its first 200 characters.
        bridge().toast("x".repeat(300));
        assertEquals(200, toast().length());
        assertEquals("1.0.14", bridge().version());
    }

    @Test
    public void edgeTouchPeeksTheDrawer() {
        start();
        View drawer = a.drawerLayout.findDrawerWithGravity(Gravity.LEFT);
        assertEquals(-drawer.getWidth(), drawer.getLeft());
        long now = SystemClock.uptimeMillis();
        // A touch down 5 px from the left edge makes the drawer peek and cancels the touch for the
        // views under it.
        a.drawerLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 300, 0));
        idle();
        assertTrue(((DrawerLayoutParams) drawer.getLayoutParams()).isPeeking);
        assertTrue(a.drawerLayout.childrenCanceledTouch);
        // The peek shows 20 dp of drawer; at density 2 that is 40 px, so the drawer's left becomes
        // its negative width plus 40.
        int edge = (int) (20 * a.getResources().getDisplayMetrics().density);
        assertEquals(-drawer.getWidth() + edge, drawer.getLeft());
        // A fresh layout pass must keep the peeking position rather than snap the drawer back.
        a.drawerLayout.requestLayout();
        idle();
        assertFalse(a.drawerLayout.isLayoutRequested());
        assertEquals(-drawer.getWidth() + edge, drawer.getLeft());
        // Lifting the finger 50 ms later hides the drawer again.
        a.drawerLayout.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 300, 0));
        idle();
        assertEquals(-drawer.getWidth(), drawer.getLeft());
    }
}
