package app.ads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public final class RateAppClickListener implements DialogInterface.OnClickListener {

    public final SharedPreferences.Editor prefsEditor;
    public final Context context;

    public RateAppClickListener(SharedPreferences.Editor prefsEditor, Context context) {
        this.prefsEditor = prefsEditor;
        this.context = context;
    }

    /**
     * "dontshowagain" is saved before any launch, so the prompt stays off even if no store page
     * opens.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (prefsEditor != null) {
            prefsEditor.putBoolean("dontshowagain", true);
            prefsEditor.commit();
        }
        // next, try to take the user to the Play Store
        Uri marketUri = Uri.parse("market://details?id=" + "com.dorsadex.cric.worldcup");
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
        // NEW_DOCUMENT with MULTIPLE_TASK opens the store in its own task, and NO_HISTORY drops it
        // from history once the user leaves.
        marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            // try to start the Play Store by implicit intent
            context.startActivity(marketIntent);
        } catch(ActivityNotFoundException marketExc1) {
            // Runs only on ActivityNotFoundException. The web intent carries none of the flags
            // above.
            try {
                // fall back to the Play Store web page
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + "com.dorsadex.cric.worldcup")));
            } catch(ActivityNotFoundException marketExc2) {
                // cannot open the store page on the device, so nothing remains to do
            } catch(Exception e) {
                // nothing remains to do
            }
        } catch(Exception e) {
            // nothing remains to do
        }

    }

}
