/*
 * Checks two ways the app steers users to another install. A forced install from the "install"
 * responses makes MainActivity start AppInstallActivity, whose fields, links and back handling are
 * then checked. A stored Init with a newer appVersion makes MainActivity show an update dialog
 * while matches still load, and its positive button opens this app's own market page.
 */
package com.dorsadex.cric.worldcup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.cache.store.KeyValueStore;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class AppInstallActivityTest {

    @Test
    public void forcedInstallOpensInstallScreen() {
        Ui.feed("install");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent[] started = new Intent[1];
        // The install screen is started from background work, so the test polls until the intent
        // appears.
        assertTrue(Ui.waitUntil(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null));
        assertEquals(AppInstallActivity.class.getName(), started[0].getComponent().getClassName());

        // Building from the captured intent passes the same extras the real launch would.
        AppInstallActivity a = Robolectric.buildActivity(AppInstallActivity.class, started[0]).setup().get();
        assertTrue(Ui.waitUntil(() -> a.progressBar.getVisibility() == View.GONE));
        assertEquals("New app", a.newAppNameView.getText().toString());
        assertEquals("All scores", a.descView.getText().toString());
        assertEquals("Get it now", a.installMessageView.getText().toString());
        // Every link view opens the same market details page.
        for (View link : new View[]{a.installNowButton, a.logoView, a.mainImageView}) {
            link.performClick();
            assertEquals("market://details?id=com.example.next",
                    shadowOf(a).getNextStartedActivity().getDataString());
        }

        // Back only shows a toast and leaves the activity running.
        a.onBackPressed();
        assertEquals("Please install our new app.", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void newerInitVersionShowsInstallDialog() throws Exception {
        Ui.feed("home");
        // Reuses the home Init but raises appVersion from 1 to 2 and adds the heading and message,
        // so the stored Init is newer than the app and the dialog has text to show.
        String init = new String(Files.readAllBytes(Paths.get("src/test/resources/feeds/home/init.min.js")));
        new KeyValueStore(RuntimeEnvironment.getApplication()).saveValue("INIT_KEY", init.replace(
                "\"appVersion\":1", "\"appVersion\":2,\"installMessageHeading\":\"Update\",\"installMessage\":\"Newer\""), 60000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(Ui.waitUntil(() -> ShadowDialog.getLatestDialog() != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Update", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals("Newer", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The matches still load behind it.
        assertTrue(Ui.waitUntil(() -> main.findViewById(R.id.mainProgressbar).getVisibility() == View.GONE));

        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper lets the click's posted work start the market intent.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.dorsadex.cric.worldcup",
                shadowOf(main).getNextStartedActivity().getDataString());
    }
}
