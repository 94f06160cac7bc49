/*
 * Opens score details for a tapped card in HomeFragment's carousel, or shows a short toast when
 * the match is not linkable.
 */
package app.commentary;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dorsadex.cric.worldcup.ScoreDetailsHomeActivity;
import com.dorsadex.cric.worldcup.model.yipeesummary.MatchSummary;

import app.cricket.adapter.CurrentMatchAdapter;

/**
 * Listener to handle all card clicks of a fixture
 */
public class ScoreClickListener2 implements CurrentMatchAdapter.OnItemClickListener {

    public final HomeFragment fragment;

    public ScoreClickListener2(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View v, int position) {
        // The summary comes from the fragment's adapter at click time, so it reflects any list
        // InitLoadTask has set since.
        MatchSummary result = fragment.adapter.getMatchResult(position);
        if (result != null) {
            // Only the exact string "true" opens ScoreDetailsHomeActivity, passing the summary
            // under "matchSummaryKey". A null summary does nothing.
            if ("true".equals(result.getEventIslinkable()) && fragment.context != null) {
                Intent intent = new Intent(fragment.context, ScoreDetailsHomeActivity.class);
                intent.putExtra("matchSummaryKey", result);
                fragment.startActivity(intent);
            } else {
                Toast toast = Toast.makeText(fragment.context, "Score details not yet available.", Toast.LENGTH_SHORT);
                toast.show();
            }
        }
    }
}
