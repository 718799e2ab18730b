// Stand-in for AndroidX's folded font fetcher. This host has no font provider, so a fetch finds
// no font (result code 1).
package fontload;

import android.content.Context;

import fonts.FontResult;

public class FontFetcher {
    public FontResult fetch(Context context) {
        return new FontResult(1, null);
    }
}
