// Stand-in for the ads SDK (not rebuilt): dp to pixels.
package adutil;

import android.content.Context;

public class DisplayUtil {
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
