/*
 * Shows a dialog about a saved file with a View button, a Share button and a plain dismiss button.
 * The MIME type and file name are read from two Holder objects when provide() runs, not when the
 * object is built, so values set on the holders before that call are the ones used. View starts
 * ViewFileClickListener and Share starts ShareFileClickListener, both with the same uri. provide()
 * always returns DefaultValues.INSTANCE, whether or not a dialog was shown.
 */
package app.web;

import android.net.Uri;

import com.pdfseotools.app.MainActivity;

import common.DefaultValues;
import compat.AlertParams;
import dialog.DialogBuilder;
import functions.ResultProvider;
import runtime.Holder;

public final class OpenFileDialogProvider implements ResultProvider {
    public final MainActivity activity;
    public final Holder nameRef;
    public final Holder mimeTypeRef;
    public final Uri uri;

    public OpenFileDialogProvider(MainActivity mainActivity, Uri uri, Holder holder, Holder holder2) {
        this.activity = mainActivity;
        this.uri = uri;
        this.mimeTypeRef = holder;
        this.nameRef = holder2;
    }

    @Override
    public final Object provide() {
        // mimeTypeRef holds the MIME type, nameRef the file name. The constructor binds them in
        // that order.
        String mimeType = (String) this.mimeTypeRef.value;
        String fileName = (String) this.nameRef.value;
        MainActivity mainActivity = this.activity;
        // No dialog is built for an activity that is finishing, so no window is attached to an
        // activity being torn down.
        if (!mainActivity.isFinishing()) {
            DialogBuilder builder = new DialogBuilder(mainActivity);
            // The file name is formatted into the message string resource.
            String message = mainActivity.getString(2131558490, new Object[]{fileName});
            AlertParams params = builder.params;
            params.message = message;
            ViewFileClickListener viewListener = new ViewFileClickListener(mainActivity, this.uri, mimeType);
            params.positiveText = params.context.getText(2131558480);
            params.positiveListener = viewListener;
            ShareFileClickListener shareListener = new ShareFileClickListener(mimeType, this.uri, mainActivity, fileName);
            params.neutralText = params.context.getText(2131558494);
            params.neutralListener = shareListener;
            // The negative button has no listener, so it only dismisses the dialog.
            params.negativeText = params.context.getText(2131558479);
            builder.create().show();
        }
        return DefaultValues.INSTANCE;
    }
}
