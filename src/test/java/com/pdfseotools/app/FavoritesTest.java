/*
 * Checks the favorites and recents that the activity keeps. The toolbar star and the page bridge
 * toggle the open page, or a given page, in the stored favs list, and the bridge returns both
 * lists as JSON. The favorites tab loads the home page's fav tab, and finished pages enter the
 * recent list. Each test calls start() first and reads state back through readLinkList,
 * isFavorite, toast() and loaded().
 */
package com.pdfseotools.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Test;

public class FavoritesTest extends AppTestBase {
    @Test
    public void toolbarStarAddsThePageWithItsTitleThenRemovesIt() {
        start();
        a.openWebPage("https://site.example/merge-pdf", "Merge PDF", false);
        a.findViewById(R.id.btn_fav).performClick();
        assertEquals("Added to favorites ⭐", toast());
        assertEquals("Merge PDF", a.readLinkList("favs").get(0).name);
        // Once the page is added, the star's label turns to the filled star.
        assertEquals("★", ((TextView) a.findViewById(R.id.btn_fav)).getText().toString());
        a.findViewById(R.id.btn_fav).performClick();
        assertEquals("Removed from favorites", toast());
        assertTrue(a.readLinkList("favs").isEmpty());

        // with no title of its own the page is named by the web view's title
        a.openWebPage("https://site.example/split-pdf/", "", false);
        a.findViewById(R.id.btn_fav).performClick();
        // The stored URL is expected without the trailing slash, so a page reached with or without
        // it maps to one entry.
        assertEquals(a.web.getTitle(), a.readLinkList("favs").get(0).name);
        assertEquals("https://site.example/split-pdf", a.readLinkList("favs").get(0).url);
    }

    @Test
    public void pageTogglesByNormalizedUrlAndListsComeAsJson() throws Exception {
        start();
        // toggleFavUrl returns the new state: true after adding, false after removing.
        assertTrue(bridge().toggleFavUrl("Split", "https://site.example/split-pdf/"));
        // The main looper is idled so that work posted by the bridge call has run before the toast
        // is read.
        idle();
        assertEquals("Added to favorites ⭐", toast());
        JSONArray favs = new JSONArray(bridge().favs());
        assertEquals("Split", favs.getJSONObject(0).getString("name"));
        assertEquals("https://site.example/split-pdf", favs.getJSONObject(0).getString("url"));
        // A fragment does not make a different page: with #top the stored entry still matches, and
        // toggling with it removes that entry.
        assertTrue(a.isFavorite("https://site.example/split-pdf#top"));

        assertFalse(bridge().toggleFavUrl("Split", "https://site.example/split-pdf#top"));
        idle();
        assertEquals("Removed from favorites", toast());
        assertEquals("[]", bridge().favs());

        bridge().openTool("Merge PDF", "https://site.example/merge-pdf");
        JSONArray recent = new JSONArray(bridge().recent());
        assertEquals("Merge PDF", recent.getJSONObject(0).getString("name"));
        assertEquals("https://site.example/merge-pdf", a.lastWebUrl);
    }

    @Test
    public void favoritesTabOpens() {
        start();
        a.findViewById(R.id.label_fav).performClick();
        assertEquals("https://acmeapp.example/app-home.html?tab=fav", loaded());
        assertEquals("fav", a.currentView);
        assertTrue(a.findViewById(R.id.label_fav).isSelected());
        assertFalse(a.findViewById(R.id.label_home).isSelected());
    }

    @Test
    public void finishedOneSegmentPageEntersRecentsOnceTwoSegmentsNever() {
        start();
        a.openWebPage("https://site.example/compress-pdf", "", false);
        client().onPageFinished(page("Compress PDF - Site"), "https://site.example/compress-pdf");
        // pendingQuery is cleared between the two finish events; the second event, for the same
        // page with a trailing slash, must not add a second entry.
        a.pendingQuery = null;
        client().onPageFinished(page("Compress PDF - Site"), "https://site.example/compress-pdf/");
        assertEquals(1, a.readLinkList("recent").size());
        // The recent's name is the page title with its trailing site part cut off.
        assertEquals("Compress PDF", a.readLinkList("recent").get(0).name);

        // A two-segment path such as a blog post is never recorded, so the count stays at 1.
        a.openWebPage("https://site.example/blog/a-post", "", false);
        client().onPageFinished(page("A post"), "https://site.example/blog/a-post");
        assertEquals(1, a.readLinkList("recent").size());
    }
}
