package app.web;

import com.pdfseotools.app.MainActivity;

import M1.l_2;

// Tells whether a favorites entry points at the given url.
public final class BookmarkUrlMatcher implements l_2 {
    public final int kind;
    public final MainActivity activity;
    public final String url;

    /**
     * Every kind gives the same test. p1 must be a C1.b_2, and its i is compared with url after
     * normalizeUrl. Objects.equals counts two nulls as equal.
     */
    public BookmarkUrlMatcher(MainActivity activity, String url, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final Object e(Object p1) {
        switch (kind) {
            default -> {
                C1.b_2 it = (C1.b_2) p1;
                return java.util.Objects.equals(MainActivity.normalizeUrl((String) it.i), MainActivity.normalizeUrl(url));
            }
            case 0 -> {
                C1.b_2 it = (C1.b_2) p1;
                return java.util.Objects.equals(MainActivity.normalizeUrl((String) it.i), MainActivity.normalizeUrl(url));
            }
            case 1 -> {
                C1.b_2 it = (C1.b_2) p1;
                return java.util.Objects.equals(MainActivity.normalizeUrl((String) it.i), MainActivity.normalizeUrl(url));
            }
        }
    }

}
