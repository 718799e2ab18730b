// Stand-in for AndroidX's folded emoji loader entry: the context it loads for.
package androidx.emoji2.text;

import android.content.Context;

public class l_2 {
    public final Context h;

    public l_2(Context context) {
        this.h = context;
    }
}
