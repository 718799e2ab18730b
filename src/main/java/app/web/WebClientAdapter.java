/*
 * One WebViewClient that serves four different owners, picked by kind: 0 is the main activity
 * browsing the app's allowed hosts, 1 is an ad web view host, 2 is a native bridge owner that only
 * reacts to renderer loss, and 3 is a consent wall. Each override switches on kind, and any kind
 * without a branch falls through to the WebViewClient default. For kind 0, onPageStarted shows the
 * progress bar and onPageFinished hides it, injects page scripts, updates title and recents, and
 * counts page views. shouldOverrideUrlLoading later reads that count to decide when to show an
 * interstitial, and all these steps work through fields on the activity and its static host lists.
 */
package app.web;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.internal.ads.Ys;
import com.google.android.gms.internal.ads.at;
import com.google.android.gms.internal.ads.b5;
import com.google.android.gms.internal.ads.jt;
import com.google.android.gms.internal.ads.px;
import com.pdfseotools.app.MainActivity;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

import adclient.AdEventListener;
import ads.AdWebViewHost;
import adutil.AdLog;
import adutil.DisplayUtil;
import runtime.Preconditions;
import consent.ConsentCallback;
import consent.ConsentError;
import consent.ConsentWallController;
import consent.ConsentWallState;
import common.FavoriteEntry;
import text.StringUtils;

/**
 * Shared WebViewClient; {@code kind} selects which owner ({@code host}) it serves.
 */
public final class WebClientAdapter extends WebViewClient {

    /**
     * Chooses the branch in every callback: 0, 1, 2 and 3 have their own handling in some methods,
     * and any other value gets plain WebViewClient behaviour everywhere.
     */
    public final int kind;
    /**
     * Cast to the owner type its kind expects, only when a callback runs, so a mismatched pairing
     * fails with ClassCastException at the first event rather than at construction.
     */
    public final Object host;

