// Stand-in for AndroidX's folded TypefaceCompat: builds a typeface from fetched font files.
package typeface;

import android.content.Context;
import android.graphics.Typeface;

import java.io.File;

import fonts.FontResult;

public class TypefaceFactory {
    public static final TypefaceFactory impl = new TypefaceFactory();

    public Typeface createFromFonts(Context context, FontResult[] fonts, int style) {
        if (fonts.length == 0 || fonts[0].uri == null || fonts[0].uri.getPath() == null) return null;
        return Typeface.create(Typeface.createFromFile(new File(fonts[0].uri.getPath())), style);
    }
}
