// Stand-in for AndroidX's back dispatcher: the callbacks registered last are asked first, and the
// fallback runs when none takes the press.
package androidx.activity;

import java.util.ArrayList;

import app.web.CallbackRegistry;

public class OnBackPressedDispatcher {
    private final ArrayList<CallbackRegistry> registries = new ArrayList<>();
    private final Runnable fallback;

    public OnBackPressedDispatcher(Runnable fallback) {
        this.fallback = fallback;
    }

    public void addCallback(CallbackRegistry registry) {
        registry.backCallback = this;
        registries.add(registry);
    }

    /** Dispatches one back press. */
    public void onBackPressed() {
        for (int i = registries.size() - 1; i >= 0; i--) {
            CallbackRegistry r = registries.get(i);
            if (r.enabled && r.host instanceof ComponentActivity && ((ComponentActivity) r.host).handleBack()) return;
        }
        fallback.run();
    }
}
