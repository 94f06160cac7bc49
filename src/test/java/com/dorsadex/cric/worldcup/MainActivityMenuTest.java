/*
 * Checks the main screen's options menu by passing RoboMenuItem objects to onOptionsItemSelected.
 * Each night-mode item must set AppCompatDelegate's default mode, store it in dayNightPref, and
 * show as checked when the menu is built again. Share, rate and privacy must start the matching
 * intents, with fallbacks when no app can handle them. Night mode and recorded activities are
 * process-wide, so they are reset before and after every test.
 */
package com.dorsadex.cric.worldcup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.Menu;
import android.widget.PopupMenu;

import androidx.appcompat.app.AppCompatDelegate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class MainActivityMenuTest {

    /**
     * Store path suffix shared by the share text and by both rate URIs below.
     */
    private static final String STORE = "details?id=com.dorsadex.cric.worldcup";

    @Before
    @After
    public void forgetActivitiesAndResetNightMode() {
        // The default night mode is static AppCompatDelegate state and would otherwise leak from
        // one test into the next.
        Ui.forgetActivitiesAndResetNightMode();
    }

    @Test
    public void nightModeIsSavedAppliedAndChecked() {
        Ui.feed(null);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[][] choices = {{R.id.menu_night_mode_night, AppCompatDelegate.MODE_NIGHT_YES},
                {R.id.menu_night_mode_day, AppCompatDelegate.MODE_NIGHT_NO},
                {R.id.menu_night_mode_system, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM}};
        for (int[] choice : choices) {
            a.onOptionsItemSelected(new RoboMenuItem(choice[0]));
            Ui.waitUntil(() -> true);
            assertEquals(choice[1], AppCompatDelegate.getDefaultNightMode());
            // The -9 default makes a missing preference show up as a mismatch rather than match a
            // real mode constant.
            assertEquals(choice[1], a.getSharedPreferences("dayNightPref", Context.MODE_PRIVATE).getInt("nightMode", -9));
            // A fresh menu built through onCreateOptionsMenu and onPrepareOptionsMenu shows that
            // the check comes from the saved choice, not from an earlier menu's state.
            Menu menu = new PopupMenu(a, null).getMenu();
            a.onCreateOptionsMenu(menu);
            a.onPrepareOptionsMenu(menu);
            assertTrue(menu.findItem(choice[0]).isChecked());
        }
    }

    @Test
    public void shareRateAndPrivacyOpenTheirPages() {
        Ui.feed(null);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.onOptionsItemSelected(new RoboMenuItem(R.id.share_app));
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(STORE));
        a.onOptionsItemSelected(new RoboMenuItem(R.id.rate_app));
        assertEquals("market://" + STORE, shadowOf(a).getNextStartedActivity().getDataString());
        a.onOptionsItemSelected(new RoboMenuItem(R.id.privacy_policy));
        Intent privacy = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertTrue(privacy.getDataString().startsWith("https://"));

        // No store app: rate falls back to the web page; no browser either: privacy says so.
        shadowOf(a.getApplication()).checkActivities(true);
        // With checkActivities on, a start succeeds only for intents registered with the package
        // manager. Only the web store URI is registered, so the market intent fails and rate falls
        // back to it, while privacy finds no handler at all.
        String web = "http://play.google.com/store/apps/" + STORE;
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        a.onOptionsItemSelected(new RoboMenuItem(R.id.rate_app));
        assertEquals(web, shadowOf(a).getNextStartedActivity().getDataString());
        a.onOptionsItemSelected(new RoboMenuItem(R.id.privacy_policy));
        assertEquals("No browser installed", ShadowToast.getTextOfLatestToast());
    }
}
