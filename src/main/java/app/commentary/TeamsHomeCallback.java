/*
 * Keeps a final reference to the TeamsHomeFragment that installs it as its TeamFlagAdapter's team
 * click listener.
 */
package app.commentary;

import app.cricket.adapter.TeamFlagAdapter;

public class TeamsHomeCallback implements TeamFlagAdapter.TeamClickListener {

    public final TeamsHomeFragment fragment;

    public TeamsHomeCallback(TeamsHomeFragment fragment) {
        this.fragment = fragment;
    }
}
