/*
 * Hosts the site's tools in one web view. Tabs load the bundled home page with a ?tab= query,
 * while site links go through openWebPage, which adds the chosen language's path prefix. Both
 * paths set currentView and then refresh the tab highlight and toolbar from it. Favourites and
 * recents are JSON arrays in the "app" preferences, read fresh on every call. Navigation started
 * through openWeb waits behind an interstitial when one is held and the gap has passed. The view,
 * title, url and intent flag are saved so a recreated activity reopens the same page.
 */
package com.pdfseotools.app;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.web.ActionCallback;
import app.web.BookmarkUrlMatcher;
import app.web.CallbackRegistry;
import app.web.ConsentChecker;
import app.web.DelegatingAction;
import app.web.DialogClickListener;
import app.web.DownloadStartListener;
import app.web.DrawerCloseOrLoadAction;
import app.web.InterstitialAdLoader;
import app.web.JsBridge;
import app.web.LoadPageAction;
import app.web.MainActivityAction;
import app.web.MainActivityRunnable;
import app.web.MainMenuClickListener;
import app.web.MultiTaskRunnable;
import app.web.TranslateTask;
import app.web.UpdateCheckTask;
import app.web.WebActionRunnable;
import app.web.WebClientAdapter;
import collections.FavoriteSorter;
import common.FavoriteEntry;
import compat.CompatActivity;
import compat.PermissionLauncher;
import consent.ConsentInformation;
import functions.ResultProvider;
import text.StringUtils;

// The app's one screen: a web view of the site's tools with a toolbar, bottom tabs and a drawer.
public class MainActivity extends CompatActivity {
    /**
     * Only VIEW intents and pages on these hosts are opened or language-prefixed, and they get the
     * translate cookie; callers lowercase the host first, so "Site.Example" matches.
     */
    public static final Set<String> allowedHosts = new HashSet<>(Arrays.asList("site.example", "acmeapp.example"));
    // Requests to hosts containing one of these get an empty answer.
    public static final List<String> adHosts = Arrays.asList("doubleclick.net", "googlesyndication.com",
            "googleadservices.com", "google-analytics.com", "googletagmanager.com", "adservice.google");
    /**
     * Insertion order is the language dialog's order; the dialog's code list is built from the
     * same keys, so the tapped index picks the matching code.
     */
    public static final Map<String, String> languageNames = new LinkedHashMap<>();
    // The site serves these languages' pages under a leading /<code>/ segment.
    public static final Set<String> translatedLanguages = new HashSet<>(Arrays.asList("es", "fr", "de", "pt"));
    /**
     * Bundled start page: tabs load it with ?tab=<key>, and withLanguage never prefixes it.
     */
    static final String HOME_URL = "https://acmeapp.example/app-home.html";
    static final String INTERSTITIAL_UNIT = "ca-app-pub-0000000000000000/0000000001";
    /**
     * Minimum time between two interstitials, measured against SystemClock.elapsedRealtime.
     */
    static final long INTERSTITIAL_GAP_MS = 60_000L;
    // The drawer's labels, one for each MainActivityAction kind 0 to 14.
    static final String[] DRAWER_LABELS = {"Home", "Share this page", "Dark / light theme", "Language",
            "Check for updates", "Open in browser", "Favorites", "Search", "Pricing plans", "Blog & guides",
            "Featured On", "My account", "Contact us", "Visit website", "Share app"};
    /**
     * Each key finds its view through the id name label_<key>; the "blog" key opens the plans page
     * and "more" opens the drawer.
     */
    static final String[] TABS = {"home", "fav", "search", "blog", "more"};

    static {
        languageNames.put("en", "English");
        languageNames.put("es", "Español");
        languageNames.put("fr", "Français");
        languageNames.put("de", "Deutsch");
        languageNames.put("pt", "Português");
        languageNames.put("hi", "हिन्दी");
    }

    // The English labels of the drawer items and the tabs, each once.
    public final List<String> menuLabels = menuLabels();
    public final ConsentInformation consentInfo = new ConsentInformation();
    public final PermissionLauncher requestPermissionLauncher = new PermissionLauncher(this);

