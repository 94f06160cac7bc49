/*
 * Posted by SeriesFixturesFragment onto its refresh layout to show the spinner and start a
 * fixtures load.
 */
package app.commentary;

public class RefreshRunnable implements Runnable {

    public final SeriesFixturesFragment fragment;

    public RefreshRunnable(SeriesFixturesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(true);
        fragment.loadFixtures();
    }
}
