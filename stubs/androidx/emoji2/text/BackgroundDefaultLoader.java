// Stand-in for AndroidX's folded emoji loader entry: the context it loads for.
package androidx.emoji2.text;

import android.content.Context;

public class BackgroundDefaultLoader {
    public final Context context;

    public BackgroundDefaultLoader(Context context) {
        this.context = context;
    }
}
