// Stand-in for AndroidX's permission request launcher: asks the system for one permission.
package compat;

import android.app.Activity;

public class PermissionLauncher {
    private final Activity activity;

    public PermissionLauncher(Activity activity) {
        this.activity = activity;
    }

    public void launch(String permission) {
        activity.requestPermissions(new String[]{permission}, 1);
    }
}
