// Stand-in for AndroidX's folded recreation watcher: follows the one activity being relaunched.
package recreate;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Only records the watched activity's destruction; unlike AndroidX, its start and pause callbacks
 * record nothing.
 */
public class RecreateLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final Activity activity;
    public Object token;
    public boolean destroyed;

    public RecreateLifecycleCallbacks(Activity activity) {
        this.activity = activity;
    }

    @Override public void onActivityCreated(Activity a, Bundle state) {}
    @Override public void onActivityStarted(Activity a) {}
    @Override public void onActivityResumed(Activity a) {}
    @Override public void onActivityPaused(Activity a) {}
    @Override public void onActivityStopped(Activity a) {}
    @Override public void onActivitySaveInstanceState(Activity a, Bundle state) {}

    @Override
    public void onActivityDestroyed(Activity a) {
        if (a == activity) destroyed = true;
    }
}
