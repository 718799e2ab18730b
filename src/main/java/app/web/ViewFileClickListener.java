/*
 * Opens a saved file in an external viewer with ACTION_VIEW, using the file's URI and MIME type
 * and granting read access. If startActivity throws, for example when no app can handle the type,
 * it shows an error toast instead.
 */
package app.web;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.pdfseotools.app.MainActivity;

import runtime.Preconditions;

public final class ViewFileClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final String mimeType;
    public final Uri uri;

    /**
     * The argument order is activity, uri, mimeType, which differs from ShareFileClickListener.
     */
    public ViewFileClickListener(MainActivity mainActivity, Uri uri, String str) {
        this.activity = mainActivity;
        this.uri = uri;
        this.mimeType = str;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        MainActivity mainActivity = this.activity;
        Uri uri = this.uri;
        String str = this.mimeType;
        try {
            // addFlags(1) grants read permission on the URI, which the viewer needs for
            // FileProvider and MediaStore URIs.
            mainActivity.startActivity(new Intent("android.intent.action.VIEW").setDataAndType(uri, str).addFlags(1));
        } catch (Exception unused) {
            String string = mainActivity.getString(2131558465);
            Preconditions.checkNotNullExpressionValue(string, "getString(...)");
            mainActivity.showToast(string);
        }
    }
}
