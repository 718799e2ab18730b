package text;

import kotlin.text.StringsKt;

// The string helpers the app's code calls, handed on to Kotlin's own.
public final class StringUtils {
    private StringUtils() {}

    public static String take(String text, int count) {
        return StringsKt.take(text, count);
    }

    // defaultsMask carries Kotlin's default-argument bits; the search always starts at the start.
    public static int indexOf(CharSequence text, char c, boolean ignoreCase, int defaultsMask) {
        return StringsKt.indexOf(text, c, 0, ignoreCase);
    }

    // defaultsMask carries Kotlin's default-argument bits; the search always starts at the end.
    public static int lastIndexOf(CharSequence text, char c, boolean ignoreCase, int defaultsMask) {
        return StringsKt.lastIndexOf(text, c, StringsKt.getLastIndex(text), ignoreCase);
    }

    public static String substringBefore(String text, String delimiter) {
        return StringsKt.substringBefore(text, delimiter, text);
    }

    // null counts as blank.
    public static boolean isBlank(CharSequence text) {
        return text == null || StringsKt.isBlank(text);
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    // The text after the last dot of a file name, or missing when it has none.
    public static String extensionOf(String fileName, String missing) {
        return StringsKt.substringAfterLast(fileName, '.', missing);
    }

    public static boolean contains(CharSequence text, CharSequence part) {
        return StringsKt.contains(text, part, false);
    }

    public static String trimStart(String text, char c) {
        return StringsKt.trimStart(text, new char[]{c});
    }

    public static String trimEnd(String text, char c) {
        return StringsKt.trimEnd(text, new char[]{c});
    }
}