    public WebView web;
    public SwipeRefreshLayout swipeRefresh;
    public View progressBar;
    public View offlineView;
    public FrameLayout adContainer;
    public DrawerLayout drawerLayout;
    public Handler mainHandler;
    /**
     * Either "web" for a site page or the key of the tab shown on the home page.
     */
    public String currentView = "home";
    public String currentTitle = "";
    public String lastWebUrl;
    public String pendingQuery;
    public boolean intentHandled;
    public int adRequestCount;
    public InterstitialAd interstitialAd;
    public boolean adLoading;
    public AdView bannerView;
    /**
     * Starting one full gap in the past lets the first interstitial show at once: at
     * elapsedRealtime 5000, 5000 - (-60000) = 65000, which passes the 60000 check.
     */
    long lastInterstitialAt = -INTERSTITIAL_GAP_MS;

    /**
     * The set drops repeats in first-seen order: Home, Favorites and Search are already among the
     * 15 drawer labels, so only Plans and More are added, giving 17.
     */
    static List<String> menuLabels() {
        LinkedHashSet<String> labels = new LinkedHashSet<>(Arrays.asList(DRAWER_LABELS));
        Collections.addAll(labels, "Home", "Favorites", "Search", "Plans", "More");
        return new ArrayList<>(labels);
    }

