// Stand-in for AndroidX's folded recreation tasks: kind 15 hands the relaunch token to the
// watcher, kind 16 unregisters the watcher from the application.
package tasks;

import android.app.Application;

import recreate.RecreateLifecycleCallbacks;

public class TaskRunnable implements Runnable {
    private final Object first;
    private final Object second;
    private final int kind;

    public TaskRunnable(Object first, Object second, int kind, boolean unused) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 15) {
            ((RecreateLifecycleCallbacks) first).token = second;
        } else {
            ((Application) first).unregisterActivityLifecycleCallbacks((RecreateLifecycleCallbacks) second);
        }
    }
}
