/*
 * Builds ZapActivityOne and ZapActivityTwo through setup() under Robolectric and checks that each
 * shows exactly one FrameLayout in its content frame and starts no other activity.
 */
package com.dorsadex.cric.worldcup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZapActivityTest {

    @Test
    public void bothShowTheirLayoutAndOpenNothing() {
        for (Activity a : new Activity[]{Robolectric.buildActivity(ZapActivityOne.class).setup().get(),
                Robolectric.buildActivity(ZapActivityTwo.class).setup().get()}) {
            ViewGroup content = a.findViewById(android.R.id.content);
            assertEquals(1, content.getChildCount());
            assertTrue(content.getChildAt(0) instanceof FrameLayout);
            // getNextStartedActivity() takes the oldest intent Robolectric recorded, so null means
            // setup launched nothing.
            assertNull(shadowOf(a).getNextStartedActivity());
        }
    }
}