    View tab(String key) {
        return findViewById(getResources().getIdentifier("label_" + key, "id", getPackageName()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is chosen before super.onCreate and setContentView so the inflated views take
        // it.
        setTheme(isDarkTheme() ? android.R.style.Theme_Material_NoActionBar : android.R.style.Theme_Material_Light_NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mainHandler = new Handler(Looper.getMainLooper());
        drawerLayout = findViewById(R.id.drawer);
        web = findViewById(R.id.web);
        swipeRefresh = findViewById(R.id.swipe);
        progressBar = findViewById(R.id.progress);
        offlineView = findViewById(R.id.offline);
        adContainer = findViewById(R.id.ad_container);

        WebSettings settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        web.setWebViewClient(new WebClientAdapter(this, 0));
        web.setDownloadListener(new DownloadStartListener(this));
        // Pages reach this bridge as window.PSTApp.
        web.addJavascriptInterface(new JsBridge(this), "PSTApp");
        swipeRefresh.setOnRefreshListener(web::reload);

        findViewById(R.id.btn_back).setOnClickListener(new MainMenuClickListener(this, 0));
        findViewById(R.id.btn_fav).setOnClickListener(new MainMenuClickListener(this, 1));
        findViewById(R.id.btn_share).setOnClickListener(new MainMenuClickListener(this, 2));
        findViewById(R.id.btn_theme).setOnClickListener(new MainMenuClickListener(this, 3));
        findViewById(R.id.btn_retry).setOnClickListener(new MainMenuClickListener(this, 4));
        for (String tab : TABS) {
            tab(tab).setOnClickListener(v -> onTabSelected(tab));
        }
        onBackPressedDispatcher.addCallback(new CallbackRegistry(this));
        // Runs the same kind -1 action that ensureTranslations runs as its callback, here with
        // whatever labels exist at start.
        new MainActivityAction(this, -1).provide();

        if (savedInstanceState != null) {
            intentHandled = savedInstanceState.getBoolean("intentHandled");
            currentTitle = savedInstanceState.getString("title", "");
            lastWebUrl = savedInstanceState.getString("url");
        }
        // A restored intentHandled of true keeps a recreated activity from reopening the launch
        // intent; when no intent page opens, the saved web page comes back if the saved view was
        // "web", else home shows.
        if (intentHandled || !openIntent(getIntent())) {
            if (savedInstanceState != null && "web".equals(savedInstanceState.getString("view")) && lastWebUrl != null) {
                openWebPage(lastWebUrl, currentTitle, true);
            } else {
                showHome();
            }
        }
        new ConsentChecker(this).checkConsent();
        ensureTranslations();
        mainHandler.post(new MainActivityRunnable(this, 5));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("intentHandled", intentHandled);
        outState.putString("view", currentView);
        outState.putString("title", currentTitle);
        outState.putString("url", lastWebUrl);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A non-matching intent returns false here and leaves the current page as it is.
        openIntent(intent);
    }

    // Opens the page of a VIEW intent for an allowed host; false when there is none.
    boolean openIntent(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        if (!Intent.ACTION_VIEW.equals(intent == null ? null : intent.getAction()) || data == null
                || data.getHost() == null || !allowedHosts.contains(data.getHost().toLowerCase(Locale.ROOT))) {
            return false;
        }
        openWebPage(data.toString(), "", false);
        mainHandler.post(new MainActivityRunnable(this, 0));
        return true;
    }

    // Back: an open drawer closes, the web view goes back, another view returns home.
    @Override
    public boolean handleBack() {
        // Checked in this order; false comes only on the home tab with the drawer closed.
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            new MultiTaskRunnable(drawerLayout, 2).run();
        } else if ("web".equals(currentView) && web.canGoBack()) {
            web.goBack();
        } else if (!"home".equals(currentView)) {
            showHome();
        } else {
            return false;
        }
        return true;
    }

    public static String normalizeUrl(String url) {
        if (url == null) return null;
        String u = url.trim();
        int hash = u.indexOf('#');
        if (hash >= 0) u = u.substring(0, hash);
        while (u.endsWith("/")) u = u.substring(0, u.length() - 1);
        return u;
    }

    /**
     * Gives the text as a JSON string literal with its quotes, ready to paste into a script; "/"
     * comes out as "\/".
     */
    public static String quoteForJs(String text) {
        return JSONObject.quote(text);
    }

    /**
     * The page load is wrapped as an action and handed to showInterstitialThen, so it runs at once
     * or after the ad closes.
     */
    public static void openWeb(MainActivity activity, String title, String url) {
        activity.showInterstitialThen(new DelegatingAction(new LoadPageAction(activity, url, title), 0));
    }

    public static void recordAndOpen(MainActivity activity, String name, String url) {
        activity.addRecent(name, url);
        openWeb(activity, name, url);
    }

    public static String toJson(MainActivity activity, String key) {
        return linksJson(activity.readLinkList(key)).toString();
    }

    /**
     * Writes each entry as an object with "name" and "url", the shape readLinkList reads back.
     */
    static JSONArray linksJson(List<FavoriteEntry> list) {
        JSONArray arr = new JSONArray();
        for (FavoriteEntry e : list) {
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("name", e.name);
            o.put("url", e.url);
            arr.put(new JSONObject(o));
        }
        return arr;
    }

    SharedPreferences prefs() {
        return getSharedPreferences("app", MODE_PRIVATE);
    }

    /**
     * A missing key reads as "[]", so an unsaved list is empty, and missing fields become empty
     * strings through optString; each call builds a new list the caller may change.
     */
    public ArrayList<FavoriteEntry> readLinkList(String key) {
        ArrayList<FavoriteEntry> list = new ArrayList<>();
        try {
            JSONArray arr = new JSONArray(prefs().getString(key, "[]"));
            for (int i = 0; i < arr.length(); i++) {
                JSONObject o = arr.getJSONObject(i);
                list.add(new FavoriteEntry(o.optString("name"), o.optString("url")));
            }
        } catch (JSONException e) {
            // a damaged list reads as empty
        }
        return list;
    }

    public void saveLinkList(String key, List<FavoriteEntry> list) {
        // apply updates the in-memory values at once, so a readLinkList right after sees the new
        // list while the disk write finishes later.
        prefs().edit().putString(key, linksJson(list).toString()).apply();
    }

    public boolean isFavorite(String url) {
        for (FavoriteEntry e : readLinkList("favs")) {
            // Both sides are normalized, so ".../merge-pdf/" and ".../merge-pdf#top" are the same
            // favourite; a null url matches nothing, as stored urls read as non-null strings.
            if (Objects.equals(normalizeUrl(e.url), normalizeUrl(url))) return true;
        }
        return false;
    }

    public void addRecent(String title, String url) {
        ArrayList<FavoriteEntry> list = readLinkList("recent");
        // Entries the matcher accepts are dropped before the new one goes to the front, so the
        // newest visit is at index 0, stored normalized.
        FavoriteSorter.removeMatching(list, new BookmarkUrlMatcher(this, url, 0));
        list.add(0, new FavoriteEntry(title, normalizeUrl(url)));
        saveLinkList("recent", list);
    }

    public void openWebPage(String url, String title, boolean force) {
        String page = withLanguage(url);
        currentView = "web";
        currentTitle = title == null ? "" : title;
        lastWebUrl = page;
        offlineView.setVisibility(View.GONE);
        // Without force, a page equal to the loaded one after normalizing is not reloaded: opening
        // ".../merge-pdf/" while ".../merge-pdf" shows only refreshes tabs and toolbar.
        if (force || !Objects.equals(normalizeUrl(page), normalizeUrl(web.getUrl()))) web.loadUrl(page);
        updateTabs(page, null);
        updateToolbar();
    }

    // A page of the site gets the current language's leading path segment.
    String withLanguage(String url) {
        String lang = getLanguage();
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        // Left as is: English, Hindi and any code outside translatedLanguages, urls without a
        // host, the bundled home page and other sites.
        if (!translatedLanguages.contains(lang) || host == null || url.startsWith(HOME_URL)
                || !allowedHosts.contains(host.toLowerCase(Locale.ROOT))) {
            return url;
        }
        List<String> segs = uri.getPathSegments();
        // A url already starting with the language segment is kept, so the prefix is never
        // doubled.
        if (!segs.isEmpty() && segs.get(0).equals(lang)) return url;
        String path = uri.getEncodedPath();
        return uri.buildUpon().encodedPath("/" + lang + (path == null || path.isEmpty() ? "/" : path)).build().toString();
    }

    public void openAppHome(String tab) {
        currentView = tab;
        currentTitle = "";
        offlineView.setVisibility(View.GONE);
        // Always loads, unlike openWebPage, and hands the tab straight to updateTabs.
        web.loadUrl(HOME_URL + "?tab=" + tab);
        updateTabs(null, tab);
        updateToolbar();
    }

    public void showHome() {
        openAppHome("home");
    }

    public void onTabSelected(String tab) {
        switch (tab) {
            // The "blog" key opens the plans page under the label "Plans"; "more" only opens the
            // drawer, leaving view and tabs unchanged.
            case "blog" -> openWebPage("https://site.example/plans", translate("Plans"), false);
            case "more" -> drawerLayout.openDrawer(Gravity.LEFT);
            default -> openAppHome(tab);
        }
    }

    // Marks the tab given, or the one the url or the current view stands for.
    public void updateTabs(String url, String tab) {
        // HOME_URL?tab=search marks "search", HOME_URL without a tab marks "home", a url ending in
        // /plans marks "blog"; any other site page leaves tab null, so no tab is marked.
        if (tab == null) {
            if (url != null && url.startsWith(HOME_URL)) {
                tab = Uri.parse(url).getQueryParameter("tab");
                if (tab == null) tab = "home";
            } else if (url != null && normalizeUrl(url).endsWith("/plans")) {
                tab = "blog";
            } else if (!"web".equals(currentView)) {
                tab = currentView;
            }
        }
        for (String key : TABS) {
            TextView label = (TextView) tab(key);
            label.setSelected(key.equals(tab));
            label.setTextColor(getColor(key.equals(tab) ? R.color.tab_selected : R.color.tab_normal));
        }
    }

    public void updateToolbar() {
        boolean inWeb = "web".equals(currentView);
        ((TextView) findViewById(R.id.title)).setText(inWeb && !StringUtils.isBlank(currentTitle) ? currentTitle : getString(R.string.app_name));
        findViewById(R.id.btn_back).setVisibility(inWeb ? View.VISIBLE : View.GONE);
        TextView fav = findViewById(R.id.btn_fav);
        fav.setVisibility(inWeb ? View.VISIBLE : View.GONE);
        // The star follows the web view's loaded url, not lastWebUrl.
        fav.setText(isFavorite(web.getUrl()) ? "★" : "☆");
    }

    public void buildDrawer() {
        LinearLayout items = findViewById(R.id.drawer_items);
        // Clearing first lets buildDrawer run again without repeating items.
        items.removeAllViews();
        // 16 dp in pixels: at a density of 2.0 that is 32.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        for (int kind = 0; kind < DRAWER_LABELS.length; kind++) {
            TextView item = new TextView(this);
            item.setText(translate(DRAWER_LABELS[kind]));
            item.setTextSize(16);
            item.setPadding(pad, pad, pad, pad);
            // The loop index is the MainActivityAction kind, so DRAWER_LABELS order and action
            // kinds must stay aligned.
            item.setOnClickListener(new MainMenuClickListener(new DrawerCloseOrLoadAction(this, new MainActivityAction(this, kind), 0), 5));
            items.addView(item);
        }
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // No connectivity service or no active network counts as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void openInBrowser(Uri uri) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            showToast(getString(R.string.no_app));
        }
    }

