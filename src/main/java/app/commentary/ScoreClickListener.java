/*
 * Handles taps on the current-match list of a TeamFixturesFragment2. It looks up the tapped row's
 * MatchSummary through the fragment's adapter, then either opens ScoreDetailsHomeActivity with
 * that summary as an extra or shows a short toast. Any exception is reported through MatchUtils
 * and does not escape the click.
 */
package app.commentary;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.ads.MatchUtils;
import app.cricket.adapter.CurrentMatchAdapter;

import com.dorsadex.cric.worldcup.ScoreDetailsHomeActivity;
import com.dorsadex.cric.worldcup.model.yipeesummary.MatchSummary;

public class ScoreClickListener implements CurrentMatchAdapter.OnItemClickListener {

    public final TeamFixturesFragment2 fragment;

    public ScoreClickListener(TeamFixturesFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {

        try {
            MatchSummary result = fragment.adapter.getMatchResult(position);

            // A null summary for the position does nothing: no screen opens and no toast is shown.
            if (result != null) {
                // Only the exact string "true" opens details. Values such as "TRUE" or null, and a
                // fragment with a null context, all take the toast branch.
                if ("true".equals(result.getEventIslinkable()) && fragment.context != null) {
                    final Intent intent = new Intent(fragment.context, ScoreDetailsHomeActivity.class);
                    intent.putExtra("matchSummaryKey", result);
                    fragment.startActivity(intent);
                }
                else {
                    Toast.makeText(fragment.context, "Score details not yet available.", Toast.LENGTH_SHORT).show();
                }
            }
        }
        catch(Exception ex) {
            MatchUtils.reportException(TeamFixturesFragment2.TAG2, ex, "adapter.onItemClick");
        }
    }
}
