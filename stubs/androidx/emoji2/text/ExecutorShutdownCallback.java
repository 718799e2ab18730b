// Stand-in for AndroidX's folded emoji load callback: passes the result on and stops the executor.
package androidx.emoji2.text;

import java.util.concurrent.ThreadPoolExecutor;

import emoji.EmojiMetadata;
import loading.LoadCallback;

/**
 * Passes each outcome on, then shuts the executor down even if the callback throws.
 */
public class ExecutorShutdownCallback implements LoadCallback {
    private final LoadCallback callback;
    private final ThreadPoolExecutor executor;

    public ExecutorShutdownCallback(LoadCallback callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void onLoaded(EmojiMetadata metadata) {
        try {
            callback.onLoaded(metadata);
        } finally {
            executor.shutdown();
        }
    }

    @Override
    public void onFailed(Throwable error) {
        try {
            callback.onFailed(error);
        } finally {
            executor.shutdown();
        }
    }
}
