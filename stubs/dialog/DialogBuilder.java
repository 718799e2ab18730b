// Stand-in for AndroidX's folded AlertDialog.Builder: builds the framework's AlertDialog.
package dialog;

import android.app.AlertDialog;
import android.content.Context;

import compat.AlertParams;

/**
 * Builds a framework AlertDialog whose negative button gets no listener and only dismisses.
 */
public class DialogBuilder {
    public final AlertParams params;

    public DialogBuilder(Context context) {
        params = new AlertParams(context);
    }

    public AlertDialog create() {
        return new AlertDialog.Builder(params.context)
                .setTitle(params.title)
                .setMessage(params.message)
                .setPositiveButton(params.positiveText, params.positiveListener)
                .setNeutralButton(params.neutralText, params.neutralListener)
                .setNegativeButton(params.negativeText, null)
                .create();
    }
}
