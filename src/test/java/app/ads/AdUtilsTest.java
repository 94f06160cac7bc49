/*
 * Checks ad placement and interstitial pacing against the init settings kept in KeyValueStore. The
 * helpers write an init JSON, and then the fixture screen or AdUtils reads it back from the shared
 * store.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.LinearLayout;

import app.cache.store.KeyValueStore;
import app.remote.DataRepository;

import com.dorsadex.cric.worldcup.FixtureActivity;
import com.dorsadex.cric.worldcup.R;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class AdUtilsTest {

    /**
     * Saves the init JSON under INIT_KEY for 60000 ms; a new KeyValueStore reads the same rows, so
     * callers may ignore the returned instance.
     */
    private static KeyValueStore storeWithInit(String init) {
        KeyValueStore store = new KeyValueStore(RuntimeEnvironment.getApplication());
        store.saveValue("INIT_KEY", init, 60000);
        return store;
    }

    private static LinearLayout fixtureBanner(String init) {
        storeWithInit(init);
        FixtureActivity activity = Robolectric.buildActivity(FixtureActivity.class).setup().get();
        // Idling the main looper runs the work the activity posted during setup, so the banner
        // container is filled before it is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.bottom_banner_ad_container);
    }

    @Test
    public void fixtureScreenPlacesBannerOrEmptyNativeBanner() {
        Ui.feed(null);
        assertTrue(fixtureBanner("{\"adProvider\":\"am\"}").getChildAt(0) instanceof AdView);
        assertEquals(0, fixtureBanner("{\"adProvider\":\"fb\"}").getChildCount());
    }

    @Test
    public void providerAndInterstitialPacing() {
        KeyValueStore store = new KeyValueStore(RuntimeEnvironment.getApplication());
        // With no init saved, isAdsEnabled gives null rather than a boolean, and no interstitial
        // is offered.
        assertNull(DataRepository.isAdsEnabled(store));
        assertFalse(AdUtils.shouldShowInterstitial(store, "MAIN"));

        storeWithInit("{\"adProvider\":\"am\",\"showFSAdTeams\":\"N\",\"showFSAdScore\":\"Y\"}");
        assertEquals(AdConstants.defaultAdProvider, DataRepository.getAdProvider2(store));
        assertFalse(AdUtils.shouldShowInterstitial(store, "TEAM"));
        assertTrue(AdUtils.shouldShowInterstitial(store, "SCORE"));
        AdUtils.markInterstitialShown(store, "SCORE");
        assertFalse(AdUtils.shouldShowInterstitial(store, "SCORE"));
        // Back-dating the last SCORE interstitial by 660000 ms (11 min) makes it due again under
        // the default gap, but an INTERSTITIAL_AD_RELOAD of 1200000 ms (20 min) blocks it again
        // because 11 < 20.
        store.saveValue("LAST_INTERSTITIAL_AD_SCORE", String.valueOf(System.currentTimeMillis() - 660000), 60000);
        assertTrue(AdUtils.shouldShowInterstitial(store, "SCORE"));
        store.saveValue("INTERSTITIAL_AD_RELOAD", "1200000", 60000);
        assertFalse(AdUtils.shouldShowInterstitial(store, "SCORE"));
    }
}
