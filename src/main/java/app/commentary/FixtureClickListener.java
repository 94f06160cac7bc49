/*
 * Handles a tap on a fixture card in SeriesFixturesFragment. It looks up the tapped MatchSummary
 * in the fragment's adapter, then either opens ScoreDetailsHomeActivity with it or shows a short
 * toast. Any exception from the lookup or the launch is reported through
 * MatchUtils.reportException under the fragment's TAG instead of propagating.
 */
package app.commentary;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.ads.MatchUtils;
import app.cricket.adapter.CurrentMatchAdapter;

import com.dorsadex.cric.worldcup.ScoreDetailsHomeActivity;
import com.dorsadex.cric.worldcup.model.yipeesummary.MatchSummary;

/**
 * Listener to handle all card clicks of a fixture
 */
public class FixtureClickListener implements CurrentMatchAdapter.OnItemClickListener {

    public final SeriesFixturesFragment fragment;

    public FixtureClickListener(SeriesFixturesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View v, int position) {
        try {
            MatchSummary result = fragment.adapter.getMatchResult(position);
            if (result != null) {
                // Only the exact string "true" counts as linkable, and the context check keeps a
                // detached fragment from building an Intent. A null summary does nothing, with no
                // toast.
                if ("true".equals(result.getEventIslinkable()) && fragment.context != null) {
                    Intent intent = new Intent(fragment.context, ScoreDetailsHomeActivity.class);
                    intent.putExtra("matchSummaryKey", result);
                    fragment.startActivity(intent);
                } else {
                    Toast toast = Toast.makeText(fragment.context, "Score details not yet available.", Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
        } catch (Exception ex) {
            MatchUtils.reportException(SeriesFixturesFragment.TAG, ex, "adapter.onItemClick");
        }
    }
}
