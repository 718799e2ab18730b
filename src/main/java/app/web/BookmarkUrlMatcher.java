package app.web;

import com.pdfseotools.app.MainActivity;

import kotlin.jvm.functions.Function1;

// Tells whether a favorites entry points at the given url.
public final class BookmarkUrlMatcher implements Function1 {
    public final int kind;
    public final MainActivity activity;
    public final String url;

    /**
     * Every kind gives the same test. p1 must be a FavoriteEntry, and its url is compared with url after
     * normalizeUrl. Objects.equals counts two nulls as equal.
     */
    public BookmarkUrlMatcher(MainActivity activity, String url, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (kind) {
            default -> {
                common.FavoriteEntry it = (common.FavoriteEntry) p1;
                return java.util.Objects.equals(MainActivity.normalizeUrl(it.url), MainActivity.normalizeUrl(url));
            }
            case 0 -> {
                common.FavoriteEntry it = (common.FavoriteEntry) p1;
                return java.util.Objects.equals(MainActivity.normalizeUrl(it.url), MainActivity.normalizeUrl(url));
            }
            case 1 -> {
                common.FavoriteEntry it = (common.FavoriteEntry) p1;
                return java.util.Objects.equals(MainActivity.normalizeUrl(it.url), MainActivity.normalizeUrl(url));
            }
        }
    }

}
