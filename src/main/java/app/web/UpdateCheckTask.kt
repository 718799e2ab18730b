package app.web

import com.pdfseotools.app.MainActivity
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject

// kind 0 checks the update manifest (flag: report a failed check); any other kind reports a favorites change through the bridge.
class UpdateCheckTask(private val target: Any, private val flag: Boolean, private val kind: Int) : Runnable {
    /**
     * Does network I/O, so it must run off the UI thread. Results reach the UI through
     * runOnUiThread.
     */
    override fun run() {
        when (kind) {
            0 -> {
                // For kind 0 the target must be a MainActivity; for other kinds it must be an
                // JsBridge. Otherwise the cast throws.
                val activity = target as MainActivity
                val manual = flag
                // Timeouts, an error response, or bad JSON are reported only when the check was
                // manual.
                try {
                    val conn = URL(System.getProperty("app.updateUrl", "https://updates.example/downloads/version.json")).openConnection() as HttpURLConnection
                    conn.connectTimeout = 8000; conn.readTimeout = 8000
                    conn.setRequestProperty("Cache-Control", "no-cache")
                    val json = conn.inputStream.bufferedReader().use { it.readText() }
                    val obj = JSONObject(json)
                    // A missing versionCode becomes 0, and a missing url falls back to the default
                    // APK address.
                    val remote = obj.optInt("versionCode", 0)
                    val latestName = obj.optString("versionName", "")
                    val apkUrl = obj.optString("url", "https://updates.example/downloads/app.apk")
                    activity.runOnUiThread(ShowUpdatePromptRunnable(activity, remote, latestName, manual, apkUrl))
                } catch (e: Exception) { if (manual) activity.runOnUiThread(MainActivityRunnable(activity, 2)) }
            }
            else -> {
                val message = if (flag) "Added to favorites \u2b50" else "Removed from favorites"
                (target as JsBridge).toast(message)
            }
        }
    }
}
