/*
 * Shows the fragment's refresh spinner and then calls loadFixtures, so the spinner is already
 * visible when the reload starts.
 */
package app.commentary;

public class ScoreRefreshRunnable implements Runnable {

    public final TeamFixturesFragment2 fragment;

    public ScoreRefreshRunnable(TeamFixturesFragment2 fragmentInstance) {
        this.fragment = fragmentInstance;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(true);
        fragment.loadFixtures();
    }
}
