// Stand-in for AndroidX's folded LifecycleRegistry: remembers the last event it was handed.
package androidx.lifecycle;

public class LifecycleRegistry {
    public Lifecycle.Event last;

    public void handleLifecycleEvent(Lifecycle.Event event) {
        last = event;
    }
}
