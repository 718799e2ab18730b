/*
 * Static pass-throughs to Kotlin's Intrinsics: each method forwards its arguments unchanged, so
 * failed checks throw the exceptions Kotlin's runtime defines.
 */
package runtime;

import kotlin.jvm.internal.Intrinsics;

// Null and equality checks the app's code runs, handed on to Kotlin's own.
public final class Preconditions {
    private Preconditions() {}

    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    /**
     * True when both are null or first.equals(second).
     */
    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
