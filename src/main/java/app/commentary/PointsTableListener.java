/*
 * A points-table team click listener that keeps a final reference to its owning fragment.
 */
package app.commentary;

import app.cricket.adapter.TeamPointsAdapter;

public class PointsTableListener implements TeamPointsAdapter.OnTeamClickListener {

    public final PointsTableFragment fragment;

    public PointsTableListener(final PointsTableFragment fragment) {
        this.fragment = fragment;
    }

}
