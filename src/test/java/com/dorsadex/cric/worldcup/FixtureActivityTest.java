package com.dorsadex.cric.worldcup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class FixtureActivityTest {

    @Test
    public void notFoundUntilARefreshBringsTheSeries() {
        Ui.feed(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FixtureActivity.class)
                .putExtra("SERIES_ID", "88012").putExtra("SERIES_NAME", "Indian Premier League, 2020");
        FixtureActivity a = Robolectric.buildActivity(FixtureActivity.class, intent).setup().get();
        assertTrue(Ui.waitUntil(() -> a.notFoundView.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, a.progressBar.getVisibility());
        assertEquals(0, a.adapter.getItemCount());

        Ui.feed("fixtures");
        // A pull reaches the layout's refresh listener.
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(a.swipeRefreshLayout, "mListener")).onRefresh();
        assertTrue(Ui.waitUntil(() -> a.adapter.getItemCount() == 9 && a.recyclerView.getChildCount() > 0));
        assertEquals(View.GONE, a.notFoundView.getVisibility());
    }
}
