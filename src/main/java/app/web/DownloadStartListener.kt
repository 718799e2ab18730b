/*
 * Receives WebView download requests, derives a file name from the URL, Content-Disposition header
 * and MIME type, and routes the request by URL scheme. Page-only URLs go back to the page's
 * script, and http(s) URLs are queued with the system DownloadManager. Queued downloads carry the
 * WebView's cookies and user agent and are followed by an interstitial step. Before Android Q the
 * storage permission must already be granted, or the request is not queued.
 */
package app.web

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.webkit.CookieManager
import android.webkit.DownloadListener
import android.webkit.URLUtil
import androidx.core.content.ContextCompat
import com.pdfseotools.app.MainActivity
import com.pdfseotools.app.R

// Starts downloads: blob:/data: URLs are handed to the page's script, http(s) URLs go to DownloadManager.
class DownloadStartListener(private val activity: MainActivity) : DownloadListener {

    override fun onDownloadStart(
        url: String, userAgent: String?, contentDisposition: String?, mimeType: String?, contentLength: Long,
    ) {
        // The name comes from Content-Disposition when present, otherwise from the URL path, with
        // an extension chosen from the MIME type.
        val filename = URLUtil.guessFileName(url, contentDisposition, mimeType)
        when {
            // blob: URLs exist only inside the page's own context, so the page itself has to
            // produce the file.
            url.startsWith("blob:") || url.startsWith("data:") -> {
                // Pass the URL and file name to the page's __pstAppSend hook, if the page defines one.
                val js = "window.__pstAppSend && window.__pstAppSend(${MainActivity.quoteForJs(url)},${MainActivity.quoteForJs(filename)});"
                // The script's return value is ignored because a null callback is passed.
                activity.web.evaluateJavascript(js, null)
            }
            // This prefix also matches https; any other scheme falls through both branches and
            // nothing happens.
            url.startsWith("http") -> {
                // Before Q, writing to the public Downloads directory needs
                // WRITE_EXTERNAL_STORAGE.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
                    ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED
                ) {
                    activity.requestPermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    // Nothing is queued after the permission prompt, so the user has to start the
                    // download again once permission is granted.
                    return
                }
                try {
                    val req = DownloadManager.Request(Uri.parse(url))
                        .setTitle(filename)
                        .setMimeType(mimeType)
                        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                        .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "AppDownloads/$filename")
                    // The WebView's cookies are forwarded so downloads behind a login behave as
                    // they do in the page; if no cookies exist, no header is added.
                    CookieManager.getInstance().getCookie(url)?.let { req.addRequestHeader("Cookie", it) }
                    userAgent?.let { req.addRequestHeader("User-Agent", it) }
                    (activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(req)
                    activity.showToast(activity.getString(R.string.download_started, filename))
                    activity.showInterstitialThen(ConstantResultProvider())
                } catch (e: Exception) {
                    // Any failure while building or enqueuing the request ends up here, and no
                    // interstitial is shown.
                    activity.showToast(activity.getString(R.string.download_failed))
                }
            }
        }
    }
}
