// Stand-in for AndroidX's folded FragmentManager, which can host a back callback.
package androidx.fragment.app;

public class FragmentManager {
}
