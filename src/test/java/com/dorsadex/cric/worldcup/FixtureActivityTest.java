/*
 * Checks FixtureActivity for series 88012: offline it shows the not-found view with an empty list,
 * and a later pull to refresh with the "fixtures" responses fills nine matches. The test then
 * binds one holder to an upcoming match and then a played one, checking that the score and result
 * views come back after being hidden.
 */
package com.dorsadex.cric.worldcup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.cricket.adapter.CurrentMatchAdapter;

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
        // The failed load hides the progress bar and shows not-found.
        assertTrue(Ui.waitUntil(() -> a.notFoundView.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, a.progressBar.getVisibility());
        assertEquals(0, a.adapter.getItemCount());

        Ui.feed("fixtures");
        // A pull reaches the layout's refresh listener.
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(a.swipeRefreshLayout, "mListener")).onRefresh();
        assertTrue(Ui.waitUntil(() -> a.adapter.getItemCount() == 9 && a.recyclerView.getChildCount() > 0));
        assertEquals(View.GONE, a.notFoundView.getVisibility());

        // A row that last showed an upcoming match (the 4th) shows a played one's scores and result.
        CurrentMatchAdapter.MatchViewHolder row = (CurrentMatchAdapter.MatchViewHolder) a.recyclerView.findViewHolderForAdapterPosition(0);
        // Binding position 3 first hides team1Score, so the later bind must show it again.
        a.adapter.onBindViewHolder(row, 3);
        assertEquals(View.GONE, row.team1Score.getVisibility());
        a.adapter.onBindViewHolder(row, 0);
        for (View shown : new View[]{row.team1Score, row.team2Score, row.matchResult}) {
            assertEquals(View.VISIBLE, shown.getVisibility());
        }

        // Handed back its own list, the adapter keeps it.
        a.adapter.setMatches(a.adapter.matches);
        assertEquals(9, a.adapter.getItemCount());
    }
}
