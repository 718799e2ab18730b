// Stand-in for AndroidX's ComponentActivity as the shrinker folded it: the activity that owns the
// back dispatcher `n`; when no callback takes a back press, the framework's default runs.
package androidx.activity;

import android.app.Activity;

import app.web.MultiTaskRunnable;

public class j_2 extends Activity {
    public final l_2 n = new l_2(new MultiTaskRunnable(this, 6));

    /** The back press as the framework handles it (the activity finishes). */
    public static void a(j_2 activity) {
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
        n.b();
    }
}