    /**
     * Stores both values unchecked, so the caller must pair each kind with a host of the type that
     * kind's branches cast to.
     */
    public WebClientAdapter(Object host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        // For kind 0, each history update refreshes the activity's tabs from the new URL, so
        // back/forward and in-page navigations keep the tab state in step.
        switch (kind) {
            case 0: {
                Preconditions.checkNotNullParameter(view, "view");
                MainActivity mainActivity = (MainActivity) host;
                mainActivity.updateTabs(url, null);
                break;
            }
            default: {
                super.doUpdateVisitedHistory(view, url, isReload);
                break;
            }
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        switch (kind) {
            case 3: {
                ConsentWallState consentWallState = (ConsentWallState) host;
                if (url != null && url.startsWith("consent://")) {
                    consentWallState.controller.handleUrl(url);
                    break;
                }
                break;
            }
            default: {
                super.onLoadResource(view, url);
                break;
            }
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The host alias is read once because the kind 0 branch declares a local named host for
        // the page's hostname.
        Object target = host;
        switch (kind) {
            case 0: {
                Preconditions.checkNotNullParameter(view, "view");
                MainActivity mainActivity = (MainActivity) target;
                // Set on every finished page, and also on a main-frame error in onReceivedError.
                mainActivity.intentHandled = true;
                SwipeRefreshLayout swipeRefreshLayout = mainActivity.swipeRefresh;
                if (swipeRefreshLayout == null) {
                    // When the field is unset, the helper is given the field name, and the
                    // following throw ends this path in any case.
                    Preconditions.throwUninitialized("swipe");
                    throw null;
                }
                swipeRefreshLayout.setRefreshing(false);
                View view2 = mainActivity.progressBar;
                if (view2 == null) {
                    Preconditions.throwUninitialized("progress");
                    throw null;
                }
                // The spinner and progress bar are cleared before any script runs.
                view2.setVisibility(View.GONE);
                // Empty fallback, used below when the WebView reports no title.
                String noTitle = "";
                if (url != null) {
                    String host = Uri.parse(url).getHost();
                    String lowerCase;
                    if (host != null) {
                        // Locale.ROOT keeps the allowedHosts lookup independent of the device
                        // language, so that for example a Turkish locale cannot change how "I"
                        // lowercases. A URL with no host looks up the empty string instead.
                        lowerCase = host.toLowerCase(Locale.ROOT);
                        Preconditions.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                    } else {
                        lowerCase = "";
                    }
                    if (MainActivity.allowedHosts.contains(lowerCase)) {
                        // Runs at most once per page, guarded by window.__pstAppHook, and only
                        // when the PSTApp bridge is present. It delays URL.revokeObjectURL by 60
                        // seconds so that blob URLs stay readable while being fetched. It then
                        // catches blob: and data: anchors, from both real clicks (capture phase)
                        // and script calls to click(). data: links go straight to PSTApp.saveData,
                        // while blob: links are fetched, read into a data URL with FileReader and
                        // then saved. A fetch failure shows a toast.
                        view.evaluateJavascript("\n(function(){\n  if (window.__pstAppHook) return; window.__pstAppHook = 1;\n  if (!window.PSTApp) return;\n  var rv = URL.revokeObjectURL;\n  URL.revokeObjectURL = function(u){ setTimeout(function(){ try { rv.call(URL, u); } catch(e){} }, 60000); };\n  function send(href, name){\n    name = name || 'acmeapp-file';\n    if (href.indexOf('data:') === 0) { PSTApp.saveData(href, name); return; }\n    fetch(href).then(function(r){ return r.blob(); }).then(function(b){\n      var fr = new FileReader();\n      fr.onload = function(){ PSTApp.saveData(fr.result, name); };\n      fr.readAsDataURL(b);\n    }).catch(function(){ PSTApp.toast('Download failed. Please try again.'); });\n  }\n  window.__pstAppSend = send;\n  function handle(a, ev){\n    var h = a.href || '';\n    if (h.indexOf('blob:') === 0 || h.indexOf('data:') === 0) {\n      if (ev) { ev.preventDefault(); ev.stopPropagation(); }\n      send(h, a.getAttribute('download'));\n      return true;\n    }\n    return false;\n  }\n  var oc = HTMLAnchorElement.prototype.click;\n  HTMLAnchorElement.prototype.click = function(){ if (!handle(this, null)) return oc.apply(this, arguments); };\n  document.addEventListener('click', function(e){\n    var a = e.target && e.target.closest ? e.target.closest('a[href]') : null;\n    if (a) handle(a, e);\n  }, true);\n})();\n", null);
                        // Adds the pst-in-app class on every call but inserts the style only once
                        // per document, using the pst-app-css id check. The style hides ad slots,
                        // header, footer, navbar and breadcrumbs, adds top padding on pages whose
                        // path does not start with /app-home, and turns off the tap highlight and
                        // vertical overscroll chaining.
                        view.evaluateJavascript("\n(function(){\n  var d = document.documentElement; if (!d) return;\n  d.classList.add('pst-in-app');\n  var home = location.pathname.indexOf('/app-home') === 0;\n  if (document.getElementById('pst-app-css')) return;\n  var s = document.createElement('style'); s.id = 'pst-app-css';\n  s.textContent = 'ins.adsbygoogle,.adsbygoogle,.ad-slot,.ad-container,.advertisement,.advertise,[class*=\\\"ad-slot\\\"],div:has(> ins.adsbygoogle),div:has(> .adsbygoogle),.google-auto-placed,.ap_container,iframe[id^=\"google_ads\"],div[id^=\"google_ads\"],div[id^=\"div-gpt-ad\"],a[href*=\"/ads/remove\"],footer,header,.navbar,nav.navbar,.breadcrumb,nav[aria-label=\"breadcrumb\"]{display:none!important}' + (home ? '' : 'body{padding-top:18px!important}main,.main,.page-wrapper,.content-wrapper{margin-top:0!important}') + 'html{-webkit-tap-highlight-color:transparent}body{overscroll-behavior-y:contain}';\n  (document.head || d).appendChild(s);\n})();\n", null);
                        // The app home page is left out of theme syncing.
                        if (!url.startsWith("https://acmeapp.example/app-home.html")) {
                            // Applies the theme from PSTApp.theme(), or light if the bridge is
                            // missing, to the theme-mode, data-theme and data-bs-theme attributes
                            // and the dark classes. It writes localStorage keys only when they are
                            // absent or hold a theme-like or boolean value; keys containing "dark"
                            // get "true"/"false" and the others get the theme name. Cookies last
                            // 31536000 seconds, which is 365 days. MutationObservers, attached
                            // once via __pstThemeObs, re-apply the theme whenever the page changes
                            // it. After DOMContentLoaded, fixed-position elements whose id, class
                            // or aria-label mention theme or dark are hidden.
                            view.evaluateJavascript("\n(function(){try{\nvar t=window.PSTApp&&PSTApp.theme?PSTApp.theme():'light',d=document.documentElement;\nfunction apply(){if(d.getAttribute('theme-mode')!==t)d.setAttribute('theme-mode',t);if(d.getAttribute('data-theme')!==t)d.setAttribute('data-theme',t);\n if(d.getAttribute('data-bs-theme')!==t)d.setAttribute('data-bs-theme',t);var dk=t==='dark';d.classList.toggle('dark',dk);d.classList.toggle('dark-mode',dk);\n if(document.body){document.body.classList.toggle('dark',dk);document.body.classList.toggle('dark-mode',dk);if(document.body.getAttribute('theme-mode')!==null)document.body.setAttribute('theme-mode',t)}}\ntry{['theme-mode','theme','themeMode','color-theme','mode','darkMode','dark-mode'].forEach(function(k){var v=localStorage.getItem(k);if(v===null||/^(dark|light|true|false|1|0)$/.test(v))localStorage.setItem(k,k.indexOf('dark')>-1?(t==='dark'?'true':'false'):t)})}catch(e){}\ntry{['theme-mode','theme','themeMode','theme_mode','mode'].forEach(function(k){document.cookie=k+'='+t+';path=/;max-age=31536000'})}catch(e){}\napply();\nif(!window.__pstThemeObs){window.__pstThemeObs=1;new MutationObserver(apply).observe(d,{attributes:true,attributeFilter:['theme-mode','data-theme','data-bs-theme','class']});\n document.addEventListener('DOMContentLoaded',function(){apply();if(document.body)new MutationObserver(apply).observe(document.body,{attributes:true,attributeFilter:['class','theme-mode']});\n  [].forEach.call(document.querySelectorAll('button,a,div,span'),function(el){var k=((el.id||'')+' '+(typeof el.className==='string'?el.className:'')+' '+(el.getAttribute('aria-label')||'')).toLowerCase();\n   if(/theme|dark|mode-switch|mode-toggle|switch-mode/.test(k)&&getComputedStyle(el).position==='fixed')el.style.setProperty('display','none','important')})})}\n}catch(e){}})();\n", null);
                        }
                    }
                }
                // Called again once the load ends, so the tabs reflect the final URL after any
                // redirects.
                mainActivity.updateTabs(url, null);
                // pendingQuery holds the last URL counted here, so a second onPageFinished for the
                // same URL does not count twice. Only allowed hosts count, and the counter is what
                // gates the interstitial at 4 in shouldOverrideUrlLoading.
                if (url != null && !url.equals(mainActivity.pendingQuery)) {
                    Uri parse = Uri.parse(url);
                    String host2 = parse.getHost();
                    String lowerCase2;
                    if (host2 != null) {
                        lowerCase2 = host2.toLowerCase(Locale.ROOT);
                        Preconditions.checkNotNullExpressionValue(lowerCase2, "toLowerCase(...)");
                    } else {
                        lowerCase2 = "";
                    }
                    if (MainActivity.allowedHosts.contains(lowerCase2)) {
                        mainActivity.pendingQuery = url;
                        String path = parse.getPath();
                        // A path of "/tools/merge" becomes "tools/merge" and counts. A path of "/"
                        // or a missing path becomes empty and does not count. Because the test is
                        // startsWith, "/search", "/searches" and "/user/1" are all excluded.
                        String trimStart = StringUtils.trimStart(path == null ? "/" : path, '/');
                        if (trimStart.length() != 0 && !trimStart.startsWith("search") && !trimStart.startsWith("user") && !trimStart.startsWith("contact")) {
                            mainActivity.adRequestCount++;
                        }
                    }
                }
                // Title and recent-list upkeep runs only while the activity shows the web view and
                // the page is not the app home.
                if (Preconditions.areEqual(mainActivity.currentView, "web") && url != null
                        && !url.startsWith("https://acmeapp.example/app-home.html")) {
                    Set<String> set3 = MainActivity.allowedHosts;
                    String host3 = Uri.parse(url).getHost();
                    String lowerCase3;
                    if (host3 != null) {
                        lowerCase3 = host3.toLowerCase(Locale.ROOT);
                        Preconditions.checkNotNullExpressionValue(lowerCase3, "toLowerCase(...)");
                    } else {
                        lowerCase3 = "";
                    }
                    if (set3.contains(lowerCase3)) {
                        String title = view.getTitle();
                        // Cuts the title at the first " - ", then " | ", then an en dash, and
                        // trims it: for example "Merge PDF | Tools - Site" is cut to "Merge PDF |
                        // Tools" and then to "Merge PDF".
                        String trim = StringUtils.trim(StringUtils.substringBefore(StringUtils.substringBefore(StringUtils.substringBefore(title != null ? title : noTitle, " - "), " | "), " – ")).toString();
                        // A title that starts with http reads as a URL rather than a page name, so
                        // it is never stored.
                        if (trim.length() > 0 && !trim.startsWith("http")) {
                            // An existing title is kept only when this page normalizes to the same
                            // URL as lastWebUrl. Otherwise, or when no title is stored yet, the
                            // new one replaces it.
                            if (StringUtils.isBlank(mainActivity.currentTitle) || !Preconditions.areEqual(MainActivity.normalizeUrl(url), MainActivity.normalizeUrl(mainActivity.lastWebUrl))) {
                                mainActivity.currentTitle = trim;
                            }
                        }
                        if (trim.length() > 0 && Preconditions.areEqual(MainActivity.normalizeUrl(url), MainActivity.normalizeUrl(mainActivity.lastWebUrl))) {
                            // A linear scan of the stored "recent" entries that compares
                            // normalized URLs, so the same page reached by a slightly different
                            // URL form is not added twice.
                            ArrayList<FavoriteEntry> readLinkList = mainActivity.readLinkList("recent");
                            boolean alreadyListed = false;
                            if (!readLinkList.isEmpty()) {
                                Iterator<FavoriteEntry> it = readLinkList.iterator();
                                while (true) {
                                    if (it.hasNext()) {
                                        if (Preconditions.areEqual(MainActivity.normalizeUrl(it.next().url), MainActivity.normalizeUrl(url))) {
                                            alreadyListed = true;
                                            break;
                                        }
                                    } else {
                                        break;
                                    }
                                }
                            }
                            // Only single-segment paths enter the recent list: "/merge-pdf"
                            // qualifies, but "/tools/merge" (two segments) and "/" (none) do not.
                            // The entry uses currentTitle, which may be the title kept from
                            // earlier rather than this page's trim.
                            if (!alreadyListed && Uri.parse(url).getPathSegments().size() == 1) {
                                mainActivity.addRecent(mainActivity.currentTitle, url);
                            }
                        }
                        // Runs for every allowed-host web page, even when no usable title was
                        // found.
                        mainActivity.updateToolbar();
                    }
                }
                // Pushes the cookies of each finished page to persistent storage, so a login
                // survives the app process being killed.
                CookieManager.getInstance().flush();
                return;
            }
            case 3: {
                ConsentWallState consentWallState = (ConsentWallState) target;
                // The loaded flag flips only once, so the log line appears for the first finished
                // page only.
                if (!consentWallState.loaded) {
                    Log.d("UserMessagingPlatform", "Wall html loaded.");
                    consentWallState.loaded = true;
                    return;
                }
                return;
            }
            default: {
                super.onPageFinished(view, url);
                return;
            }
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        switch (kind) {
            case 0: {
                Preconditions.checkNotNullParameter(view, "view");
                MainActivity mainActivity = (MainActivity) host;
                View view2 = mainActivity.progressBar;
                if (view2 != null) {
                    // onPageFinished and the main-frame error path hide the bar or spinner again.
                    view2.setVisibility(View.VISIBLE);
                    // Only a move from the web view into the app home switches currentView to
                    // "home". If "login=1" appears anywhere in that URL, the sign-in toast is
                    // shown too.
                    if (url != null && url.startsWith("https://acmeapp.example/app-home.html")) {
                        if (Preconditions.areEqual(mainActivity.currentView, "web")) {
                            mainActivity.currentView = "home";
                            mainActivity.updateToolbar();
                            if (StringUtils.contains(url, "login=1")) {
                                mainActivity.showToast("Signed in ✅");
                            }
                        }
                    }
                    // Tabs are refreshed at the start of each load as well as at its end.
                    mainActivity.updateTabs(url, null);
                    return;
                }
                // Reached only when progressBar is unset; the throw ends this path.
                Preconditions.throwUninitialized("progress");
                throw null;
            }
            default: {
                super.onPageStarted(view, url, favicon);
                return;
            }
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // For kind 3, the newer error overload has no branch, and the WebViewClient default of
        // that overload forwards main-frame errors here.
        switch (kind) {
            case 3: {
                ConsentWallController consentWallController = ((ConsentWallState) host).controller;
                // For example, code -2 gives "WebResourceError(-2, <failing url>): <description>".
                String str = "WebResourceError(" + errorCode + ", " + failingUrl + "): " + description;
                ConsentError consentError = new ConsentError(str, 2);
                // getAndSet(null) takes the waiting callback and clears it in one step, so it gets
                // at most one result. Later errors find null and are dropped.
                ConsentCallback consentCallback = consentWallController.holder.pending.getAndSet(null);
                if (consentCallback != null) {
                    consentCallback.onResult(consentError.toPayload());
                    return;
                }
                return;
            }
            default: {
                super.onReceivedError(view, errorCode, description, failingUrl);
                return;
            }
        }
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail renderProcessGoneDetail) {
        switch (kind) {
            case 2: {
                // Returning true tells the WebView the renderer loss was handled, so the app
                // process is not terminated. The dead view is destroyed because it cannot be used
                // again.
                Log.w("NativeBridge", "WebView renderer gone: " + renderProcessGoneDetail.toString() + "for WebView: " + view);
                Ys bridge = (at) host;
                // Field b is replaced only when the bridge's current view is this one, so the loss
                // of some other view leaves the bridge unchanged.
                if (bridge.a() == view) {
                    Log.w("NativeBridge", "Deallocating the Native bridge as it is unusable. No further events will be generated for this session.");
                    bridge.b = new jt(null);
                }
                view.destroy();
                return true;
            }
            default: {
                return super.onRenderProcessGone(view, renderProcessGoneDetail);
            }
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        switch (kind) {
            case 0: {
                // For kind 0 each request's host is checked against adHosts. This method runs off
                // the main thread, so it reads only the request and the static list.
                Preconditions.checkNotNullParameter(view, "view");
                Preconditions.checkNotNullParameter(request, "request");
                String host = request.getUrl().getHost();
                if (host != null) {
                    List<String> list = MainActivity.adHosts;
                    if ((list instanceof Collection) && list.isEmpty()) {
                        // With no blocked hosts configured, every request loads normally.
                        return null;
                    }
                    Iterator<String> it = list.iterator();
                    while (it.hasNext()) {
                        // The match is a substring test, not a suffix test, so an entry matches
                        // anywhere inside the host. A request with no host is never blocked.
                        if (StringUtils.contains(host, it.next())) {
                            // Blocked host: answer with an empty body
                            return new WebResourceResponse("text/plain", "utf-8", new ByteArrayInputStream(new byte[0]));
                        }
                    }
                }
                return null;
            }
            default: {
                return super.shouldInterceptRequest(view, request);
            }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Object target = host;
        // handled records whether kind 0 took over a non-allowed link. result is true for the
        // paths that return early, and ends up equal to handled otherwise.
        boolean handled = false;
        boolean result = true;
        switch (kind) {
            case 0: {
                Preconditions.checkNotNullParameter(view, "view");
                Preconditions.checkNotNullParameter(request, "request");
                Uri url = request.getUrl();
                Set<String> set = MainActivity.allowedHosts;
                String host = url.getHost();
                // Starts empty. It is the fallback when the social path is null, and later it
                // holds the link's lowercased host.
                String lowerHost = "";
                String lowerCase;
                if (host != null) {
                    lowerCase = host.toLowerCase(Locale.ROOT);
                    Preconditions.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                } else {
                    lowerCase = "";
                }
                boolean contains = set.contains(lowerCase);
                MainActivity mainActivity = (MainActivity) target;
                if (contains) {
                    // Matches a single letters-only segment under /social, ignoring case:
                    // "/social/google" and "/social/Google/" match, but "/social/g1" and
                    // "/social/a/b" do not. The pattern is compiled again on every call.
                    Pattern pattern = Pattern.compile("^/social/[a-z]+/?$", Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
                    Preconditions.checkNotNullExpressionValue(pattern, "compile(...)");
                    String path = url.getPath();
                    if (pattern.matcher(path == null ? "" : path).matches()) {
                        String socialPath = url.getPath();
                        // For "/social/Google/", the trailing slash is trimmed to
                        // "/social/Google", the last '/' is found, and "Google" is kept. With no
                        // '/' at all, the whole string would stay.
                        String provider = StringUtils.trimEnd(socialPath != null ? socialPath : lowerHost, '/');
                        Preconditions.checkNotNullParameter(provider, "<this>");
                        int index = StringUtils.lastIndexOf(provider, '/', false, 6);
                        if (index != -1) {
                            provider = provider.substring(index + 1, provider.length());
                            Preconditions.checkNotNullExpressionValue(provider, "substring(...)");
                        }
                        Uri uri = Uri.parse("https://acmeapp.example/social/" + provider + "?app=1");
                        Preconditions.checkNotNullExpressionValue(uri, "parse(...)");
                        // Social sign-in opens outside the WebView with app=1 added, and returning
                        // true cancels the in-view load.
                        mainActivity.openInBrowser(uri);
                        mainActivity.showToast("Sign in, then you will come back to the app");
                        return result;
                    }
                }
                // A main-frame link to an allowed host clicked outside the web view (for example
                // from "home") reopens through openWeb with an empty title. This load is
                // cancelled, and app home links are left to load in place.
                if (contains && request.isForMainFrame() && !Preconditions.areEqual(mainActivity.currentView, "web")) {
                    String urlText = url.toString();
                    Preconditions.checkNotNullExpressionValue(urlText, "toString(...)");
                    if (!urlText.startsWith("https://acmeapp.example/app-home.html")) {
                        String pageUrl = url.toString();
                        Preconditions.checkNotNullExpressionValue(pageUrl, "toString(...)");
                        MainActivity.openWeb(mainActivity, "", pageUrl);
                        return result;
                    }
                }
                // isRedirect exists only from Android N, so on older releases every main-frame
                // load to an allowed host qualifies. The interstitial needs at least 4 counted
                // pages from onPageFinished and the activity's own canShowInterstitial check.
                if (contains && request.isForMainFrame() && (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !request.isRedirect())
                        && mainActivity.adRequestCount >= 4 && mainActivity.canShowInterstitial()) {
                    // The load is cancelled here, and DrawerCloseOrLoadAction carries the URL so the page
                    // can be loaded after the interstitial. The method returns true.
                    mainActivity.showInterstitialThen(new DrawerCloseOrLoadAction(view, url, 1));
                } else {
                    // A URL with no scheme is treated as not handled, so handled stays false and
                    // the WebView loads it.
                    String scheme = url.getScheme();
                    if (scheme != null) {
                        Locale locale = Locale.ROOT;
                        String lowerScheme = scheme.toLowerCase(locale);
                        Preconditions.checkNotNullExpressionValue(lowerScheme, "toLowerCase(...)");
                        if (!lowerScheme.equals("http") && !lowerScheme.equals("https")) {
                            // These schemes are left to the WebView: handled stays false, so the
                            // method returns false.
                            switch (lowerScheme) {
                                case "blob":
                                    break;
                                case "data":
                                    break;
                                case "about":
                                    break;
                                case "javascript":
                                    break;
                                default: {
                                    String fallbackUrl = null;
                                    try {
                                        Intent intent;
                                        if (lowerScheme.equals("intent")) {
                                            // Parses an intent: URI into an Intent.
                                            intent = Intent.parseUri(url.toString(), Intent.URI_INTENT_SCHEME);
                                        } else {
                                            intent = new Intent("android.intent.action.VIEW", url);
                                        }
                                        // The BROWSABLE category and the cleared component and
                                        // selector mean the intent resolves only to activities
                                        // that accept browsable links, never to one the page names
                                        // directly.
                                        intent.addCategory("android.intent.category.BROWSABLE");
                                        intent.setComponent(null);
                                        intent.setSelector(null);
                                        mainActivity.startActivity(intent);
                                    } catch (Exception e) {
                                        if (lowerScheme.equals("intent")) {
                                            try {
                                                // The URI is parsed a second time just to read the
                                                // extra. A second parse failure leaves fallbackUrl
                                                // null, which leads to the toast.
                                                fallbackUrl = Intent.parseUri(url.toString(), Intent.URI_INTENT_SCHEME)
                                                        .getStringExtra("browser_fallback_url");
                                            } catch (Exception e2) {
                                            }
                                        }
                                        if (fallbackUrl != null) {
                                            Uri uri = Uri.parse(fallbackUrl);
                                            Preconditions.checkNotNullExpressionValue(uri, "parse(...)");
                                            mainActivity.openInBrowser(uri);
                                        } else {
                                            // message shown when no app can open the link
                                            String string = mainActivity.getString(2131558465);
                                            Preconditions.checkNotNullExpressionValue(string, "getString(...)");
                                            mainActivity.showToast(string);
                                        }
                                    }
                                    // Set whether or not an app was launched, so the WebView never
                                    // tries to load the custom scheme itself.
                                    handled = true;
                                    break;
                                }
                            }
                        } else {
                            // http and https links: hosts outside allowedHosts open in the
                            // external browser, while allowed hosts return false and load in the
                            // WebView. A missing host stays empty here.
                            String linkHost = url.getHost();
                            if (linkHost != null) {
                                lowerHost = linkHost.toLowerCase(locale);
                                Preconditions.checkNotNullExpressionValue(lowerHost, "toLowerCase(...)");
                            }
                            if (!set.contains(lowerHost)) {
                                mainActivity.openInBrowser(url);
                                handled = true;
                            }
                        }
                    }
                    // For kind 0 only non-allowed links and custom schemes return true along this
                    // path.
                    result = handled;
                }
                return result;
            }
            case 3: {
                String url = request.getUrl().toString();
                ConsentWallState consentWallState = (ConsentWallState) target;
                if (url != null && url.startsWith("consent://")) {
                    consentWallState.controller.handleUrl(url);
                    handled = true;
                }
                return handled;
            }
            default: {
                return super.shouldOverrideUrlLoading(view, request);
            }
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError webResourceError) {
        switch (kind) {
            case 0: {
                Preconditions.checkNotNullParameter(view, "view");
                Preconditions.checkNotNullParameter(request, "request");
                Preconditions.checkNotNullParameter(webResourceError, "error");
                // Only main-frame failures show the offline view and stop the pull-to-refresh
                // spinner. Subresource errors are ignored, and requests emptied by
                // shouldInterceptRequest return a normal response, not an error.
                if (request.isForMainFrame()) {
                    MainActivity mainActivity = (MainActivity) host;
                    mainActivity.intentHandled = true;
                    SwipeRefreshLayout swipeRefreshLayout = mainActivity.swipeRefresh;
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                        View view2 = mainActivity.offlineView;
                        if (view2 != null) {
                            view2.setVisibility(View.VISIBLE);
                            return;
                        } else {
                            Preconditions.throwUninitialized("offline");
                            throw null;
                        }
                    }
                    Preconditions.throwUninitialized("swipe");
                    throw null;
                }
                return;
            }
            case 1: {
                // Any failed resource, not only the main frame, reports a failure to the ad
                // listener: onResponse first, then onFailure(0).
                AdWebViewHost adView = (AdWebViewHost) host;
                AdEventListener adListener = adView.listener;
                if (adListener != null) {
                    try {
                        // Each remote call has its own try block, so a RemoteException in the
                        // first still lets the second run.
                        adListener.onResponse(px.F(1, null, null));
                    } catch (RemoteException e) {
                        AdLog.e("#007 Could not call remote method.", e);
                    }
                }
                // The listener field is read again before the second call rather than reusing the
                // first reference.
                AdEventListener adListener2 = adView.listener;
                if (adListener2 != null) {
                    try {
                        adListener2.onFailure(0);
                    } catch (RemoteException e2) {
                        AdLog.e("#007 Could not call remote method.", e2);
                    }
                }
                return;
            }
            default: {
                super.onReceivedError(view, request, webResourceError);
                return;
            }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        switch (kind) {
            // For kind 1 the request overload has no branch, and its WebViewClient default calls
            // this String overload, so both API paths arrive here.
            case 1: {
                AdWebViewHost adView = (AdWebViewHost) host;
                // URLs under the host's base URL load in the WebView. Every other URL is consumed,
                // and the method returns true.
                if (url.startsWith(adView.getBaseUrl())) {
                    return false;
                }
                // No ad: the listener hears onResponse with code 3 and onFailure(3), and the ad
                // view collapses to height 0.
                if (url.startsWith("gmsg://noAdLoaded")) {
                    AdEventListener adListener = adView.listener;
                    if (adListener != null) {
                        try {
                            adListener.onResponse(px.F(3, null, null));
                        } catch (RemoteException e) {
                            AdLog.e("#007 Could not call remote method.", e);
                        }
                    }
                    AdEventListener adListener2 = adView.listener;
                    if (adListener2 != null) {
                        try {
                            adListener2.onFailure(3);
                        } catch (RemoteException e2) {
                            AdLog.e("#007 Could not call remote method.", e2);
                        }
                    }
                    adView.setAdHeight(0);
                } else {
                    // Script load failure reports the same pair as a resource error (1, then 0)
                    // and also collapses the view.
                    if (url.startsWith("gmsg://scriptLoadFailed")) {
                        AdEventListener adListener3 = adView.listener;
                        if (adListener3 != null) {
                            try {
                                adListener3.onResponse(px.F(1, null, null));
                            } catch (RemoteException e3) {
                                AdLog.e("#007 Could not call remote method.", e3);
                            }
                        }
                        AdEventListener adListener4 = adView.listener;
                        if (adListener4 != null) {
                            try {
                                adListener4.onFailure(0);
                            } catch (RemoteException e4) {
                                AdLog.e("#007 Could not call remote method.", e4);
                            }
                        }
                        adView.setAdHeight(0);
                    } else {
                        Context context = adView.context;
                        // The height query value goes through DisplayUtil.dpToPx before
                        // setAdHeight. A missing, empty or non-integer value, such as "abc", gives
                        // 0 and collapses the view.
                        if (url.startsWith("gmsg://adResized")) {
                            AdEventListener adListener5 = adView.listener;
                            if (adListener5 != null) {
                                try {
                                    adListener5.onAdResized();
                                } catch (RemoteException e5) {
                                    AdLog.e("#007 Could not call remote method.", e5);
                                }
                            }
                            int i = 0;
                            String queryParameter = Uri.parse(url).getQueryParameter("height");
                            if (!TextUtils.isEmpty(queryParameter)) {
                                try {
                                    i = DisplayUtil.dpToPx(context, Integer.parseInt(queryParameter));
                                } catch (NumberFormatException ignored) {
                                    i = 0;
                                }
                            }
                            adView.setAdHeight(i);
                        } else if (!url.startsWith("gmsg://")) {
                            AdEventListener adListener6 = adView.listener;
                            if (adListener6 != null) {
                                try {
                                    adListener6.onAdLoaded();
                                    adView.listener.onAdImpression();
                                } catch (RemoteException e6) {
                                    AdLog.e("#007 Could not call remote method.", e6);
                                }
                            }
                            // When urlProcessor is set, it may rewrite the URI. If it throws b5,
                            // the original URI is kept and only a warning is logged.
                            if (adView.urlProcessor != null) {
                                Uri parse = Uri.parse(url);
                                try {
                                    parse = adView.urlProcessor.a(parse, context, null, null);
                                } catch (b5 e7) {
                                    AdLog.w("Unable to process ad data", e7);
                                }
                                url = parse.toString();
                            }
                            Intent intent = new Intent("android.intent.action.VIEW");
                            intent.setData(Uri.parse(url));
                            try {
                                // Started from the ad host's stored context. When no app handles
                                // the link, only a warning is logged.
                                context.startActivity(intent);
                            } catch (ActivityNotFoundException e8) {
                                AdLog.w("No app can open the ad's link", e8);
                            }
                        }
                    }
                    return true;
                }
                return true;
            }
            case 3: {
                ConsentWallState consentWallState = (ConsentWallState) host;
                if (url != null && url.startsWith("consent://")) {
                    consentWallState.controller.handleUrl(url);
                    return true;
                }
                return false;
            }
            default: {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }
    }
}
