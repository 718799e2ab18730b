/*
 * Checks the update check against a local HTTP server that serves the manifest field at
 * /version.json, with its URL put in app.updateUrl. A newer versionCode found after start brings
 * up a dialog: its positive button opens the download URL and its negative button only dismisses.
 * The same version, bad JSON or an unreachable server stays silent on the automatic check. These
 * cases show a toast only when the check is asked for by hand, through MainActivityAction with 4
 * or checkForUpdates(true).
 */
package com.pdfseotools.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.web.MainActivityAction;

public class UpdateTest extends AppTestBase {
    HttpServer server;
    /**
     * Each test sets this on its own thread and the server's handler thread reads it, hence
     * volatile.
     */
    volatile String manifest;

    @Before
    public void serveVersionJson() throws Exception {
        // The server listens on loopback only, with port 0 for any free port and backlog 0 for the
        // system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/version.json", exchange -> {
            byte[] body = manifest.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The property is set before each test's start(), whose automatic check fetches from it.
        System.setProperty("app.updateUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/version.json");
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void newerVersionAfterStartOffersUpdateThatOpensItsUrlOrWaits() throws Exception {
        // versionCode 15 is above the 14 that the same-version case shows as current, so a dialog
        // offers 1.1.0.
        manifest = "{\"versionCode\":15,\"versionName\":\"1.1.0\",\"url\":\"https://site.example/app-1.1.0.apk\"}";
        start();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Version 1.1.0 is ready to install.", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent open = started();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://site.example/app-1.1.0.apk", open.getDataString());

        new MainActivityAction(a, 4).provide();
        // A manual check brings up a second dialog; its negative button closes it and opens
        // nothing.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
        AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(again.isShowing());
        assertNull(started());
    }

    @Test
    public void sameVersionSaysUpToDateOnlyWhenAskedByHand() throws Exception {
        manifest = "{\"versionCode\":14,\"versionName\":\"1.0.14\"}";
        start();
        // The sleep gives the background check time to answer, then idle runs what it posted; the
        // automatic check must show nothing.
        Thread.sleep(300);
        idle();
        assertNull(ShadowToast.getLatestToast());
        new MainActivityAction(a, 4).provide();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(a.getString(R.string.up_to_date), toast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void badJsonOrNoServerIsReportedOnlyWhenAskedByHand() throws Exception {
        manifest = "not json";
        start();
        Thread.sleep(300);
        idle();
        assertNull(ShadowToast.getLatestToast());
        a.checkForUpdates(true);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // Unparsable JSON is reported as up to date.
        assertEquals(a.getString(R.string.up_to_date), toast());

        // With nothing listening on port 1, the manual check still shows a toast but no dialog.
        System.setProperty("app.updateUrl", "http://127.0.0.1:1/version.json");
        ShadowToast.reset();
        a.checkForUpdates(true);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
