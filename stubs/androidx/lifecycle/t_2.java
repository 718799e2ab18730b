// Stand-in for AndroidX's folded LifecycleRegistry: remembers the last event it was handed.
package androidx.lifecycle;

public class t_2 {
    public l_2 last;

    public void d(l_2 event) {
        last = event;
    }
}
