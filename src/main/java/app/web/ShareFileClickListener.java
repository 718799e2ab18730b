/*
 * Sends a file's URI through the system share chooser when its dialog button is clicked. It grants
 * read access on the URI and uses the file name as the chooser title. If no activity can be
 * started, it shows an error toast instead.
 */
package app.web;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.pdfseotools.app.MainActivity;

import runtime.Preconditions;

public final class ShareFileClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final String chooserTitle;
    public final String mimeType;
    public final Uri uri;

    /**
     * The argument order is mimeType, uri, activity, chooserTitle, which differs from
     * ViewFileClickListener, so callers must pass them in exactly this order.
     */
    public ShareFileClickListener(String str, Uri uri, MainActivity mainActivity, String str2) {
        this.mimeType = str;
        this.uri = uri;
        this.activity = mainActivity;
        this.chooserTitle = str2;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        MainActivity mainActivity = this.activity;
        String str = this.chooserTitle;
        Intent type = new Intent("android.intent.action.SEND").setType(this.mimeType);
        type.putExtra("android.intent.extra.STREAM", this.uri);
        // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read the
        // content URI.
        type.addFlags(1);
        Preconditions.checkNotNullExpressionValue(type, "addFlags(...)");
        try {
            mainActivity.startActivity(Intent.createChooser(type, str));
        } catch (Exception unused) {
            String string = mainActivity.getString(2131558465);
            Preconditions.checkNotNullExpressionValue(string, "getString(...)");
            mainActivity.showToast(string);
        }
    }
}
