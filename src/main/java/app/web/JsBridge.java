/*
 * Exposes MainActivity to JavaScript in a WebView through @JavascriptInterface methods. WebView
 * calls these methods on a background thread, not the UI thread. Getters such as favs, recent,
 * lang and theme read from the activity directly and return strings. Actions that touch the UI are
 * posted with runOnUiThread as WebActionRunnable, ToastRunnable, MainActivityRunnable or
 * UpdateCheckTask instances. saveData instead starts a new thread for file work. toggleFavUrl
 * reads, edits and saves the "favs" list on the calling thread and only posts the UI update.
 */
package app.web;

import android.webkit.JavascriptInterface;

import com.pdfseotools.app.MainActivity;

import collections.FavoriteSorter;
import common.FavoriteEntry;
import runtime.Preconditions;
import text.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;

public final class JsBridge {
    public final MainActivity activity;

    public JsBridge(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @JavascriptInterface
    public final String favs() throws JSONException {
        return MainActivity.toJson(this.activity, "favs");
    }

    @JavascriptInterface
    public final String lang() {
        return this.activity.getLanguage();
    }

    @JavascriptInterface
    public final String langName() {
        String str = MainActivity.languageNames.get(this.activity.getLanguage());
        // An unknown language code, one with no entry in languageNames, falls back to "English".
        return str == null ? "English" : str;
    }

    @JavascriptInterface
    public final void openTool(String name, String url) {
        Preconditions.checkNotNullParameter(name, "name");
        Preconditions.checkNotNullParameter(url, "url");
        MainActivity mainActivity = this.activity;
        // WebActionRunnable mode 2 cuts name to 100 characters and calls
        // MainActivity.recordAndOpen on the UI thread.
        mainActivity.runOnUiThread(new WebActionRunnable(mainActivity, name, url, 2));
    }

    @JavascriptInterface
    public final void pickLanguage() {
        MainActivity mainActivity = this.activity;
        mainActivity.runOnUiThread(new MainActivityRunnable(mainActivity, 6));
    }

    @JavascriptInterface
    public final String recent() throws JSONException {
        return MainActivity.toJson(this.activity, "recent");
    }

    @JavascriptInterface
    public final void saveData(String dataUrl, String name) {
        Preconditions.checkNotNullParameter(dataUrl, "dataUrl");
        Preconditions.checkNotNullParameter(name, "name");
        // Decoding and writing the file is I/O, so mode 0 runs on its own thread; dataUrl and name
        // fill the data and text slots in that order.
        new Thread(new WebActionRunnable(this.activity, dataUrl, name, 0)).start();
    }

    @JavascriptInterface
    public final void setTheme(String t) {
        Preconditions.checkNotNullParameter(t, "t");
        MainActivity mainActivity = this.activity;
        // ToastRunnable mode 1 passes t to activity.setTheme instead of showing a toast.
        mainActivity.runOnUiThread(new ToastRunnable(mainActivity, t, 1));
    }

    @JavascriptInterface
    public final void share(String title, String url) {
        Preconditions.checkNotNullParameter(title, "title");
        Preconditions.checkNotNullParameter(url, "url");
        MainActivity mainActivity = this.activity;
        // The three-argument constructor fixes mode 1, which builds a plain-text share chooser.
        mainActivity.runOnUiThread(new WebActionRunnable(mainActivity, title, url));
    }

    @JavascriptInterface
    public final String theme() {
        return this.activity.isDarkTheme() ? "dark" : "light";
    }

    @JavascriptInterface
    public final void toast(String msg) {
        Preconditions.checkNotNullParameter(msg, "msg");
        MainActivity mainActivity = this.activity;
        // Mode 0 shows at most the first 200 characters of msg.
        mainActivity.runOnUiThread(new ToastRunnable(mainActivity, msg, 0));
    }

    @JavascriptInterface
    public final boolean toggleFavUrl(String name, String url) {
        Preconditions.checkNotNullParameter(name, "name");
        Preconditions.checkNotNullParameter(url, "url");
        MainActivity mainActivity = this.activity;
        ArrayList readLinkList = mainActivity.readLinkList("favs");
        // z starts true, meaning "not yet a favourite". The loop clears it when any stored entry's
        // normalized URL equals the normalized url. An empty list skips the loop, so the first
        // toggle always adds.
        boolean z = true;
        if (!readLinkList.isEmpty()) {
            Iterator it = readLinkList.iterator();
            while (true) {
                if (it.hasNext()) {
                    if (Preconditions.areEqual(MainActivity.normalizeUrl(((FavoriteEntry) it.next()).url), MainActivity.normalizeUrl(url))) {
                        z = false;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        if (z) {
            // A new favourite goes to the front with its name cut to 100 characters and its URL
            // stored normalized, so later comparisons match it.
            readLinkList.add(0, new FavoriteEntry(StringUtils.take(name, 100), MainActivity.normalizeUrl(url)));
        } else {
            FavoriteSorter.removeMatching(readLinkList, new BookmarkUrlMatcher(mainActivity, url, 2));
        }
        // The list is saved in both branches before the UI update is posted.
        mainActivity.saveLinkList("favs", readLinkList);
        mainActivity.runOnUiThread(new UpdateCheckTask(this, z, 1));
        // Returns true when the URL was added and false when it was removed; the same flag goes to
        // UpdateCheckTask.
        return z;
    }

    @JavascriptInterface
    public final String version() {
        return "1.0.14";
    }
}
