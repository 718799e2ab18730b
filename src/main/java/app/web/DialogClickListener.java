/*
 * Handles the buttons of two dialogs on MainActivity. Kind 0 takes a language code from the list
 * payload at the clicked index, stores it under "lang" in the "app" preferences, refreshes
 * translation state and reopens the current web page or app tab under the new language. Every
 * other kind opens the payload string as a URL in another app.
 */
package app.web;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.pdfseotools.app.MainActivity;
import com.pdfseotools.app.R;

import java.util.List;

// AlertDialog click targets on MainActivity, selected by kind. `payload` is whatever that
// button carried (the language list, or a URL string).
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final MainActivity activity;
    public final Object payload;

    public DialogClickListener(MainActivity activity, Object payload, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface p1, int p2) {
        // Only kind 0 is special; every other kind takes the default branch.
        switch (kind) {
            // pick a language and reopen the current page under it
            case 0 -> {
                final MainActivity a = activity;
                p1.dismiss();
                // p2 is the clicked item's index, so the list must hold the codes in the order the
                // dialog showed them, with at least p2 + 1 entries.
                final List<String> langs = (List<String>) payload;
                a.getSharedPreferences("app", Context.MODE_PRIVATE).edit().putString("lang", langs.get(p2)).apply();
                a.syncTranslateCookies();
                a.ensureTranslations();
                a.ensureTranslations();
                a.showToast("Language: " + MainActivity.languageNames.get(langs.get(p2)));
                if (java.util.Objects.equals(a.currentView, "web")) {
                    String cur = a.web.getUrl();
                    // Falls back to lastWebUrl when the web view reports no url yet.
                    if (cur == null) cur = a.lastWebUrl;
                    final Uri uri = Uri.parse(cur);
                    List<String> segs = uri.getPathSegments();
                    // Strips a leading language segment so the page reopens under the new
                    // language: for /de/tools/merge the segments are [de, tools, merge] and the
                    // path becomes /tools/merge. A first segment that is neither a translated
                    // language nor en leaves the url unchanged.
                    if (!segs.isEmpty() && (MainActivity.translatedLanguages.contains(segs.get(0)) || java.util.Objects.equals(segs.get(0), "en"))) {
                        Uri.Builder ub = uri.buildUpon();
                        List<String> rest = segs.subList(1, segs.size());
                        cur = ub.encodedPath("/" + String.join("/", rest)).build().toString();
                    }
                    a.openWebPage(cur, a.currentTitle, true);
                } else {
                    // Outside the web view, the favorites tab is reopened only if it was showing;
                    // any other view goes to home.
                    a.openAppHome(!java.util.Objects.equals(a.currentView, "fav") ? "home" : "fav");
                }
            }
            default -> {
                String url = (String) payload;
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    activity.showToast(activity.getString(R.string.no_app));
                }
            }
        }
    }
}
