package app.commentary;

import app.cricket.adapter.PlayerListAdapter;

// Player click listener bound to the fragment that hosts the list.
public class DelegatingCallback implements PlayerListAdapter.PlayerClickListener {

    /**
     * Holds the hosting fragment strongly for as long as this listener lives.
     */
    public final TeamPlayersFragment fragment;

    public DelegatingCallback(TeamPlayersFragment host) {
        this.fragment = host;
    }

}
