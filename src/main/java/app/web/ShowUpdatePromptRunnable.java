package app.web;

import com.pdfseotools.app.MainActivity;
import com.pdfseotools.app.R;

// Offers the update dialog when a newer version is known, otherwise reports that there is none
// if the check was started by hand.
public final class ShowUpdatePromptRunnable implements Runnable {
    public final MainActivity activity;
    public final int minVersion;
    public final String appName;
    public final boolean showMessage;
    public final String url;

    public ShowUpdatePromptRunnable(MainActivity activity, int minVersion, String appName, boolean showMessage, String url) {
        this.activity = activity;
        this.minVersion = minVersion;
        this.appName = appName;
        this.showMessage = showMessage;
        this.url = url;
    }

    @Override
    public final void run() {
        final MainActivity a = activity;
        int local = minVersion;
        String verName = appName;
        boolean manual = showMessage;
        String updUrl = url;
        // A finishing activity gets no dialog and no toast, since showing a dialog there can fail.
        if (a.isFinishing()) return;
        // The dialog appears only when minVersion exceeds 14. Otherwise, a toast appears only for
        // a check started by hand.
        if (local > 14) {
            dialog.DialogBuilder bld = new dialog.DialogBuilder(a);
            compat.AlertParams p = (compat.AlertParams) bld.params;
            p.title = p.context.getText(R.string.update_title);
            p.message = a.getString(R.string.update_body, verName);
            // Kind 1 opens updUrl in a VIEW intent. The second button gets no listener here.
            DialogClickListener open = new DialogClickListener(a, updUrl, 1);
            p.positiveText = p.context.getText(R.string.update_open);
            p.positiveListener = open;
            p.negativeText = p.context.getText(R.string.later);
            bld.create().show();
        } else if (manual) {
            a.showToast(a.getString(R.string.up_to_date));
        }
    }

}
