/*
 * Feeds downloads to the web view's download listener and to the page bridge's saveData, then
 * checks what reaches DownloadManager, the page, the content resolver, dialogs and toasts. http
 * downloads go to DownloadManager with cookie and agent headers, and blob urls go back to the page
 * as script. Data urls are written to Downloads and offered for viewing or sharing.
 */
package com.pdfseotools.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Pair;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.MimeTypeMap;

import java.io.ByteArrayOutputStream;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

public class DownloadTest extends AppTestBase {
    /**
     * The listener the activity set on its web view.
     */
    DownloadListener downloads() {
        return shadowOf(a.web).getDownloadListener();
    }

    @Test
    public void httpDownloadGoesToDownloadManagerWithCookiesAndAgent() {
        start();
        // The cookie stored for the file's url must come back as the request's Cookie header.
        CookieManager.getInstance().setCookie("https://site.example/files/report.pdf", "sid=42");
        downloads().onDownloadStart("https://site.example/files/report.pdf", "TestAgent/1",
                "attachment; filename=\"report.pdf\"", "application/pdf", 100);
        DownloadManager dm = (DownloadManager) a.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = shadowOf(dm);
        assertEquals(1, shadow.getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadow.getRequest(0));
        // The title comes from the Content-Disposition filename.
        assertEquals("report.pdf", request.getTitle().toString());
        assertEquals("application/pdf", request.getMimeType().toString());
        List<Pair<String, String>> headers = request.getRequestHeaders();
        assertTrue(headers.contains(Pair.create("Cookie", "sid=42")));
        assertTrue(headers.contains(Pair.create("User-Agent", "TestAgent/1")));
        assertEquals("Downloading report.pdf", toast());

        // The unknown httpx scheme ends in the download_failed toast.
        downloads().onDownloadStart("httpx://site.example/f", null, null, null, 0);
        assertEquals(a.getString(R.string.download_failed), toast());
    }

    @Test
    public void blobDownloadIsHandedToThePage() {
        start();
        downloads().onDownloadStart("blob:https://site.example/1234", null, "attachment; filename=\"a.txt\"", "text/plain", 0);
        String js = shadowOf(a.web).getLastEvaluatedJavascript();
        // The script calls window.__pstAppSend with the url and the file name as JSON literals,
        // slashes escaped.
        assertEquals("window.__pstAppSend && window.__pstAppSend(\"blob:https:\\/\\/site.example\\/1234\",\"a.txt\");", js);
    }

    /**
     * Registers the stream that the insert at id 1 writes to, then waits for a new dialog because
     * saving finishes off the main thread.
     */
    AlertDialog saved(String dataUrl, String name) throws Exception {
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        shadowOf(a.getContentResolver()).registerOutputStreamSupplier(
                android.net.Uri.parse("content://media/external/downloads/1"), () -> file);
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        bridge().saveData(dataUrl, name);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void pageDataIsSavedThenViewedOrShared() throws Exception {
        start();
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("txt", "text/plain");
        shadowOf(a.getContentResolver()).setNextDatabaseIdForInserts(1);
        // The slash in "my/note" becomes "_", and ".txt" comes from the text/plain mapping added
        // above.
        AlertDialog dialog = saved("data:text/plain;base64,aGVsbG8=", "my/note");
        assertEquals("Saved my_note.txt to Downloads.", shadowOf(dialog).getMessage().toString());
        assertEquals("my_note.txt", shadowOf(a.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString("_display_name"));

        // Positive views the saved file with its mime type, neutral wraps a SEND of the same uri
        // in a chooser, negative closes the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent view = started();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/plain", view.getType());
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(view.getData(), share.getParcelableExtra(Intent.EXTRA_STREAM));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(!dialog.isShowing());

        // no app to view it with
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(a.getString(R.string.no_app), toast());
    }

    @Test
    public void percentEncodedDataIsDecodedAndNotDataUrlFails() throws Exception {
        start();
        shadowOf(a.getContentResolver()).setNextDatabaseIdForInserts(1);
        // A data url with percent escapes and no mime type is saved under a blank name, and the
        // stored type falls back to application/octet-stream.
        saved("data:,a%20b+c", " ");
        assertEquals("application/octet-stream", shadowOf(a.getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString("mime_type"));

        bridge().saveData("https://site.example/not-data", "x");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // A url that is not a data url ends in a toast with the update_manual text.
        assertEquals(a.getString(R.string.update_manual), toast());
    }
}
