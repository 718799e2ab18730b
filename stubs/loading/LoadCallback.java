// Stand-in for AndroidX's folded emoji load callback type.
package loading;

import emoji.EmojiMetadata;

public interface LoadCallback {
    void onLoaded(EmojiMetadata metadata);

    void onFailed(Throwable error);
}
