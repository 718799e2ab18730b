package app.web;

import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.pdfseotools.app.MainActivity;

// Either closes MainActivity's drawer and then runs an action, or loads a url in a web view.
// `target` is the activity or the web view, `payload` the action or the url.
public final class DrawerCloseOrLoadAction implements functions.ResultProvider {
    public final int kind;
    public final KeyEvent.Callback target;
    public final Object payload;

    /**
     * Kind 0 needs a MainActivity target and a ResultProvider payload. Any other kind needs a WebView
     * target and a Uri payload.
     */
    public DrawerCloseOrLoadAction(KeyEvent.Callback target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final Object provide() {
        switch (kind) {
            default -> ((WebView) target).loadUrl(((Uri) payload).toString());
            case 0 -> {
                // Close the drawer, then run the action after a short delay.
                final MainActivity a = (MainActivity) target;
                a.drawerLayout.closeDrawers();
                // The action runs 220 ms later on mainHandler, not at once, so it begins after the
                // drawer has started closing.
                a.mainHandler.postDelayed(new MultiTaskRunnable((functions.ResultProvider) payload, 0), 220L);
            }
        }
        return common.DefaultValues.INSTANCE;
    }

}
