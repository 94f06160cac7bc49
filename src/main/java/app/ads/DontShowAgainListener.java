/*
 * Dialog click handler that sets the "dontshowagain" preference to true, commits it synchronously,
 * then dismisses the dialog.
 */
package app.ads;

import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class DontShowAgainListener implements DialogInterface.OnClickListener {

    public final SharedPreferences.Editor prefsEditor;

    public DontShowAgainListener(SharedPreferences.Editor prefsEditor) {
        this.prefsEditor = prefsEditor;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A null editor skips the write, but the dialog is still dismissed.
        if (prefsEditor != null) {
            prefsEditor.putBoolean("dontshowagain", true);
            prefsEditor.commit();
        }
        // dismiss the dialog
        dialog.dismiss();
    }

}
