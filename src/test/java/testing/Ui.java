/*
 * Holds static helpers for Robolectric tests. One chooses the local folder that answers the app's
 * network requests. One pumps the main looper with real sleeps in between, because idling only
 * advances the looper's clock and background threads need wall time too. One empties AppCompat's
 * static delegate set before resetting night mode.
 */
package testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.collection.ArraySet;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.util.ReflectionHelpers;

import stubs.FeedStandIn;

/** Shared test steps: point the feed stand-in at a folder, and let background tasks finish. */
public final class Ui {

    private Ui() {
    }

    /** Answers the app's requests from src/test/resources/feeds/NAME (null: every request is a 404). */
    public static void feed(String name) {
        FeedStandIn.install(name == null ? null : new File("src/test/resources/feeds/" + name));
    }

    /** Runs the main looper (and lets AsyncTasks run) until the condition holds, for at most 10 s. */
    public static boolean waitUntil(BooleanSupplier condition) {
        // 200 rounds of 50 ms looper idling plus a 50 ms sleep give at most about 10 s of each.
        // The condition is checked after every idle.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // The flag is restored, so each later sleep throws at once and the remaining
                // rounds run without pause.
                Thread.currentThread().interrupt();
            }
        }
        return false;
    }

    /** A night-mode change recreates every AppCompat activity still registered, earlier tests' too. */
    public static void forgetActivitiesAndResetNightMode() {
        ((ArraySet<?>) ReflectionHelpers.getStaticField(AppCompatDelegate.class, "sActivityDelegates")).clear();
        // Comes after the clear, so the mode change finds no earlier activities to recreate.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }
}
