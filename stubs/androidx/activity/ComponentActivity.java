// Stand-in for AndroidX's ComponentActivity as the shrinker folded it: the activity that owns the
// back dispatcher; when no callback takes a back press, the framework's default runs.
package androidx.activity;

import android.app.Activity;

import app.web.MultiTaskRunnable;

public class ComponentActivity extends Activity {
    public final OnBackPressedDispatcher onBackPressedDispatcher = new OnBackPressedDispatcher(new MultiTaskRunnable(this, 6));

    /** The back press as the framework handles it (the activity finishes). */
    public static void superOnBackPressed(ComponentActivity activity) {
        activity.frameworkBack();
    }

    private void frameworkBack() {
        super.onBackPressed();
    }

    /** Called by the dispatcher for this activity's callback; true when the press was taken. */
    public boolean handleBack() {
        return false;
    }

    @Override
    public void onBackPressed() {
        onBackPressedDispatcher.onBackPressed();
    }
}
