/*
 * Keeps a copy-on-write list of callbacks beside a host object, tagged by hostKind, and an enabled
 * flag that the constructor used decides.
 */
package app.web;

import com.pdfseotools.app.MainActivity;

import java.util.concurrent.CopyOnWriteArrayList;

public final class CallbackRegistry {
    public final CopyOnWriteArrayList callbacks = new CopyOnWriteArrayList();

    public CallbackRegistry(MainActivity host) {
        // Chains to the flag constructor first, so a registry hosted by the activity starts
        // enabled.
        this(true);
        this.hostKind = 0;
        this.host = host;
    }

    public CallbackRegistry(androidx.fragment.app.FragmentManager host) {
        // A registry hosted by the fragment manager starts disabled.
        this(false);
        this.hostKind = 1;
        this.host = host;
    }

    public CallbackRegistry(boolean enabled) {
        this.enabled = enabled;
    }

    public Object host;

    // 0 when the host is the activity, 1 when it is the fragment manager.
    public int hostKind;

    public androidx.activity.OnBackPressedDispatcher backCallback;
    public boolean enabled;
}