    public void sharePage(String title, String url) {
        new WebActionRunnable(this, title, url).run();
    }

    // Theme: "dark" or "light", applied when the activity is created.
    public boolean isDarkTheme() {
        return "dark".equals(prefs().getString("theme", "light"));
    }

    public void setTheme(String theme) {
        // commit writes before returning, so the new theme is stored before the next step runs.
        prefs().edit().putString("theme", theme).commit();
        new MultiTaskRunnable(this, 9).run();
    }

    // Languages: the chosen one's labels come from the translation service once, then stay.
    public String getLanguage() {
        return prefs().getString("lang", "en");
    }

    public String translate(String label) {
        String lang = getLanguage();
        // English returns the label as given; a label with no stored translation falls back to
        // English.
        return "en".equals(lang) ? label : translations(lang).getString(label, label);
    }

    // The stored labels of a language, keyed by their English label.
    SharedPreferences translations(String lang) {
        return getSharedPreferences("tr_" + lang, MODE_PRIVATE);
    }

    public void showLanguageDialog() {
        List<String> codes = new ArrayList<>(languageNames.keySet());
        new AlertDialog.Builder(this)
                .setTitle(translate("Language"))
                .setItems(languageNames.values().toArray(new String[0]), new DialogClickListener(this, codes, 0))
                .show();
    }

