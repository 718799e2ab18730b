/*
 * Handles button taps on MainActivity, chosen by kind: going back, toggling the current page in
 * favorites, sharing it, switching theme and retrying from the offline screen. Any other kind
 * expects a DrawerCloseOrLoadAction in the activity field and runs it. The favorites toggle reads
 * the "favs" list, edits it, saves it back and then refreshes the toolbar.
 */
package app.web;

import android.view.View;

import com.pdfseotools.app.MainActivity;
import com.pdfseotools.app.R;

import java.util.ArrayList;

// Click targets on MainActivity's buttons, selected by kind.
public final class MainMenuClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Typed Object because the default kind stores a DrawerCloseOrLoadAction here rather than an
     * activity.
     */
    public final Object activity;

    public MainMenuClickListener(Object activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        switch (kind) {
            case 0 -> ((MainActivity) activity).onBackPressedDispatcher.onBackPressed();
            case 1 -> {
                // toggle the current page in the favorites list
                final MainActivity a = (MainActivity) activity;
                final String u = a.web.getUrl();
                // With no url there is nothing to toggle, so the tap is ignored.
                if (u == null) return;
                final ArrayList f = a.readLinkList("favs");
                if (a.isFavorite(u)) {
                    // Removal compares normalized urls through BookmarkUrlMatcher, so every entry
                    // whose url normalizes to the same value is removed.
                    collections.FavoriteSorter.removeMatching(f, new BookmarkUrlMatcher(a, u, 1));
                    a.showToast("Removed from favorites");
                } else {
                    String t = a.currentTitle;
                    // If t is blank, the web view's title is used instead, then "Tool" when
                    // that is null too.
                    if (text.StringUtils.isBlank(t)) {
                        final String title = a.web.getTitle();
                        t = title == null ? "Tool" : title;
                    }
                    // New entries go to the front of the list and store the normalized url, the
                    // same form that removal compares.
                    f.add(0, new common.FavoriteEntry(t, MainActivity.normalizeUrl(u)));
                    a.showToast("Added to favorites ⭐");
                }
                // The list is saved on both the add and the remove path.
                a.saveLinkList("favs", f);
                a.updateToolbar();
            }
            case 2 -> {
                final MainActivity a = (MainActivity) activity;
                String t = a.currentTitle;
                if (text.StringUtils.isBlank(t)) {
                    t = a.web.getTitle();
                    if (t == null) t = a.getString(R.string.app_name);
                }
                final String u = a.web.getUrl();
                // The url is normalized before sharing; without one, the site root is shared.
                a.sharePage(t, MainActivity.normalizeUrl(u != null ? u : "https://site.example/"));
            }
            case 3 -> {
                final MainActivity a = (MainActivity) activity;
                a.setTheme(a.isDarkTheme() ? "light" : "dark");
            }
            case 4 -> {
                // retry from the offline screen
                final MainActivity a = (MainActivity) activity;
                if (!a.isOnline()) {
                    a.showToast(a.getString(R.string.offline));
                    return;
                }
                a.offlineView.setVisibility(View.GONE);
                final String u = a.web.getUrl();
                // A missing, blank or about: url means no real page is loaded, so lastWebUrl is
                // loaded instead of reloading, or the site root when lastWebUrl is blank.
                if (u == null || text.StringUtils.isBlank(u) || u.startsWith("about:")) {
                    a.web.loadUrl(!text.StringUtils.isBlank(a.lastWebUrl) ? a.lastWebUrl : "https://site.example/");
                } else {
                    a.web.reload();
                }
            }
            default -> ((DrawerCloseOrLoadAction) activity).provide();
        }
    }

}
