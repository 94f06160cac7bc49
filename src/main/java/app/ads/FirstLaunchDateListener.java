/*
 * Dialog click handler that overwrites "date_firstlaunch" with the current epoch millis and
 * commits; it needs a non-null editor and leaves the dialog open.
 */
package app.ads;

import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class FirstLaunchDateListener implements DialogInterface.OnClickListener {

    public final SharedPreferences.Editor prefsEditor;

    public FirstLaunchDateListener(SharedPreferences.Editor prefsEditor) {
        this.prefsEditor = prefsEditor;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        prefsEditor.putLong("date_firstlaunch", System.currentTimeMillis());
        prefsEditor.commit();
    }

}
