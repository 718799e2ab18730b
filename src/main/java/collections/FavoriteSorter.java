package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class FavoriteSorter {
    private FavoriteSorter() {}

    // Drops every entry the matcher accepts; true when any was dropped.
    public static boolean removeMatching(List list, Function1 matcher) {
        return CollectionsKt.removeAll(list, matcher);
    }
}
