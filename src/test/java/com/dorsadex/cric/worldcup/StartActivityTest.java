/*
 * Launches StartActivity and checks its start-up work. It applies the night mode saved in
 * dayNightPref, initialises the Audience Network SDK, removes expired KeyValueStore entries while
 * keeping live ones, then starts MainActivity and finishes itself. Night mode and recorded
 * activities are reset around the test because both are process-wide.
 */
package com.dorsadex.cric.worldcup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatDelegate;

import app.cache.store.KeyValueStore;

import com.facebook.ads.AudienceNetworkAds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Before
    @After
    public void forgetActivitiesAndResetNightMode() {
        Ui.forgetActivitiesAndResetNightMode();
    }

    @Test
    public void launchAppliesNightModeClearsExpiredAndOpensHome() {
        Context c = RuntimeEnvironment.getApplication();
        c.getSharedPreferences("dayNightPref", Context.MODE_PRIVATE).edit()
                .putInt("nightMode", AppCompatDelegate.MODE_NIGHT_NO).commit();
        KeyValueStore store = new KeyValueStore(c);
        // The third argument is read here as a lifetime in milliseconds: -1000 makes OLD already
        // expired, while 60000 keeps NEW alive for a minute.
        store.saveValue("OLD", "gone", -1000);
        store.saveValue("NEW", "kept", 60000);
        // Clearing the SDK's static flag means isInitialized below can only be true if this launch
        // initialised it.
        ReflectionHelpers.setStaticField(AudienceNetworkAds.class, "initialized", false);

        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertTrue(AudienceNetworkAds.isInitialized(c));
        // The wait passes once StartActivity finishes, and only then is the MainActivity intent
        // checked.
        assertTrue(Ui.waitUntil(start::isFinishing));
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNull(store.getValue("OLD"));
        assertEquals("kept", store.getValue("NEW"));
    }
}
