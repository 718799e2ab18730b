/*
 * Runs one of two jobs picked by kind, and its constructor arguments are untyped and cast inside
 * run. Callers must pass the types that the chosen kind expects, or a ClassCastException is
 * thrown. For translation, every menu label is sent in one request joined by newlines. The
 * returned segments are concatenated and split on newlines again, which maps each result back to
 * its label by position.
 */
package app.web

import android.content.SharedPreferences
import android.net.Uri
import com.pdfseotools.app.MainActivity
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.json.JSONArray

// kind 0 hands a Uri action to showInterstitialThen; any other kind fetches translations of the menu labels
// in a background thread, stores them, then posts the handler on the UI thread.
class TranslateTask(
    private val activity: MainActivity,
    private val value: Comparable<*>,
    private val first: Any,
    private val second: Any,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            // For kind 0, value must be a Uri and first and second must be runtime.Holder
            // instances.
            0 -> activity.showInterstitialThen(OpenFileDialogProvider(activity, value as Uri, first as runtime.Holder, second as runtime.Holder))
            else -> {
                val lang = value as String
                val prefs = first as SharedPreferences
                try {
                    val labels = activity.menuLabels
                    val joined = labels.joinToString("\n")
                    val q = URLEncoder.encode(joined, "UTF-8")
                    // A system property can replace the base endpoint; lang is inserted without
                    // URL encoding.
                    val url = System.getProperty("app.translateUrl", "https://translate.googleapis.com/translate_a/single") + "?client=gtx&sl=en&tl=$lang&dt=t&q=$q"
                    val conn = URL(url).openConnection() as HttpURLConnection
                    conn.connectTimeout = 8000; conn.readTimeout = 10000
                    val resp = conn.inputStream.bufferedReader().use { it.readText() }
                    val arr = JSONArray(resp)
                    // join the first entry of each segment in arr[0]
                    val segments = arr.getJSONArray(0)
                    val sb = StringBuilder()
                    // optString returns an empty string for a segment whose first entry is
                    // missing.
                    for (i in 0 until segments.length()) sb.append(segments.getJSONArray(i).optString(0))
                    val translated = sb.toString().split("\n").map { it.trim() }
                    // Example: with 5 labels, a response that merges two lines splits into 4
                    // pieces, so nothing is saved.
                    if (translated.size == labels.size) {
                        prefs.edit().apply { labels.forEachIndexed { i, lbl -> putString(lbl, translated[i]) }; apply() }
                    }
                } catch (e: Exception) { /* keep English */ }
                // Posted whether the fetch succeeded or failed, so the caller always continues,
                // with English labels if translation failed.
                activity.runOnUiThread(MultiTaskRunnable(second as ActionCallback, 1))
            }
        }
    }
}
