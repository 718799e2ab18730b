package app.web;

import com.pdfseotools.app.MainActivity;
import com.pdfseotools.app.R;

// Offers the update dialog when a newer version is known, otherwise reports that there is none
// if the check was started by hand.
public final class ShowUpdatePromptRunnable implements Runnable {
    public final MainActivity activity;
    public final int versionCode;
    public final String versionName;
    public final boolean showMessage;
    public final String url;

    public ShowUpdatePromptRunnable(MainActivity activity, int versionCode, String versionName, boolean showMessage, String url) {
        this.activity = activity;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.showMessage = showMessage;
        this.url = url;
    }

    @Override
    public final void run() {
        final MainActivity a = activity;
        // A finishing activity gets no dialog and no toast, since showing a dialog there can fail.
        if (a.isFinishing()) return;
        // The dialog appears only when versionCode exceeds 14. Otherwise, a toast appears only for
        // a check started by hand.
        if (versionCode > 14) {
            dialog.DialogBuilder bld = new dialog.DialogBuilder(a);
            compat.AlertParams p = bld.params;
            p.title = p.context.getText(R.string.update_title);
            p.message = a.getString(R.string.update_body, versionName);
            // Kind 1 opens url in a VIEW intent. The second button gets no listener here.
            DialogClickListener open = new DialogClickListener(a, url, 1);
            p.positiveText = p.context.getText(R.string.update_open);
            p.positiveListener = open;
            p.negativeText = p.context.getText(R.string.later);
            bld.create().show();
        } else if (showMessage) {
            a.showToast(a.getString(R.string.up_to_date));
        }
    }

}
