// Stand-in for AndroidX's folded AlertController.AlertParams: what a dialog is to show.
package compat;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Dialog text and listeners, with no negative-button listener, unlike AndroidX's AlertParams.
 */
public class AlertParams {
    public final Context context;
    public CharSequence title;
    public CharSequence message;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence neutralText;
    public DialogInterface.OnClickListener neutralListener;
    public CharSequence negativeText;

    public AlertParams(Context context) {
        this.context = context;
    }
}
