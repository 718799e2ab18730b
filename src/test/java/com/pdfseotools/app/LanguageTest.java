/*
 * Checks language switching. A language dialog is opened by MainActivityAction with 3 or by the
 * page bridge. The picked code is stored and a translation cookie is set for the site. The open
 * page is reloaded under that code's path segment, and translated labels are fetched for the tabs
 * and drawer. Before each test a local translation server is started and its address is put in the
 * app.translateUrl system property; the server is stopped after each test.
 */
package com.pdfseotools.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.CookieManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import app.web.MainActivityAction;
import translate.TranslateServer;

public class LanguageTest extends AppTestBase {
    HttpServer server;

    @Before
    public void translationStandIn() throws Exception {
        // The bound port is read back from the server's address to build the URL.
        server = TranslateServer.start(0);
        System.setProperty("app.translateUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/translate_a/single");
    }

    @After
    public void stop() {
        server.stop(0);
    }

    String label(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    String firstDrawerItem() {
        return ((TextView) ((ViewGroup) a.findViewById(R.id.drawer_items)).getChildAt(0)).getText().toString();
    }

    /**
     * Clicks the item at index in the newest alert dialog, where index 0 is English.
     */
    void pick(int index) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(index);
    }

    @Test
    public void menuPickStoresFetchesLabelsAndReopensPageUnderItsPath() throws Exception {
        start();
        a.openWebPage("https://site.example/merge-pdf?x=1", "Merge PDF", false);
        new MainActivityAction(a, 3).provide();
        assertEquals("English", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()[0].toString());
        pick(1);
        assertEquals("es", a.getLanguage());
        // The cookie names the source and target languages and is set for the site's root.
        assertEquals("googtrans=/en/es", CookieManager.getInstance().getCookie("https://site.example/"));
        // The code is put in as the first path segment, keeping the rest of the path and the
        // query.
        assertEquals("https://site.example/es/merge-pdf?x=1", loaded());
        // Labels come back asynchronously, and the test server's replies prefix each text with the
        // target code.
        waitFor(() -> label(R.id.label_home).equals("es: Home"));
        assertEquals("es: Plans", label(R.id.label_blog));
        assertEquals("es: Home", firstDrawerItem());

        // from the page; the old language's segment goes
        bridge().pickLanguage();
        pick(2);
        assertEquals("https://site.example/fr/merge-pdf?x=1", loaded());
        waitFor(() -> label(R.id.label_home).equals("fr: Home"));
        assertEquals("fr", bridge().lang());
        assertEquals("Français", bridge().langName());

        // back to a language whose labels are stored, then to English
        bridge().pickLanguage();
        // Spanish labels were stored by the first pick, so they show at once without waiting.
        pick(1);
        assertEquals("es: Home", label(R.id.label_home));
        assertEquals("es: Home", firstDrawerItem());
        bridge().pickLanguage();
        pick(0);
        assertEquals("https://site.example/merge-pdf?x=1", loaded());
        assertEquals("Home", label(R.id.label_home));
        assertEquals("Home", firstDrawerItem());
    }

    @Test
    public void unknownCodeIsNamedEnglish() {
        start();
        // An unknown stored code is returned as it is but named English.
        a.getSharedPreferences("app", 0).edit().putString("lang", "xx").commit();
        assertEquals("xx", bridge().lang());
        assertEquals("English", bridge().langName());
    }

    @Test
    public void failedServiceKeepsEnglishLabels() throws Exception {
        // Nothing listens on port 1, so the label fetch fails.
        System.setProperty("app.translateUrl", "http://127.0.0.1:1/translate_a/single");
        start();
        View before = ((ViewGroup) a.findViewById(R.id.drawer_items)).getChildAt(0);
        new MainActivityAction(a, 3).provide();
        pick(3);
        // The drawer's first item becoming a new view shows that the drawer was rebuilt after the
        // failed fetch; the labels stay English while de is still stored.
        waitFor(() -> ((ViewGroup) a.findViewById(R.id.drawer_items)).getChildAt(0) != before);
        assertEquals("Home", label(R.id.label_home));
        assertEquals("Home", firstDrawerItem());
        assertEquals("de", a.getLanguage());
    }
}
