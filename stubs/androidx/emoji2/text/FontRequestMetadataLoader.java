// Stand-in for AndroidX's folded emoji font loader: its lock, context, fetcher, executor and the
// callback waiting for the font.
package androidx.emoji2.text;

import android.content.Context;

import java.util.concurrent.ThreadPoolExecutor;

import fontload.FontFetcher;
import fonts.FontResult;
import loading.LoadCallback;

public class FontRequestMetadataLoader {
    public final Object k = new Object();
    public final Context h;
    public final FontFetcher j;
    public LoadCallback o;
    public ThreadPoolExecutor m;

    public FontRequestMetadataLoader(Context context, FontFetcher fetcher) {
        this.h = context;
        this.j = fetcher;
    }

    /** Fetches the font. */
    public FontResult d() {
        return j.fetch(h);
    }

    /** Lets go of the callback and the executor once loading is over. */
    public void b() {
        synchronized (k) {
            o = null;
            if (m != null) m.shutdown();
            m = null;
        }
    }

    /** Starts loading on the executor for this callback. */
    public void load(ExecutorShutdownCallback callback) {
        synchronized (k) {
            o = callback;
            if (m != null) m.execute(new app.web.MultiTaskRunnable(this, 7));
        }
    }
}