    public void syncTranslateCookies() {
        CookieManager cookies = CookieManager.getInstance();
        for (String host : allowedHosts) {
            // Each allowed host gets googtrans=/en/<lang>, for "fr" /en/fr, valid on all paths;
            // flush then writes the cookies out.
            cookies.setCookie("https://" + host, "googtrans=/en/" + getLanguage() + "; path=/");
        }
        cookies.flush();
    }

    public void ensureTranslations() {
        String lang = getLanguage();
        SharedPreferences labels = translations(lang);
        ActionCallback relabel = () -> new MainActivityAction(this, -1).provide();
        // English needs no labels and stored labels are not fetched again, so both relabel at once
        // on this thread; otherwise a background thread fetches them and is handed relabel.
        if ("en".equals(lang) || !labels.getAll().isEmpty()) {
            relabel.perform();
            return;
        }
        new Thread(new TranslateTask(this, lang, labels, relabel, 1)).start();
    }

    public void checkForUpdates(boolean manual) {
        new Thread(new UpdateCheckTask(this, manual, 0)).start();
    }

    // Ads: the SDK starts off the UI thread, then the banner and the interstitial load.
    public void initAds() {
        new Thread(new MainActivityRunnable(this, 1)).start();
    }

    public void loadInterstitialAd() {
        // A load in progress or an ad already held stops a second load.
        if (adLoading || interstitialAd != null) return;
        adLoading = true;
        InterstitialAd.load(this, INTERSTITIAL_UNIT, new AdRequest(new AdRequest.Builder(2)), new InterstitialAdLoader(this));
    }

    public boolean canShowInterstitial() {
        // Needs a held ad and a full gap: last shown at 100000 ms, at 130000 the 30000 difference
        // fails, at 160000 it passes.
        return interstitialAd != null && SystemClock.elapsedRealtime() - lastInterstitialAt >= INTERSTITIAL_GAP_MS;
    }

    // Shows the interstitial, if one may show, and runs `after` once it closes; else at once.
    public void showInterstitialThen(ResultProvider after) {
        InterstitialAd ad = interstitialAd;
        if (!canShowInterstitial()) {
            after.provide();
            return;
        }
        // Clearing the field and stamping the time first makes canShowInterstitial false at once,
        // so navigation during the ad runs straight through, and loadInterstitialAd may fetch the
        // next ad.
        interstitialAd = null;
        adRequestCount = 0;
        lastInterstitialAt = SystemClock.elapsedRealtime();
        // after runs only on dismissal, and the next ad is requested then, not while this one
        // shows.
        ad.setOnAdDismissed(() -> {
            after.provide();
            loadInterstitialAd();
        });
        ad.show(this);
    }
}
